/*
 * A mutable bean for one message in a function-calling exchange, holding role, content, a thought,
 * a function name and an optional function-call parameter. BaseLanguageModel.functionCalling
 * accepts a list of these messages.
 */
package com.dingtalk.baymax.framework.sdk.mercury.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FunctionCallingMessage {
    private String role;
    private String content; //消息体

    private String thought;
    private String name; //call函数message专有
    /**
     * Jackson reads and writes this field under the JSON name function_call instead of the Java
     * name functionCall, so payloads must use the underscored key.
     */
    @JsonProperty("function_call")
    private FunctionCallParam functionCall;// 回复message才有

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThought() {
        return thought;
    }

    public void setThought(String thought) {
        this.thought = thought;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FunctionCallParam getFunctionCall() {
        return functionCall;
    }

    public void setFunctionCall(FunctionCallParam functionCall) {
        this.functionCall = functionCall;
    }
}
