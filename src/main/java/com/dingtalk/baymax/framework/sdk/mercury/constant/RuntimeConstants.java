/*
 * String key names for scenario fields such as conversation, corp, user and agent code, and for
 * the request, session and skill identifiers of an execution.
 */
package com.dingtalk.baymax.framework.sdk.mercury.constant;

public interface RuntimeConstants {
    String SCENARIO_OPEN_CONVERSATION_ID = "openConversationId";
    String SCENARIO_CORP_ID = "corpId";
    String SCENARIO_USER_ID = "userId";
    String SCENARIO_AGENT_CODE = "agentCode";
    String EXECUTE_REQUEST_ID = "requestId";
    String EXECUTE_SESSION_ID = "sessionId";
    String EXECUTE_SKILL_ID = "skillId";

}
