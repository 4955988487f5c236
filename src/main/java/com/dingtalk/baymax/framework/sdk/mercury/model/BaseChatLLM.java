/*
 * A concrete BaseLanguageModel whose overrides all do nothing. Each generation, prediction and
 * message method returns null, and the streaming generatePrompt never calls its observer. Callers
 * therefore receive no result unless a subclass overrides these methods.
 */
package com.dingtalk.baymax.framework.sdk.mercury.model;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseMessage;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.PromptValue;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Base class for chat models.
 */
public class BaseChatLLM extends BaseLanguageModel {

    @Override
    public LLMResult generatePrompt(List<PromptValue> prompts, List<String> stops) {
        return null;
    }

    @Override
    public void generatePrompt(List<PromptValue> prompts, List<String> stop, StreamObserver<String> streamObserver) {

    }

    /**
     * Returns null rather than a future, so a caller that chains on the result needs a subclass
     * override first.
     */
    @Override
    public CompletableFuture<LLMResult> generatePromptAsync(List<PromptValue> prompts, List<String> stops) {
        return null;
    }

    /**
     * Unlike BaseLLM, predict here does not route through generate; it returns null directly.
     */
    @Override
    public String predict(String text) {
        return null;
    }

    @Override
    public String predict(String text, List<String> stops) {
        return null;
    }

    @Override
    public CompletableFuture<String> predictAsync(String text) {
        return null;
    }

    @Override
    public CompletableFuture<String> predictAsync(String text, List<String> stops) {
        return null;
    }

    @Override
    public BaseMessage predictMessage(List<BaseMessage> messages) {
        return null;
    }

    @Override
    public BaseMessage predictMessage(List<BaseMessage> messages, List<String> stops) {
        return null;
    }

}
