/*
 * Abstract base for prompt templates that render a map of named arguments either into a
 * PromptValue or directly into a string, and that report a prompt type. The name can be set only
 * by subclasses or code in the same package, while inputVariables has a public setter.
 */
package com.dingtalk.baymax.framework.sdk.mercury.prompt;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseModel;

import java.util.List;
import java.util.Map;

public abstract class BasePromptTemplate extends BaseModel {

    /**
     * 模版名称
     */
    private String name;
    private List<String> inputVariables;

    public abstract PromptValue formatPrompt(Map<String, Object> kwargs);

    public abstract String format(Map<String, Object> kwargs);

    public abstract String getPromptType();

    protected void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getInputVariables() {
        return inputVariables;
    }

    public void setInputVariables(List<String> inputVariables) {
        this.inputVariables = inputVariables;
    }
}
