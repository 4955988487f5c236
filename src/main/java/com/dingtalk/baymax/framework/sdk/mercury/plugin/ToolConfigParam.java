package com.dingtalk.baymax.framework.sdk.mercury.plugin;

/**
 * Plugin 初始化参数
 */
public class ToolConfigParam {

}
