/*
 * Prompt value made of one text. toString returns the text unchanged, and that is the form
 * BaseLLMTest sees reaching generate. toMessages presents the same text as a one-element list
 * holding a user message.
 */
package com.dingtalk.baymax.framework.sdk.mercury.prompt;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.HumanMessage;

import java.util.Collections;
import java.util.List;

/**
 * 文本提示值
 */
public class StringPromptValue extends PromptValue {

    /**
     * 提示文本
     */
    private String text;

    @Override
    public String toString() {
        return text;
    }

    /**
     * The text as a single user message.
     */
    @Override
    public List<BaseMessage> toMessages() {
        // Builds a new HumanMessage on every call and returns an immutable singleton list; a null
        // text gives a message with null content.
        HumanMessage message = new HumanMessage();
        message.setContent(text);
        return Collections.singletonList(message);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
