/*
 * Serializable request pairing a card's bizId with replacement JSON data. Either constructor or
 * the setters fill it, and nothing here checks for null.
 */
package com.dingtalk.baymax.framework.sdk.mercury.card;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 更新卡片参数
 *
 */
public class UpdateCardReq implements Serializable {

    private String bizId;
    private JSONObject cardData;

    public UpdateCardReq() {
    }

    /**
     * Keeps the given JSONObject reference, so later changes to that object show through this
     * request.
     */
    public UpdateCardReq(String bizId, JSONObject cardData) {
        this.bizId = bizId;
        this.cardData = cardData;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public JSONObject getCardData() {
        return cardData;
    }

    public void setCardData(JSONObject cardData) {
        this.cardData = cardData;
    }
}
