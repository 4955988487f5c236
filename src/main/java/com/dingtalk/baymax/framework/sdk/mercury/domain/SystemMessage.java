/*
 * A message subtype whose getType reports the type tag "system".
 */
package com.dingtalk.baymax.framework.sdk.mercury.domain;

public class SystemMessage extends BaseMessage {

    @Override
    public String getType() {
        return "system";
    }

}
