/*
 * Narrows the generic parser to an Object result, and subclasses implement the parsing.
 */
package com.dingtalk.baymax.framework.sdk.mercury.agent;

/**
 * 输出解析器
 */
public abstract class AgentOutputParser extends BaseOutputParser<Object> {

    @Override
    public abstract Object parse(String str);

}
