/*
 * A message subtype whose getType reports the type tag "user".
 */
package com.dingtalk.baymax.framework.sdk.mercury.domain;

public class HumanMessage extends BaseMessage {

    @Override
    public String getType() {
        return "user";
    }

}
