/*
 * Plain mutable holder for one text fragment; content starts null and the setter does no checks.
 */
package com.dingtalk.baymax.framework.sdk.mercury.domain;

/**
 * 文档片段
 */
public class Document {

    /**
     * 文本内容
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
