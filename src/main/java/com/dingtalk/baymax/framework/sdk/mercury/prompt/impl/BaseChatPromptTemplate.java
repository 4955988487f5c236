/*
 * Builds chat prompts: formatPrompt wraps the message list from formatMessages in a
 * ChatPromptValue, and format returns that value's toString.
 */
package com.dingtalk.baymax.framework.sdk.mercury.prompt.impl;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseMessage;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.BasePromptTemplate;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.ChatPromptValue;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.PromptValue;

import java.util.List;
import java.util.Map;

public abstract class BaseChatPromptTemplate extends BasePromptTemplate {

    /**
     * Because format goes through formatPrompt, a subclass whose formatMessages calls format would
     * recurse without end.
     */
    @Override
    public String format(Map<String, Object> inputs) {
        PromptValue promptValue = this.formatPrompt(inputs);
        return promptValue.toString();
    }

    @Override
    public PromptValue formatPrompt(Map<String, Object> inputs) {
        List<BaseMessage> messages = this.formatMessages(inputs);
        ChatPromptValue chatPromptValue = new ChatPromptValue();
        chatPromptValue.setMessages(messages);
        return chatPromptValue;
    }

    /**
     * Subclasses supply the messages for the given inputs, and the list is handed to the prompt
     * value as returned.
     */
    public abstract List<BaseMessage> formatMessages(Map<String, Object> inputs);
}
