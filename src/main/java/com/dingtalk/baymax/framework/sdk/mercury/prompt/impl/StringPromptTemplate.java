/*
 * Builds text prompts: formatPrompt wraps the string from format in a StringPromptValue, the
 * reverse of the chat template, where format is derived from formatPrompt.
 */
package com.dingtalk.baymax.framework.sdk.mercury.prompt.impl;

import com.dingtalk.baymax.framework.sdk.mercury.prompt.BasePromptTemplate;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.PromptValue;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.StringPromptValue;

import java.util.Map;

public abstract class StringPromptTemplate extends BasePromptTemplate {

    @Override
    public PromptValue formatPrompt(Map<String, Object> inputs) {
        StringPromptValue promptValue = new StringPromptValue();
        promptValue.setText(this.format(inputs));
        return promptValue;
    }
}
