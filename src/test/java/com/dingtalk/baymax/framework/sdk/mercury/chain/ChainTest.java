/*
 * Drives CustomizedChain through a stub memory, a stub chain and a recording runtime to pin down
 * what run, runAsync and the runtime helpers do. TurnMemory records each turn as input=output
 * text, and EchoChain echoes its input together with whatever history it received. Each test
 * builds its own memory and chain, so no turns leak between tests. The assertions spell out how
 * inputs and outputs merge, when memory is loaded and saved, how a streamed answer is saved late,
 * and that card calls reach the Runtime in call order.
 */
package com.dingtalk.baymax.framework.sdk.mercury.chain;

import com.dingtalk.baymax.framework.sdk.mercury.card.SendCardReq;
import com.dingtalk.baymax.framework.sdk.mercury.card.UpdateCardReq;
import com.dingtalk.baymax.framework.sdk.mercury.card.UpdateCardStreamVarReq;
import com.dingtalk.baymax.framework.sdk.mercury.constant.RuntimeConstants;
import com.dingtalk.baymax.framework.sdk.mercury.interactive.BaseInteractive;
import com.dingtalk.baymax.framework.sdk.mercury.memory.BaseMemory;
import com.dingtalk.baymax.framework.sdk.mercury.runtime.Runtime;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.jdeferred2.impl.DeferredObject;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Jobs 1 to 5: running a chain with memory, clearing it, streaming into it, running
 * asynchronously, and reaching the platform through the runtime.
 */
class ChainTest {

    /**
     * A memory that keeps each turn as "input=output" and implements only clear().
     */
    static class TurnMemory extends BaseMemory {
        /**
         * Each saved turn in call order; the tests read this list directly to check what was saved
         * and when.
         */
        final List<String> turns = new ArrayList<>();

        public List<String> memoryVariables() {
            return Collections.singletonList("history");
        }

        public Map<String, Object> loadMemoryVariables(Map<String, Object> inputs) {
            // Joins turns with ";", so an empty memory yields "" and the first echo ends in a bare
            // "|".
            return Collections.singletonMap("history", String.join(";", turns));
        }

        public void saveContext(Map<String, Object> inputs, Map<String, Object> outputs) {
            turns.add(inputs.get("input") + "=" + outputs.get("output"));
        }

        public void clear() {
            turns.clear();
        }
    }

    /**
     * A chain that answers with what it was given; its outputs can be swapped for a test.
     */
    static class EchoChain extends CustomizedChain {
        /**
         * When set, call returns this same map on every call instead of building one.
         */
        Map<String, Object> outputs;

        protected Map<String, Object> call(Map<String, Object> inputs) {
            if (outputs != null) {
                return outputs;
            }
            Map<String, Object> result = new HashMap<>();
            // String concatenation turns a missing history into "null", which is how the
            // auto-loading test sees that nothing was loaded.
            result.put("output", inputs.get("input") + "|" + inputs.get("history"));
            // This "history" key collides with the loaded memory variable; the first test expects
            // the output's value to win in the merged result.
            result.put("history", "from outputs");
            return result;
        }

        protected CompletableFuture<Map<String, Object>> callAsync(Map<String, Object> inputs) {
            return CompletableFuture.completedFuture(call(inputs));
        }
    }

    /**
     * Builds a fresh mutable map holding just the "input" key, the one input both TurnMemory and
     * EchoChain read.
     */
    static Map<String, Object> input(String text) {
        Map<String, Object> inputs = new HashMap<>();
        inputs.put("input", text);
        return inputs;
    }

    static EchoChain chainWithMemory(TurnMemory memory) {
        EchoChain chain = new EchoChain();
        chain.setMemory(memory);
        return chain;
    }

    @Test
    void runLoadsMemoryCallsAndSavesTheTurn() {
        TurnMemory memory = new TurnMemory();
        EchoChain chain = chainWithMemory(memory);
        // Turn one: memory is empty, so the echo is "hi|"; without the flag the result merges
        // inputs with outputs, so "input" is present and "history" keeps the output's value.
        Map<String, Object> first = chain.run(input("hi"));
        assertEquals("hi|", first.get("output"));
        assertEquals("hi", first.get("input"));
        assertEquals("from outputs", first.get("history"));
        assertEquals(Collections.singletonList("hi=hi|"), memory.turns);

        // Passing true is expected to return only the chain's own outputs, with no input key; the
        // echo now carries turn one, loaded as "hi=hi|".
        Map<String, Object> second = chain.run(input("again"), true);
        assertEquals(ImmutableMap.of("output", "again|hi=hi|", "history", "from outputs"), second);

        // With auto-loading off nothing is loaded, giving "alone|null", and the count stays at 2,
        // so that run saves nothing either.
        chain.setAutoLoadMemory(false);
        assertEquals("alone|null", chain.run(input("alone")).get("output"));
        assertEquals(2, memory.turns.size());

        chain.setAutoLoadMemory(true);
        // Swapped outputs are still saved: "x=fixed" lands at index 2 because the "alone" run
        // added no turn.
        chain.outputs = ImmutableMap.of("output", "fixed");
        assertEquals("fixed", chain.run(input("x")).get("output"));
        assertEquals("x=fixed", memory.turns.get(2));
    }

    @Test
    void newConversationClearsAMemoryThatImplementsOnlyClear() {
        TurnMemory memory = new TurnMemory();
        EchoChain chain = chainWithMemory(memory);
        chain.run(input("hi"));
        // Sending the clear command as input is expected to answer with the clear response and
        // call TurnMemory.clear, leaving no turns.
        Map<String, Object> outputs = chain.run(input(BaseMemory.MAGIC_CMD_CLEAR_MEMORY));
        assertEquals(BaseMemory.MAGIC_RESPONSE_CLEAR_MEMORY, outputs.get("output"));
        assertTrue(memory.turns.isEmpty());
    }

    @Test
    void streamedAnswerIsSavedOnceWithItsFinalText() {
        TurnMemory memory = new TurnMemory();
        EchoChain chain = chainWithMemory(memory);
        DeferredObject<String, Throwable, String> stream = new DeferredObject<>();
        // An empty output plus a pending promise under "streamOutputPromise" marks an answer that
        // is still streaming.
        chain.outputs = ImmutableMap.of("output", "", "streamOutputPromise", stream.promise());
        Map<String, Object> outputs = chain.run(input("tell me"), true);
        // Nothing is saved while the promise is pending, so the turn is never stored with the
        // empty text.
        assertTrue(memory.turns.isEmpty());

        // The assertions right after resolve expect the save and the output update to happen
        // during resolve itself, with no waiting.
        stream.resolve("the whole story");
        assertEquals(Collections.singletonList("tell me=the whole story"), memory.turns);
        // chain.outputs is an ImmutableMap, so the final text and the dropped promise key must be
        // in the separate map that run returned.
        assertEquals("the whole story", outputs.get("output"));
        assertFalse(outputs.containsKey("streamOutputPromise"));
    }

    @Test
    void runAsyncGivesWhatRunGives() throws Exception {
        // Each side gets its own empty memory; callAsync completes with call's result, so both
        // maps must match.
        assertEquals(chainWithMemory(new TurnMemory()).run(input("hi")),
                chainWithMemory(new TurnMemory()).runAsync(input("hi")).get());
    }

    /**
     * The platform's part: answers context from maps and records what the chain hands it.
     */
    static class RecordingRuntime implements Runtime {
        final List<Object> handed = new ArrayList<>();

        public void setRunId(String runId) {
        }

        public Object getScenarioContext(String key) {
            // Answers only SCENARIO_USER_ID; any other key gets null.
            return ImmutableMap.of(RuntimeConstants.SCENARIO_USER_ID, "u1").get(key);
        }

        public Object getExecuteContext(String key) {
            return ImmutableMap.of(RuntimeConstants.EXECUTE_REQUEST_ID, "r1").get(key);
        }

        public void setContext(Map<String, Object> context) {
        }

        /**
         * This overload records nothing and returns null, so the expected "card-1" and recorded
         * interactive mean chain.sendCard must use the two-argument one.
         */
        public String sendCard(SendCardReq sendCardReq) {
            return null;
        }

        public String updateCard(UpdateCardReq updateCardReq) {
            handed.add(updateCardReq);
            return "updated";
        }

        public String sendCard(SendCardReq sendCardReq, BaseInteractive interactiveConfig) {
            // Records the request, then the interactive config, which is why they fill the first
            // two slots.
            handed.addAll(Arrays.asList(sendCardReq, interactiveConfig));
            return "card-1";
        }

        public boolean updateCardStreamVar(UpdateCardStreamVarReq updateCardStreamVarReq) {
            handed.add(updateCardStreamVarReq);
            return true;
        }
    }

    @Test
    void customizedChainReachesThePlatformThroughItsRuntime() {
        EchoChain chain = new EchoChain();
        RecordingRuntime runtime = new RecordingRuntime();
        chain.setRuntime(runtime);
        BaseInteractive card = new BaseInteractive() {
            public String outputKey() {
                return "card";
            }

            public Object getInteractiveData(Map<String, Object> parameterMap, Object rawData) {
                return rawData;
            }
        };
        chain.setInteractive(card);
        assertEquals("u1", chain.getScenarioContext(RuntimeConstants.SCENARIO_USER_ID));
        assertEquals("r1", chain.getExecuteContext(RuntimeConstants.EXECUTE_REQUEST_ID));

        SendCardReq send = new SendCardReq();
        UpdateCardReq update = new UpdateCardReq();
        UpdateCardStreamVarReq streamVar = new UpdateCardStreamVarReq();
        assertEquals("card-1", chain.sendCard(send));
        assertEquals("updated", chain.updateCard(update));
        assertTrue(chain.updateCardStreamVar(streamVar));
        // Four records in call order, each the very instance the test passed in or set on the
        // chain.
        assertEquals(4, runtime.handed.size());
        assertSame(send, runtime.handed.get(0));
        assertSame(card, runtime.handed.get(1));
        assertSame(update, runtime.handed.get(2));
        assertSame(streamVar, runtime.handed.get(3));

        // EchoChain declares no keys of its own, so these are the inherited defaults.
        assertEquals(Collections.singletonList("input"), chain.getInputKeys());
        assertEquals(Collections.singletonList("output"), chain.getOutputKeys());
        assertEquals("mercury", chain.version);
    }
}
