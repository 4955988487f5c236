/*
 * Abstract message that holds mutable text content. Each subclass fixes its own type string.
 * BaseMessageUtils.getBufferString switches on that string to pick a line label and casts any
 * unmatched type to ChatMessage.
 */
package com.dingtalk.baymax.framework.sdk.mercury.domain;

import java.io.Serializable;

/**
 * 基础消息类
 */
public abstract class BaseMessage implements Serializable {

    /**
     * 消息内容
     */
    private String content;

    /**
     * 消息类型，例如 user、ai、system、chat
     *
     * @return 消息类型
     */
    public abstract String getType();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
