/*
 * A message subtype with the type tag "chat" that also carries a free-form role string as plain
 * mutable state.
 */
package com.dingtalk.baymax.framework.sdk.mercury.domain;

/**
 * Chat类型Message
 *
 */
public class ChatMessage extends BaseMessage {

    private String role;

    @Override
    public String getType() {
        return "chat";
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

}
