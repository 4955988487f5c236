/*
 * Abstract parser that turns model completion text into a T. Subclasses also supply format
 * instructions and a type label. The prompt-aware variant ignores the prompt by default.
 */
package com.dingtalk.baymax.framework.sdk.mercury.agent;

import com.dingtalk.baymax.framework.sdk.mercury.prompt.PromptValue;

/**
 * 输出解析器
 */
public abstract class BaseOutputParser<T> {

    public abstract T parse(String completion);

    public Object parseWithPrompt(String completion, PromptValue prompt) {
        return parse(completion);
    }

    /**
     * 获取模型输出格式化指令
     *
     * @return 输出指令
     */
    public abstract String getFormatInstructions();

    /**
     * 解析类型
     *
     * @return 解析类型
     */
    public abstract String getParserType();

}
