/*
 * Serializable holder for one generated text; the tests build these and nest them in a list inside
 * a list to form an LLMResult's generations.
 */
package com.dingtalk.baymax.framework.sdk.mercury.model;

import java.io.Serializable;

/**
 * 模型的一条生成结果
 */
public class Generation implements Serializable {

    /**
     * 生成的文本
     */
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
