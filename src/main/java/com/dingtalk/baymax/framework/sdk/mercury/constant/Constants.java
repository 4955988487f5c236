/*
 * String key names for conversation input, output and the stream-output promise.
 */
package com.dingtalk.baymax.framework.sdk.mercury.constant;

public interface Constants {
    String CONV_USER_IN_MSG_KEY = "input";
    String CONV_USER_OUT_MSG_KEY = "output";
    String SKILL_OUTPUT_PROMISE_KEY = "streamOutputPromise";

}
