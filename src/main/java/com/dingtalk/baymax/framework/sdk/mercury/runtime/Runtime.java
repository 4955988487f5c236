/*
 * Declares the services available at run time: setting a run id and a context map, reading
 * scenario or execute context by key, and sending or updating cards, including their stream
 * variables.
 */
package com.dingtalk.baymax.framework.sdk.mercury.runtime;

import com.dingtalk.baymax.framework.sdk.mercury.card.SendCardReq;
import com.dingtalk.baymax.framework.sdk.mercury.card.UpdateCardReq;
import com.dingtalk.baymax.framework.sdk.mercury.card.UpdateCardStreamVarReq;
import com.dingtalk.baymax.framework.sdk.mercury.constant.ApiVersion;
import com.dingtalk.baymax.framework.sdk.mercury.interactive.BaseInteractive;

import java.util.Map;

public interface Runtime {

    /**
     * Interface fields are implicitly public static final, so every implementation exposes the
     * same ApiVersion.MERCURY.
     */
    ApiVersion API_VERSION = ApiVersion.MERCURY;

    void setRunId(String runId);

    Object getScenarioContext(String key);

    Object getExecuteContext(String key);

    void setContext(Map<String, Object> context);

    @Deprecated
    String sendCard(SendCardReq sendCardReq);

    String updateCard(UpdateCardReq updateCardReq);

    String sendCard(SendCardReq sendCardReq, BaseInteractive interactiveConfig);

    boolean updateCardStreamVar(UpdateCardStreamVarReq updateCardStreamVarReq);
}
