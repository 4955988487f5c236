/*
 * A message subtype whose getType reports the type tag "ai".
 */
package com.dingtalk.baymax.framework.sdk.mercury.domain;

/**
 * AI类型Message
 *
 */
public class AIMessage extends BaseMessage {
    @Override
    public String getType() {
        return "ai";
    }


}
