package com.dingtalk.baymax.framework.sdk.mercury.model.nl2x;

import java.util.Map;
import java.util.function.Function;

/**
 * Implementations only supply the raw text call; typed results come from a parser the caller
 * passes in.
 */
public interface Nl2x {
    /**
     * get raw string from LLM using prompt
     */
    String nl2rawStr(String prompt, Map<String,Object> promptVariables);

    /**
     * get X from LLM using prompt
     */
    default <X> X nl2x(String prompt, Map<String, Object> promptVariables, Function<String, X> parserFunction) {
        // The raw model text goes to the parser unchanged, and any exception from either call
        // reaches the caller.
        return parserFunction.apply(this.nl2rawStr(prompt,promptVariables));
    }
}
