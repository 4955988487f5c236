/*
 * Mutable pair of a function name and its arguments, kept as unparsed JSON text. A caller must
 * parse the arguments itself; both fields start null and the setters validate nothing.
 */
package com.dingtalk.baymax.framework.sdk.mercury.domain;

/**
 * 模型回复中要求调用的函数
 */
public class FunctionCallParam {

    /**
     * 函数名称
     */
    private String name;

    /**
     * 函数参数（JSON文本）
     */
    private String arguments;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArguments() {
        return arguments;
    }

    public void setArguments(String arguments) {
        this.arguments = arguments;
    }
}
