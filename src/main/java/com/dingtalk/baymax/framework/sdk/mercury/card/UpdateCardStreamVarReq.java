/*
 * Serializable request that streams a value into one named variable of a card. The card is
 * identified by bizId, a mode chooses between replacing and appending, and a flag marks the last
 * chunk.
 */
package com.dingtalk.baymax.framework.sdk.mercury.card;

import java.io.Serializable;

public class UpdateCardStreamVarReq implements Serializable {

    public enum UpdatingMode {
        /**
         * 覆盖
         */
        OVERWRITE,

        /**
         * 追加
         */
        APPEND;
    }

    private String bizId;
    private String streamVar;
    private String value;
    /**
     * Stays null when built with the no-argument constructor and never set, because nothing here
     * supplies a default.
     */
    private UpdatingMode updatingMode;
    /**
     * Primitive, so the no-argument constructor leaves it false rather than null.
     */
    private boolean finalUpdate;

    public UpdateCardStreamVarReq() {
    }

    /**
     * Sets all five fields at once, which gives the same result as the no-argument constructor
     * followed by the setters.
     */
    public UpdateCardStreamVarReq(String bizId, String streamVar, String value, UpdatingMode updatingMode, boolean finalUpdate) {
        this.bizId = bizId;
        this.streamVar = streamVar;
        this.value = value;
        this.updatingMode = updatingMode;
        this.finalUpdate = finalUpdate;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getStreamVar() {
        return streamVar;
    }

    public void setStreamVar(String streamVar) {
        this.streamVar = streamVar;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public UpdatingMode getUpdatingMode() {
        return updatingMode;
    }

    public void setUpdatingMode(UpdatingMode updatingMode) {
        this.updatingMode = updatingMode;
    }

    public boolean isFinalUpdate() {
        return finalUpdate;
    }

    public void setFinalUpdate(boolean finalUpdate) {
        this.finalUpdate = finalUpdate;
    }
}
