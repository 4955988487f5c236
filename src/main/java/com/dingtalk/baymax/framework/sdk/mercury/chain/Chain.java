/*
 * Base for executable chains: run loads memory variables into the caller's input map, hands that
 * map to the subclass call, then saves the turn to memory and merges inputs with outputs. Memory
 * is used only when a memory is set and autoLoadMemory is null or true. When the outputs carry a
 * stream promise, saving waits until the promise is done. runAsync runs the same synchronous path
 * on CompletableFuture's default executor, and init and both setup methods forward to the memory
 * after the base model.
 */
package com.dingtalk.baymax.framework.sdk.mercury.chain;

import com.alibaba.fastjson.annotation.JSONField;
import com.dingtalk.baymax.framework.sdk.mercury.annotation.ChainField;
import com.dingtalk.baymax.framework.sdk.mercury.constant.Constants;
import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseModel;
import com.dingtalk.baymax.framework.sdk.mercury.interactive.BaseInteractive;
import com.dingtalk.baymax.framework.sdk.mercury.memory.BaseMemory;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.jdeferred2.Promise;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Chain
 */
public abstract class Chain extends BaseModel {

    private static final Logger log = LoggerFactory.getLogger(Chain.class);

    /**
     * memory
     */
    @ChainField(label = "记忆 | Memory", name = "memory")
    private BaseMemory memory;

    /**
     * autoLoadMemory
     */
    @ChainField(label = "是否自动加载记忆", name = "autoLoadMemory")
    private Boolean autoLoadMemory;

    /**
     * Handed to the runtime when a customized chain sends a card. It is optional, so it may be
     * null.
     */
    @ChainField(label = "AI卡片 | AI Card", name = "interactive", optional = true)
    protected BaseInteractive interactive;

    /**
     * verbose
     */
    private boolean verbose;

    @Override
    public void init() {
        super.init();
        if (null != memory) {
            memory.init();
        }
    }

    @Override
    public void setup(Map<String, Object> context) {
        super.setup(context);
        if (null != memory) {
            memory.setup(context);
        }
    }

    @Override
    public void setupSync(Map<String, Object> context) {
        super.setupSync(context);
        if (null != memory) {
            memory.setupSync(context);
        }
    }

    @JSONField(serialize = false)
    public abstract List<String> getInputKeys();

    @JSONField(serialize = false)
    public abstract List<String> getOutputKeys();

    /**
     * 内部调用方法（同步）
     *
     * @param inputs 输入数据
     * @return 输出结果
     */
    protected abstract Map<String, Object> call(Map<String, Object> inputs);

    /**
     * 内部调用方法（异步）
     *
     * @param inputs 输入数据
     * @return 异步返回结果
     */
    protected abstract CompletableFuture<Map<String, Object>> callAsync(Map<String, Object> inputs);

    /**
     * 执行（同步）
     *
     * @param inputs 输入数据
     * @return 输出结果
     */
    public Map<String, Object> run(Map<String, Object> inputs) {
        return this.run(inputs, false);
    }

    /**
     * 执行（同步）
     *
     * @param inputs 输入数据
     * @param returnOnlyOutputs 是否只返回输出结果？
     * @return 输出结果
     */
    public Map<String, Object> run(Map<String, Object> inputs, boolean returnOnlyOutputs) {
        // Mutates and returns the same map, so inputs must be mutable. The original reference
        // passed on to prepOutputs therefore already holds the memory variables.
        Map<String, Object> fullInputs = prepInputs(inputs);
        // pre
        Map<String, Object> outputs = call(fullInputs);
        // post
        return prepOutputs(inputs, outputs, returnOnlyOutputs);
    }

    /**
     * 执行（异步）
     *
     * @param inputs 输入数据
     * @return 输出结果
     */
    public CompletableFuture<Map<String, Object>> runAsync(Map<String, Object> inputs) {
        return this.runAsync(inputs, false);
    }

    /**
     * 执行（异步）
     *
     * @param inputs 输入数据
     * @param returnOnlyOutputs 是否只返回输出结果？
     * @return 输出结果
     */
    public CompletableFuture<Map<String, Object>> runAsync(Map<String, Object> inputs, boolean returnOnlyOutputs) {
        // No executor is given, so this runs on the common fork-join pool, and an exception from
        // run completes the future exceptionally.
        return CompletableFuture.supplyAsync(() -> {
            return this.run(inputs, returnOnlyOutputs);
        });
    }

    /**
     * Copies memory variables over the caller's map with putAll, so a memory key equal to an input
     * key replaces the input value. A null result from memory adds nothing.
     */
    private Map<String, Object> prepInputs(Map<String, Object> inputs) {
        // A null flag counts as enabled; only an explicit false skips loading.
        if (memory != null && (null == autoLoadMemory || autoLoadMemory)) {
            Map<String, Object> external_context = memory.loadMemoryVariables(inputs);
            if (null != external_context) {
                inputs.putAll(external_context);
            }
        }
        return inputs;
    }

    private Map<String, Object> prepOutputs(Map<String, Object> inputs,
            Map<String, Object> outputs,
            boolean returnOnlyOutputs) {
        // outputMap is the map that gets returned. It starts as the subclass's map and may be
        // swapped for a copy or for the clear-memory reply.
        Map<String, Object> outputMap = outputs;
        // Guava immutable maps reject merge and remove, which the promise path below calls, so
        // they are first copied into a HashMap.
        if (outputMap instanceof ImmutableMap) {
            outputMap = new HashMap<>(outputMap);
        }

        if (memory != null && (null == autoLoadMemory || autoLoadMemory)) {
            // Captured before any later reassignment, so the promise callback saves the subclass's
            // outputs even if outputMap becomes the clear-memory reply.
            Map<String, Object> outputsToSave = outputMap;
            // When a stream promise is present, the final text arrives later; on done it
            // overwrites "output", the promise entry is removed, and only then is the context saved.
            Object streamOutputPromise = outputMap.get(Constants.SKILL_OUTPUT_PROMISE_KEY);
            if (streamOutputPromise instanceof Promise) {
                Promise<String, Throwable, String> promise = (Promise<String, Throwable, String>) streamOutputPromise;
                promise.done((result) -> {
                    // merge output
                    outputsToSave.merge(Constants.CONV_USER_OUT_MSG_KEY, result, (oldVal, newVal) -> {
                        log.warn("MergeStrategies:overwrite, key: {}, oldVal: {}, newVal: {}",
                                Constants.CONV_USER_OUT_MSG_KEY, oldVal, newVal);
                        return newVal;
                    });
                    outputsToSave.remove(Constants.SKILL_OUTPUT_PROMISE_KEY);
                    // 把除streamOutputPromise外的所有参数和结果存入记忆
                    memory.saveContext(inputs, outputsToSave);
                }).fail((error) -> {
                    throw new RuntimeException(error);
                });
            } else {
                memory.saveContext(inputs, outputMap);
            }
            // The cast throws ClassCastException if the user input is not a String. A missing key
            // yields null, which never matches the clear command.
            String input = (String) inputs.get(Constants.CONV_USER_IN_MSG_KEY);
            // Only an exact match clears memory, after this turn has been saved unless it waits on
            // a stream promise; the chain's own output is replaced by a fixed reply.
            if (BaseMemory.MAGIC_CMD_CLEAR_MEMORY.equals(input)) {
                memory.clear(inputs);
                outputMap = ImmutableMap.of(Constants.CONV_USER_OUT_MSG_KEY, BaseMemory.MAGIC_RESPONSE_CLEAR_MEMORY);
            }
        }

        // With returnOnlyOutputs, the returned map may be the same map that a pending promise
        // later mutates.
        if (returnOnlyOutputs) {
            return outputMap;
        }
        // Inputs go in first, so an output with the same key wins. The inputs here already include
        // the loaded memory variables.
        Map<String, Object> map = new HashMap<>();
        map.putAll(inputs);
        map.putAll(outputMap);
        return map;
    }

    public BaseInteractive getInteractive() {
        return interactive;
    }

    public void setInteractive(BaseInteractive interactive) {
        this.interactive = interactive;
    }

    public BaseMemory getMemory() {
        return memory;
    }

    public void setMemory(BaseMemory memory) {
        this.memory = memory;
    }

    public Boolean getAutoLoadMemory() {
        return autoLoadMemory;
    }

    public void setAutoLoadMemory(Boolean autoLoadMemory) {
        this.autoLoadMemory = autoLoadMemory;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

}
