/*
 * Adapts a string-in, string-out model to the BaseLanguageModel contract. Subclasses implement
 * generate and generateAsync, and may override generateStream; every prompt, predict and message
 * method here funnels into those. Prompt values become strings through toString. predict wraps its
 * text in a one-element list and waits for any streaming promise. predictMessage flattens the
 * messages into a single string and wraps the reply in an AIMessage.
 */
package com.dingtalk.baymax.framework.sdk.mercury.model;

import com.dingtalk.baymax.framework.sdk.mercury.domain.AIMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseMessage;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.PromptValue;
import com.dingtalk.baymax.framework.sdk.mercury.util.BaseMessageUtils;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

/**
 * LLM wrapper should take in a prompt and return a string.
 */
public abstract class BaseLLM extends BaseLanguageModel {


    public abstract LLMResult generate(List<String> prompts, List<String> stops);

    /**
     * The default streaming does nothing, so the streaming generatePrompt sends nothing to the
     * observer unless a subclass overrides this method.
     */
    public void generateStream(List<String> prompts, List<String> stops, StreamObserver<String> streamObserver) {

    }

    public abstract CompletableFuture<LLMResult> generateAsync(List<String> prompts, List<String> stops);


    public LLMResult generatePrompt(List<PromptValue> prompts, List<String> stops) {
        // Each PromptValue becomes text through toString, giving one string per prompt in the same
        // order.
        List<String> promptStrs = prompts.stream().map(PromptValue::toString).collect(Collectors.toList());
        return generate(promptStrs, stops);
    }

    @Override
    public void generatePrompt(List<PromptValue> prompts, List<String> stops, StreamObserver<String> streamObserver) {
        List<String> promptStrs = prompts.stream().map(PromptValue::toString).collect(Collectors.toList());
        generateStream(promptStrs, stops, streamObserver);
    }

    public CompletableFuture<LLMResult> generatePromptAsync(List<PromptValue> prompts, List<String> stops) {
        List<String> promptStrs = prompts.stream().map(PromptValue::toString).collect(Collectors.toList());
        return generateAsync(promptStrs, stops);
    }

    public String predict(String text) {
        return predict(text, null);
    }

    public String predict(String text, List<String> stops) {
        // The text is sent as a one-element prompt list; stops may be null, which is what the
        // one-argument overloads pass.
        LLMResult llmResult = generate(Collections.singletonList(text), stops);
        // 如果有流式输出，最多等待 60 秒直到输出完成
        Optional.ofNullable(llmResult.getStreamOutputPromise()).ifPresent(promise -> {
            try {
                promise.waitSafely(60000);
            } catch (InterruptedException e) {
                // An interrupt during the wait is rethrown unchecked, wrapping the
                // InterruptedException.
                throw new RuntimeException(e);
            }
        });
        // Reads element [0][0]. A null or empty generations list fails here, whereas
        // LLMResult.getGeneration returns null in that case.
        return llmResult.getGenerations().get(0).get(0).getText();
    }

    public CompletableFuture<String> predictAsync(String text) {
        return predictAsync(text, null);
    }

    public CompletableFuture<String> predictAsync(String text, List<String> stops) {
        // supplyAsync is given no executor, so the blocking predict runs on the common
        // ForkJoinPool.
        return CompletableFuture.supplyAsync(() -> predict(text, stops));
    }

    public BaseMessage predictMessage(List<BaseMessage> messages) {
        return predictMessage(messages, null);
    }

    public BaseMessage predictMessage(List<BaseMessage> messages, List<String> stops) {
        // The messages are joined into one prompt string, with "Human" and "AI" passed as the role
        // labels.
        String text = BaseMessageUtils.getBufferString(messages, "Human", "AI");
        String content = predict(text, stops);
        AIMessage aiMessage = new AIMessage();
        aiMessage.setContent(content);
        return aiMessage;
    }

}
