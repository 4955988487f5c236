/*
 * Abstract contract for language models. It covers sync, async and streaming generation from
 * prompt values, plain-text prediction, message prediction, an Nl2x entry point and function
 * calling. The convenience methods here delegate to the abstract methods, so a subclass supplies
 * the core behavior once.
 */
package com.dingtalk.baymax.framework.sdk.mercury.model;

import com.alibaba.fastjson.JSONObject;
import com.dingtalk.baymax.framework.sdk.mercury.annotation.StreamFunction;
import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseModel;
import com.dingtalk.baymax.framework.sdk.mercury.domain.FunctionCallingMessage;
import com.dingtalk.baymax.framework.sdk.mercury.model.nl2x.Nl2x;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.PromptValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * 基础模型类
 */
public abstract class BaseLanguageModel extends BaseModel implements Nl2x {
    /**
     * 传入一个提示值，并返回一个生成结果。
     */
    public LLMResult generatePrompt(PromptValue prompt, List<String> stop) {
        // Wraps the single prompt in an immutable one-element list, delegates to the list overload
        // and returns its result unchanged.
        return generatePrompt(Collections.singletonList(prompt), stop);
    }

    /**
     * 传入一个提示值数组，并返回一个生成结果。
     */
    public abstract LLMResult generatePrompt(List<PromptValue> prompts, List<String> stops);

    /**
     * 传入一个提示值数组，流式返回生成结果。
     */
    @StreamFunction
    public abstract void generatePrompt(List<PromptValue> prompts, List<String> stops, StreamObserver<String> streamObserver);
    /**
     * 传入一个提示值数组，并返回一个生成结果。
     */
    public abstract CompletableFuture<LLMResult> generatePromptAsync(List<PromptValue> prompts, List<String> stops);

    /**
     * 传入一个字符串，并返回一个字符串。
     */
    public abstract String predict(String text);

    /**
     * 传入一个字符串，并返回一个字符串。
     */
    public abstract String predict(String text, List<String> stops);

    /**
     * 传入一个字符串，并返回一个字符串。
     */
    public abstract CompletableFuture<String> predictAsync(String text);

    /**
     * 传入一个字符串，并返回一个字符串。
     */
    public abstract CompletableFuture<String> predictAsync(String text, List<String> stops);

    /**
     * 传入一个消息列表，并返回一个消息。
     */
    public abstract BaseMessage predictMessage(List<BaseMessage> messages);

    /**
     * 传入一个消息列表，并返回一个消息。
     */
    public abstract BaseMessage predictMessage(List<BaseMessage> messages, List<String> stops);

    /**
     * Ignores the scenario map and passes the raw user input to the one-argument predict.
     */
    public String nl2rawStr(String userInput, Map<String, Object> scenarioMap) {
        return predict(userInput);
    }

    /**
     * 传入一个消息列表，返回一个消息。
     */
    public LLMResult functionCalling(List<FunctionCallingMessage> messages, List<String> stops, List<JSONObject> functions, List<JSONObject> fewShot) {
        // Returns null by default; only a subclass override yields a result, so callers must check
        // for null.
        return null;
    }


}
