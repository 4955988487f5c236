package com.dingtalk.baymax.framework.sdk.mercury.prompt;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseMessage;
import com.dingtalk.baymax.framework.sdk.mercury.util.BaseMessageUtils;

import java.util.List;

/**
 * 消息列表提示值
 */
public class ChatPromptValue extends PromptValue {

    /**
     * 消息列表
     */
    private List<BaseMessage> messages;

    /**
     * Uses the labels Human and AI, as BaseLLM.predictMessage does, since BaseLLM sends each
     * prompt as its toString().
     */
    @Override
    public String toString() {
        return BaseMessageUtils.getBufferString(messages, "Human", "AI");
    }

    @Override
    public List<BaseMessage> toMessages() {
        return messages;
    }

    public List<BaseMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<BaseMessage> messages) {
        this.messages = messages;
    }
}
