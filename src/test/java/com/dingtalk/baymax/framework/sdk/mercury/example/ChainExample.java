/*
 * Runs a demo chain turn by turn from the command line: each argument is one user input passed to
 * run, and each answer is printed. ExampleChain builds a prompt from the user id it gets through
 * the runtime, the history ListMemory renders, and the input. It asks TurnCountingLLM and sends
 * the answer as a card, which ConsoleRuntime prints. Each turn adds one Human and one AI line to
 * the history, so the model can count turns from its prompt.
 */
package com.dingtalk.baymax.framework.sdk.mercury.example;

import com.alibaba.fastjson.JSONObject;
import com.dingtalk.baymax.framework.sdk.mercury.annotation.Chain;
import com.dingtalk.baymax.framework.sdk.mercury.annotation.ChainField;
import com.dingtalk.baymax.framework.sdk.mercury.card.SendCardReq;
import com.dingtalk.baymax.framework.sdk.mercury.card.UpdateCardReq;
import com.dingtalk.baymax.framework.sdk.mercury.card.UpdateCardStreamVarReq;
import com.dingtalk.baymax.framework.sdk.mercury.chain.CustomizedChain;
import com.dingtalk.baymax.framework.sdk.mercury.constant.RuntimeConstants;
import com.dingtalk.baymax.framework.sdk.mercury.domain.AIMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseMessage;
import com.dingtalk.baymax.framework.sdk.mercury.domain.HumanMessage;
import com.dingtalk.baymax.framework.sdk.mercury.interactive.BaseInteractive;
import com.dingtalk.baymax.framework.sdk.mercury.memory.BaseMemory;
import com.dingtalk.baymax.framework.sdk.mercury.model.BaseLLM;
import com.dingtalk.baymax.framework.sdk.mercury.model.Generation;
import com.dingtalk.baymax.framework.sdk.mercury.model.LLMResult;
import com.dingtalk.baymax.framework.sdk.mercury.runtime.Runtime;
import com.dingtalk.baymax.framework.sdk.mercury.util.BaseMessageUtils;
import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Example: runs a chain the way the platform does, one user turn a command-line argument. The
 * chain, model and memory are the caller's part; ConsoleRuntime is a stand-in for the platform that
 * loads chains and hands each one its Runtime.
 */
public class ChainExample {

    /**
     * The caller's chain: asks the model with the user id, the history and the input, and sends
     * the answer as a card.
     */
    @Chain(label = "示例对话链 | Example Chain", description = "Answers each turn and sends it as a card")
    public static class ExampleChain extends CustomizedChain {

        private final BaseLLM llm = new TurnCountingLLM();

        @Override
        protected Map<String, Object> call(Map<String, Object> inputs) {
            // The cast and isEmpty rely on memory supplying "history"; ListMemory gives "" before
            // the first turn, which adds no history line.
            String history = (String) inputs.get("history");
            // First-turn prompt: "System: you are talking to user-1\nHuman: hello"; later turns
            // put the earlier Human and AI lines between these two.
            String prompt = "System: you are talking to " + getScenarioContext(RuntimeConstants.SCENARIO_USER_ID) + "\n"
                    + (history.isEmpty() ? "" : history + "\n") + "Human: " + inputs.get("input");
            String answer = llm.predict(prompt);
            JSONObject cardData = new JSONObject();
            cardData.put("text", answer);
            // The card goes out through the runtime before the answer is returned, so each turn
            // prints its card line ahead of the answer.
            sendCard(new SendCardReq(null, "answer-card", cardData));
            Map<String, Object> outputs = new HashMap<>();
            outputs.put("output", answer);
            return outputs;
        }

        @Override
        protected CompletableFuture<Map<String, Object>> callAsync(Map<String, Object> inputs) {
            // Same steps as call, run on the common fork-join pool instead of the caller's thread.
            return CompletableFuture.supplyAsync(() -> call(inputs));
        }
    }

    /**
     * The caller's model: counts the human turns in its prompt and repeats the last one.
     */
    public static class TurnCountingLLM extends BaseLLM {

        @Override
        public LLMResult generate(List<String> prompts, List<String> stops) {
            // Only the first prompt is read; splitting on newlines puts the System line first and
            // the newest Human line last.
            String[] lines = prompts.get(0).split("\n");
            long turns = 0;
            for (String line : lines) {
                turns += line.startsWith("Human: ") ? 1 : 0;
            }
            // Takes the text after the first line's last space, the user id ending ExampleChain's
            // System line, e.g. "user-1".
            String user = lines[0].substring(lines[0].lastIndexOf(' ') + 1);
            // Strips the seven-character "Human: " prefix, relying on ExampleChain always
            // appending the current input as the last line.
            String last = lines[lines.length - 1].substring("Human: ".length());
            Generation generation = new Generation();
            // Second turn with input "bye": two Human lines, so the text reads user-1, turn 2 of
            // this conversation: you said "bye".
            generation.setText(user + ", turn " + turns + " of this conversation: you said \"" + last + "\"");
            LLMResult result = new LLMResult();
            result.setGenerations(Collections.singletonList(Collections.singletonList(generation)));
            return result;
        }

        @Override
        public CompletableFuture<LLMResult> generateAsync(List<String> prompts, List<String> stops) {
            return CompletableFuture.supplyAsync(() -> generate(prompts, stops));
        }
    }

    /**
     * The caller's memory: keeps the turns in a list and gives them back as "history".
     */
    public static class ListMemory extends BaseMemory {

        /**
         * Human and AI messages alternate, two per saved turn, in turn order.
         */
        private final List<BaseMessage> messages = new ArrayList<>();

        @Override
        public List<String> memoryVariables() {
            return Collections.singletonList("history");
        }

        @Override
        public Map<String, Object> loadMemoryVariables(Map<String, Object> inputs) {
            // Renders the stored turns as "Human: ..." and "AI: ..." lines, the prefix
            // TurnCountingLLM counts on; empty memory gives "".
            return Collections.singletonMap("history", BaseMessageUtils.getBufferString(messages, "Human", "AI"));
        }

        @Override
        public void saveContext(Map<String, Object> inputs, Map<String, Object> outputs) {
            HumanMessage human = new HumanMessage();
            human.setContent((String) inputs.get("input"));
            AIMessage ai = new AIMessage();
            ai.setContent((String) outputs.get("output"));
            messages.add(human);
            messages.add(ai);
        }

        @Override
        public void clear() {
            messages.clear();
        }
    }

    /**
     * Stand-in for the platform that loads chains: answers scenario and execute context from two
     * maps and prints each card instead of sending it.
     */
    public static class ConsoleRuntime implements Runtime {

        /**
         * Only the user id and request id keys have values; any other key looks up to null.
         */
        private final Map<String, Object> scenarioContext = ImmutableMap.of(RuntimeConstants.SCENARIO_USER_ID, "user-1");
        private final Map<String, Object> executeContext = ImmutableMap.of(RuntimeConstants.EXECUTE_REQUEST_ID, "request-1");
        /**
         * Counter behind the card ids, so the first card is card-1 and each later one gets the
         * next number.
         */
        private int cards;

        @Override
        public void setRunId(String runId) {
        }

        @Override
        public Object getScenarioContext(String key) {
            return scenarioContext.get(key);
        }

        @Override
        public Object getExecuteContext(String key) {
            return executeContext.get(key);
        }

        @Override
        public void setContext(Map<String, Object> context) {
        }

        @Override
        public String sendCard(SendCardReq sendCardReq) {
            // Delegates with no interactive config so both overloads number and print cards the
            // same way.
            return sendCard(sendCardReq, null);
        }

        @Override
        public String updateCard(UpdateCardReq updateCardReq) {
            // Returns the request's bizId and prints nothing.
            return updateCardReq.getBizId();
        }

        @Override
        public String sendCard(SendCardReq sendCardReq, BaseInteractive interactiveConfig) {
            String cardId = "card-" + (++cards);
            System.out.println("  [" + cardId + " for " + executeContext.get(RuntimeConstants.EXECUTE_REQUEST_ID) + "] "
                    + sendCardReq.getTemplateId() + " " + sendCardReq.getCardData());
            return cardId;
        }

        @Override
        public boolean updateCardStreamVar(UpdateCardStreamVarReq updateCardStreamVarReq) {
            return true;
        }
    }

    public static void main(String[] args) {
        // Reads the @Chain label straight off the class, without creating an instance.
        System.out.println("Chain: " + ExampleChain.class.getAnnotation(Chain.class).label());
        // Walks from ExampleChain up to Object, so @ChainField fields declared in any superclass
        // are listed too.
        for (Class<?> type = ExampleChain.class; type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ChainField chainField = field.getAnnotation(ChainField.class);
                if (chainField != null) {
                    System.out.println("  field " + chainField.name() + ": " + chainField.label());
                }
            }
        }
        ExampleChain chain = new ExampleChain();
        // Memory and runtime go in before init and the first run: call reads the user id through
        // the runtime and needs the history the memory supplies.
        chain.setMemory(new ListMemory());
        chain.setRuntime(new ConsoleRuntime());
        chain.init();
        // No arguments means no turns; the same chain and memory serve every argument, so history
        // builds up across them.
        for (String turn : args) {
            Map<String, Object> inputs = new HashMap<>();
            inputs.put("input", turn);
            System.out.println("> " + turn);
            System.out.println(chain.run(inputs).get("output"));
        }
    }
}
