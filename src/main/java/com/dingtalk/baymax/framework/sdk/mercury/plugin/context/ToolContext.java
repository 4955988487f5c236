/*
 * Holds two key-value contexts for a tool run, a scenario context and an execute context, each
 * created lazily by the first put that targets it. Reads go only through the execute context and
 * return null instead of failing when that context has not yet been created.
 */
package com.dingtalk.baymax.framework.sdk.mercury.plugin.context;

import java.util.Map;
import java.util.Objects;

public class ToolContext {

    /**
     * 场景化上下文信息
     * */
    public ScenarioContext scenarioContext;

    /**
     * 工具运行时上下文，用于记录执行状态
     * */
    public ExecuteContext executeContext;

    public void putScenarioContext(String key, Object value) {
        if (Objects.isNull(scenarioContext)) {
            scenarioContext = new ScenarioContext();
        }
        scenarioContext.getContext().put(key, value);
    }

    public void putAllScenarioContext(Map<String, Object> map) {
        // A null map is ignored and does not create the scenario context; an empty map still does.
        if (Objects.isNull(map)) return;
        if (Objects.isNull(scenarioContext)) {
            scenarioContext = new ScenarioContext();
        }
        scenarioContext.getContext().putAll(map);
    }

    public void putExecuteContext(String key, Object value) {
        if (Objects.isNull(executeContext)) {
            executeContext = new ExecuteContext();
        }
        executeContext.getContext().put(key, value);
    }

    public void putAllExecuteContext(Map<String, Object> map) {
        if (Objects.isNull(map)) return;
        if (Objects.isNull(executeContext)) {
            executeContext = new ExecuteContext();
        }
        executeContext.getContext().putAll(map);
    }

    public Object getFromExecuteContext(String key) {
        if (Objects.isNull(executeContext)) return null;

        return executeContext.getContext().get(key);
    }

    /**
     * Converts any stored value with String.valueOf, so a number 42 comes back as "42", while an
     * absent key or a null value stays null rather than becoming "null".
     */
    public String getStringFromExecuteContext(String key) {
        Object value = getFromExecuteContext(key);
        if (Objects.isNull(value)) return null;

        return String.valueOf(value);
    }

    public ScenarioContext getScenarioContext() {
        return scenarioContext;
    }

    public void setScenarioContext(ScenarioContext scenarioContext) {
        this.scenarioContext = scenarioContext;
    }

    public ExecuteContext getExecuteContext() {
        return executeContext;
    }

    public void setExecuteContext(ExecuteContext executeContext) {
        this.executeContext = executeContext;
    }
}
