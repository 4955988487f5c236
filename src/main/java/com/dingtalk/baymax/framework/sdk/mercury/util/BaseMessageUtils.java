/*
 * Renders a message list as one "label: content" line per message, joined by newlines. Each label
 * comes from the message's type string. An empty list gives an empty string.
 */
package com.dingtalk.baymax.framework.sdk.mercury.util;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.ChatMessage;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 消息工具类
 */
public class BaseMessageUtils {

    /**
     * 把消息列表拼成文本，每条消息一行：`标签: 内容`
     *
     * @param messages    消息列表
     * @param humanPrefix user 类型消息的标签
     * @param aiPrefix    ai 类型消息的标签
     * @return 文本
     */
    public static String getBufferString(List<BaseMessage> messages, String humanPrefix, String aiPrefix) {
        return messages.stream().map(message -> {
            String label;
            // user and ai take the caller's labels and system is always "System"; any other type
            // is cast to ChatMessage for its role, so such a message that is not a ChatMessage
            // throws ClassCastException. Example: user "hi" then ai "hello" with Human and AI
            // gives "Human: hi\nAI: hello".
            switch (message.getType()) {
                case "user":
                    label = humanPrefix;
                    break;
                case "ai":
                    label = aiPrefix;
                    break;
                case "system":
                    label = "System";
                    break;
                default:
                    label = ((ChatMessage) message).getRole();
            }
            // Null content is concatenated as the text "null".
            return label + ": " + message.getContent();
        }).collect(Collectors.joining("\n"));
    }
}
