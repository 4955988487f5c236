/*
 * Kinds of interaction, each paired with a string value: text, interactiveCard or llm.
 */
package com.dingtalk.baymax.framework.sdk.mercury.interactive;

public enum InteractiveTypeEnum {
    TEXT("text"),
    INTERACTIVE_CARD("interactiveCard"),
    LLM("llm");

    private String value;

    InteractiveTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
