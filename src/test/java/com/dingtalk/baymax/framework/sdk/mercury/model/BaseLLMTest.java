/*
 * Tests BaseLLM's entry points against EchoLLM, a model that answers "echo:" plus its first prompt
 * and records every prompt that reaches generate. The tests check that plain, async and
 * prompt-value calls all reduce to generate with the prompt's text, and that predict waits for a
 * streamed answer. They also check that messages are flattened into labelled lines and that
 * streaming hands each prompt's text to generateStream. A last test checks that nl2x feeds the raw
 * answer to a parser.
 */
package com.dingtalk.baymax.framework.sdk.mercury.model;

import com.dingtalk.baymax.framework.sdk.mercury.agent.BaseOutputParser;
import com.dingtalk.baymax.framework.sdk.mercury.domain.AIMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.HumanMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.SystemMessage;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.ChatPromptValue;
import com.dingtalk.baymax.framework.sdk.mercury.prompt.StringPromptValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.jdeferred2.impl.DeferredObject;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Jobs 6 to 9: asking a text model, with messages, streaming, and parsing its answer.
 */
class BaseLLMTest {

    /**
     * The caller's model: answers "echo:" plus the prompt, and records what reaches it.
     */
    static class EchoLLM extends BaseLLM {
        /**
         * Every prompt generate receives, in order; async calls land here too because
         * generateAsync calls generate.
         */
        final List<String> prompts = new ArrayList<>();
        boolean stream;

        @Override
        public LLMResult generate(List<String> prompts, List<String> stops) {
            this.prompts.addAll(prompts);
            LLMResult result = new LLMResult();
            // Non-streaming: only the first prompt is answered, as "echo:" plus its text.
            if (!stream) {
                result.setGenerations(Collections.singletonList(Collections.singletonList(generation("echo:" + prompts.get(0)))));
                return result;
            }
            // The generations arrive only when the stream ends, later and on another thread.
            DeferredObject<String, Throwable, String> deferred = new DeferredObject<>();
            result.setStreamOutputPromise(deferred.promise());
            new Thread(() -> {
                sleep(200);
                // Generations are set before resolve, so anything that waits on the promise and
                // then reads them finds them present.
                result.setGenerations(Collections.singletonList(Collections.singletonList(generation("streamed"))));
                deferred.resolve("streamed");
            }).start();
            return result;
        }

        @Override
        public void generateStream(List<String> prompts, List<String> stops, StreamObserver<String> streamObserver) {
            // Forwards each prompt text to onNext in order, then calls onCompleted once.
            prompts.forEach(streamObserver::onNext);
            streamObserver.onCompleted();
        }

        @Override
        public CompletableFuture<LLMResult> generateAsync(List<String> prompts, List<String> stops) {
            // Computes the answer on the calling thread and wraps it as already completed.
            return CompletableFuture.completedFuture(generate(prompts, stops));
        }
    }

    static Generation generation(String text) {
        Generation generation = new Generation();
        generation.setText(text);
        return generation;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrows unchecked so the Runnable on the streaming thread can call it without a
            // throws clause.
            throw new RuntimeException(e);
        }
    }

    @Test
    void promptReachesGenerateAsItsText() throws Exception {
        EchoLLM llm = new EchoLLM();
        assertEquals("echo:hi", llm.predict("hi"));
        assertEquals("echo:async", llm.predictAsync("async").get());
        StringPromptValue prompt = new StringPromptValue();
        prompt.setText("from a template");
        assertEquals("echo:from a template", llm.generatePrompt(prompt, null).getGeneration().getText());
        // Three single-prompt calls give three texts in order, the prompt value's arriving as its
        // toString.
        assertEquals(Arrays.asList("hi", "async", "from a template"), llm.prompts);
    }

    @Test
    void predictWaitsForTheStreamPromise() {
        EchoLLM llm = new EchoLLM();
        llm.stream = true;
        // generate returns before the background thread sets generations, so getting "streamed"
        // means predict waited on the promise, about 200 ms.
        assertEquals("streamed", llm.predict("hi"));
    }

    @Test
    void predictMessageFlattensMessagesIntoLines() {
        EchoLLM llm = new EchoLLM();
        HumanMessage human = new HumanMessage();
        human.setContent("hi");
        AIMessage ai = new AIMessage();
        ai.setContent("hello");
        BaseMessage answer = llm.predictMessage(Arrays.asList(human, ai));
        assertTrue(answer instanceof AIMessage);
        // Messages become Human- and AI-labelled lines joined by a newline, and the answer comes
        // back as an AIMessage.
        assertEquals("echo:Human: hi\nAI: hello", answer.getContent());
    }

    @Test
    void streamingGeneratePromptHandsThePromptTextsToGenerateStream() {
        EchoLLM llm = new EchoLLM();
        SystemMessage system = new SystemMessage();
        system.setContent("be brief");
        List<String> seen = new ArrayList<>();
        StringPromptValue first = new StringPromptValue();
        first.setText("one");
        ChatPromptValue second = new ChatPromptValue();
        second.setMessages(Collections.singletonList(system));
        llm.generatePrompt(Arrays.asList(first, second), null,
                new StreamObserver<String>() {
                    public void onNext(String value) {
                        seen.add(value);
                    }

                    public void onError(Throwable t) {
                    }

                    public void onCompleted() {
                        seen.add("done");
                    }
                });
        // The chat value renders through getBufferString, so its system message becomes "System:
        // be brief"; "done" comes from the single onCompleted.
        assertEquals(Arrays.asList("one", "System: be brief", "done"), seen);
    }

    @Test
    void nl2xHandsTheRawAnswerToTheParser() {
        BaseOutputParser<Integer> lengthParser = new BaseOutputParser<Integer>() {
            public Integer parse(String completion) {
                return completion.length();
            }

            public String getFormatInstructions() {
                return "";
            }

            public String getParserType() {
                return "length";
            }
        };
        EchoLLM llm = new EchoLLM();
        // nl2x is expected to apply the function to the raw answer "echo:abc", which is 8
        // characters long.
        assertEquals(Integer.valueOf("echo:abc".length()), llm.nl2x("abc", Collections.emptyMap(), lengthParser::parse));
        // parseWithPrompt is expected to give parse's result, here 5, even for a prompt value with
        // no text.
        assertEquals(5, lengthParser.parseWithPrompt("12345", new StringPromptValue()));
        // With no functions given, functionCalling is expected to return null.
        assertNull(llm.functionCalling(Collections.emptyList(), null, null, null));
    }
}
