/*
 * Serializable result of a model call. It holds nested generations, a free-form output map and a
 * transient promise for streamed output.
 */
package com.dingtalk.baymax.framework.sdk.mercury.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jdeferred2.Promise;

public class LLMResult implements Serializable {
    private List<List<Generation>> generations;
    private Map<String, Object> llmOutput;

    /**
     * Transient, so Java serialization drops it and a deserialized result holds null here.
     * BaseLLM.predict waits on it only when it is non-null.
     */
    private transient Promise<String, Throwable, String> streamOutputPromise;

    /**
     * Returns null when the outer list or its first inner list is null or empty; otherwise returns
     * element [0][0].
     */
    public Generation getGeneration() {
        if (generations == null || generations.size() == 0) {
            return null;
        }
        List<Generation> generationList = generations.get(0);
        if (generationList == null || generationList.size() == 0) {
            return null;
        }
        return generationList.get(0);
    }

    public List<List<Generation>> getGenerations() {
        return generations;
    }

    public void setGenerations(List<List<Generation>> generations) {
        this.generations = generations;
    }

    public Map<String, Object> getLlmOutput() {
        return llmOutput;
    }

    public void setLlmOutput(Map<String, Object> llmOutput) {
        this.llmOutput = llmOutput;
    }

    public Promise<String, Throwable, String> getStreamOutputPromise() {
        return streamOutputPromise;
    }

    public void setStreamOutputPromise(Promise<String, Throwable, String> streamOutputPromise) {
        this.streamOutputPromise = streamOutputPromise;
    }
}
