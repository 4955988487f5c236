/*
 * Wraps one string-keyed map that starts empty, never null; getContext hands out the live map, so
 * callers read and write it directly.
 */
package com.dingtalk.baymax.framework.sdk.mercury.plugin.context;

import java.util.HashMap;
import java.util.Map;

/**
 * 场景化上下文信息
 */
public class ScenarioContext {

    private Map<String, Object> context = new HashMap<>();

    public Map<String, Object> getContext() {
        return context;
    }
}
