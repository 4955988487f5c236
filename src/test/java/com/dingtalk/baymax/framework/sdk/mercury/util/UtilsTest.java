/*
 * Checks three utilities. ServiceResultUtils reads the success flag, result and error fields from
 * a map-shaped service result. TraceUtils writes each call as one JSON log record on a named
 * logger. FunctionCallingMessage maps functionCall to "function_call" in Jackson. Log output is
 * caught in memory by a Logback ListAppender and read back with fastjson, so each check works on
 * real parsed field values.
 */
package com.dingtalk.baymax.framework.sdk.mercury.util;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dingtalk.baymax.framework.sdk.mercury.domain.FunctionCallParam;
import com.dingtalk.baymax.framework.sdk.mercury.domain.FunctionCallingMessage;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Jobs 14 to 16: service results, trace records and function-calling messages.
 */
class UtilsTest {

    @Test
    void serviceResultIsReadFromItsMap() {
        ImmutableMap<String, Object> failed = ImmutableMap.of("success", "FALSE", "errorCode", "E1", "errorMsg", "bad");
        // In these cases success is true only for the string "TRUE". The string "yes", a missing
        // key, a non-map argument and null all give false.
        assertTrue(ServiceResultUtils.isSuccess(ImmutableMap.of("success", "TRUE")));
        assertFalse(ServiceResultUtils.isSuccess(ImmutableMap.of("success", "yes")));
        assertFalse(ServiceResultUtils.isSuccess(ImmutableMap.of("result", 42)));
        assertFalse(ServiceResultUtils.isSuccess("success"));
        assertFalse(ServiceResultUtils.isSuccess(null));
        assertEquals(42, ServiceResultUtils.getResult(ImmutableMap.of("result", 42)));
        assertEquals("E1", ServiceResultUtils.getErrorCode(failed));
        assertEquals("bad", ServiceResultUtils.getErrorMsg(failed));
        // A null result object gives a null result instead of an exception.
        assertNull(ServiceResultUtils.getResult(null));
    }

    @Test
    void traceWritesOneJsonRecordAMessage() {
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        // The cast to the Logback Logger is needed to attach an appender, and it works only
        // because Logback backs SLF4J here.
        Logger logger = (Logger) LoggerFactory.getLogger("DESENSITIZATION_SERVICE_LOGGER");
        logger.addAppender(appender);
        try {
            // The two arguments fill the placeholders in order, so the message becomes "took 12ms
            // for u1".
            TraceUtils.info("MyChain", "run", "took {}ms for {}", 12, "u1");
            TraceUtils.warning("MyChain", "run", "slow");
            // A Throwable as the last argument does not fill the placeholder. The test expects msg
            // to stay "failed {}" and the exception text to go to a separate "Throwable" field.
            TraceUtils.error("MyChain", "call", "failed {}", new IllegalStateException("boom"));
        } finally {
            logger.detachAppender(appender);
        }
        assertEquals(3, appender.list.size());
        assertEquals(Level.INFO, appender.list.get(0).getLevel());
        assertEquals(Level.WARN, appender.list.get(1).getLevel());
        assertEquals(Level.ERROR, appender.list.get(2).getLevel());

        JSONObject info = JSON.parseObject(appender.list.get(0).getFormattedMessage());
        assertEquals("MyChain", info.getString("className"));
        assertEquals("run", info.getString("methodName"));
        // Info records carry "-" for both status and rt, while the error record below carries
        // status "FAILED".
        assertEquals("-", info.getString("status"));
        assertEquals("-", info.getString("rt"));
        // The "result" field is itself a JSON string, so it is parsed a second time to reach
        // "msg".
        assertEquals("took 12ms for u1", JSON.parseObject(info.getString("result")).getString("msg"));

        JSONObject error = JSON.parseObject(appender.list.get(2).getFormattedMessage());
        assertEquals("FAILED", error.getString("status"));
        assertEquals("call", error.getString("methodName"));
        JSONObject result = JSON.parseObject(error.getString("result"));
        assertEquals("failed {}", result.getString("msg"));
        assertTrue(result.getString("Throwable").contains("boom"));
    }

    @Test
    void functionCallTravelsAsFunctionCallInJackson() throws Exception {
        FunctionCallParam call = new FunctionCallParam();
        call.setName("weather");
        call.setArguments("{\"city\":\"Hangzhou\"}");
        FunctionCallingMessage message = new FunctionCallingMessage();
        message.setRole("assistant");
        message.setFunctionCall(call);
        ObjectMapper mapper = new ObjectMapper();
        // The message is written with Jackson and parsed with fastjson only to inspect which keys
        // came out.
        JSONObject written = JSON.parseObject(mapper.writeValueAsString(message));
        assertEquals("weather", written.getJSONObject("function_call").getString("name"));
        // Only the snake_case name is written, not the bean property name as well.
        assertFalse(written.containsKey("functionCall"));

        // Reading "function_call" back confirms the mapping holds in both directions, with the
        // arguments kept as a raw string.
        FunctionCallingMessage read = mapper.readValue(
                "{\"role\":\"assistant\",\"function_call\":{\"name\":\"weather\",\"arguments\":\"{}\"}}", FunctionCallingMessage.class);
        assertEquals("weather", read.getFunctionCall().getName());
        assertEquals("{}", read.getFunctionCall().getArguments());
    }
}
