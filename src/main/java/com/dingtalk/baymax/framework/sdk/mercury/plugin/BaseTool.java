package com.dingtalk.baymax.framework.sdk.mercury.plugin;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseModel;

/**
 * 基础工具类
 */
public abstract class BaseTool extends BaseModel {

}
