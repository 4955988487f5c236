/*
 * Abstract prompt result that subclasses must expose both as a single string and as a list of
 * messages.
 */
package com.dingtalk.baymax.framework.sdk.mercury.prompt;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseMessage;

import java.io.Serializable;
import java.util.List;

public abstract class PromptValue implements Serializable {

    @Override
    public abstract String toString();

    /**
     * Return prompt as messages.
     */
    public abstract List<BaseMessage> toMessages();
}
