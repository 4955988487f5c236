/*
 * Chain base for user-defined logic that reads the user message under one input key and writes the
 * reply under one output key. It forwards context lookups and card operations to an injected
 * Runtime. The runtime must be set through setRuntime before any forwarding method runs, or those
 * methods throw NullPointerException.
 */
package com.dingtalk.baymax.framework.sdk.mercury.chain;

import com.alibaba.fastjson.annotation.JSONField;
import com.dingtalk.baymax.framework.sdk.mercury.card.SendCardReq;
import com.dingtalk.baymax.framework.sdk.mercury.card.UpdateCardReq;
import com.dingtalk.baymax.framework.sdk.mercury.card.UpdateCardStreamVarReq;
import com.dingtalk.baymax.framework.sdk.mercury.constant.ApiVersion;
import com.dingtalk.baymax.framework.sdk.mercury.constant.Constants;
import com.dingtalk.baymax.framework.sdk.mercury.runtime.Runtime;

import java.util.Arrays;
import java.util.List;

/**
 * 定制执行链
 */
public abstract class CustomizedChain extends Chain {

    /**
     * Transient, so Java serialization skips it. The value comes from the MERCURY entry of
     * ApiVersion.
     */
    public final transient String version = ApiVersion.MERCURY.getVersion();

    /**
     * 运行时环境
     */
    private transient Runtime runtime;

    @JSONField(serialize = false)
    public List<String> getInputKeys() {
        return Arrays.asList(Constants.CONV_USER_IN_MSG_KEY);
    }

    @JSONField(serialize = false)
    public List<String> getOutputKeys() {
        return Arrays.asList(Constants.CONV_USER_OUT_MSG_KEY);
    }

    /**
     * 获取运行时上下文数据
     *
     * @param key 上下文变量名KEY
     * @return 值
     */
    public final Object getScenarioContext(String key) {
        return runtime.getScenarioContext(key);
    }

    /**
     * 获取执行上下文数据
     *
     * @param key 上下文变量名KEY
     * @return 值
     */
    public final Object getExecuteContext(String key) {
        return runtime.getExecuteContext(key);
    }

    public void setRuntime(Runtime runtime) {
        this.runtime = runtime;
    }

    /**
     * Passes this chain's interactive setting along with the request, and the returned string
     * comes straight from the runtime.
     */
    public String sendCard(SendCardReq req) {
        return runtime.sendCard(req, interactive);
    }

    public String updateCard(UpdateCardReq req) {
        return runtime.updateCard(req);
    }

    public boolean updateCardStreamVar(UpdateCardStreamVarReq req) {
        return runtime.updateCardStreamVar(req);
    }

}
