/*
 * Abstract serializable base for models, with three lifecycle hooks: init, and setup and
 * setupSync, which take a variables map. All three do nothing unless a subclass overrides them.
 */
package com.dingtalk.baymax.framework.sdk.mercury.domain;

import java.io.Serializable;
import java.util.Map;

/**
 * 基础类
 */
public abstract class BaseModel implements Serializable {
    private static final long serialVersionUID = 8588986858047998604L;

    // 类初始化之后执行
    public void init() {

    }

    // 异步执行逻辑
    public void setup(Map<String, Object> variables) {

    }

    // 同步执行逻辑
    public void setupSync(Map<String, Object> variables) {

    }

}
