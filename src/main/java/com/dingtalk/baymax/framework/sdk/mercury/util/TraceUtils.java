/*
 * Writes trace records as JSON to the DESENSITIZATION_SERVICE_LOGGER logger. Each method fills a
 * fresh TraceBean with the current time, the caller's class and method names, and the fixed values
 * "output" and "LLM_Chain". It nests the message as a JSON string in the result field and logs the
 * whole bean at info, warn or error level.
 */
package com.dingtalk.baymax.framework.sdk.mercury.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dingtalk.baymax.framework.sdk.mercury.model.TraceBean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.MessageFormatter;

public class TraceUtils {

    private static final Logger bizLogger = LoggerFactory.getLogger("DESENSITIZATION_SERVICE_LOGGER");

    public static void info(String className, String method, String msg, Object... obj) {
        TraceBean traceBean = new TraceBean();
        traceBean.setTraceTime(System.currentTimeMillis());
        traceBean.setMethodExecute("output");
        traceBean.setOpObject("LLM_Chain");
        traceBean.setClassName(className);
        traceBean.setMethodName(method);
        traceBean.setStatus("-");
        traceBean.setRt("-");
        JSONObject result = new JSONObject();
        // Placeholders are filled SLF4J-style, so msg "got {} docs" with obj 3 gives "got 3 docs".
        // The result field then holds the string {"msg":"got 3 docs"}, which is escaped again
        // inside the bean's JSON.
        result.put("msg", MessageFormatter.arrayFormat(msg, obj).getMessage());
        traceBean.setResult(JSON.toJSONString(result));
        bizLogger.info("{}", JSON.toJSONString(traceBean));
    }

    public static void warning(String className, String method, String msg, Object... obj) {
        TraceBean traceBean = new TraceBean();
        traceBean.setTraceTime(System.currentTimeMillis());
        traceBean.setMethodExecute("output");
        traceBean.setOpObject("LLM_Chain");
        traceBean.setClassName(className);
        traceBean.setMethodName(method);
        traceBean.setStatus("-");
        traceBean.setRt("-");
        JSONObject result = new JSONObject();
        result.put("msg", MessageFormatter.arrayFormat(msg, obj).getMessage());
        traceBean.setResult(JSON.toJSONString(result));
        bizLogger.warn("{}", JSON.toJSONString(traceBean));
    }

    /**
     * Unlike info and warning, this stores msg as given with no placeholder substitution, sets
     * status to FAILED, and has fastjson serialise the throwable under the Throwable key.
     */
    public static void error(String className, String method, String msg, Throwable t) {
        TraceBean traceBean = new TraceBean();
        traceBean.setTraceTime(System.currentTimeMillis());
        traceBean.setClassName(className);
        traceBean.setMethodName(method);
        traceBean.setStatus("FAILED");
        traceBean.setMethodExecute("output");
        traceBean.setOpObject("LLM_Chain");
        traceBean.setRt("-");
        JSONObject result = new JSONObject();
        result.put("msg", msg);
        result.put("Throwable", JSON.toJSONString(t));
        traceBean.setResult(JSON.toJSONString(result));
        bizLogger.error("{}", JSON.toJSONString(traceBean));
    }
}
