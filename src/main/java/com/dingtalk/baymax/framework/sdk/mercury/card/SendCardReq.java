/*
 * Mutable, serializable request holding a card template, its JSON data, an optional open-callback
 * setup and a tracking id. Either the three-argument constructor or the setters fill it before it
 * is handed to the card sender.
 */
package com.dingtalk.baymax.framework.sdk.mercury.card;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 发送卡片参数
 *
 */
public class SendCardReq implements Serializable {

    /**
     * Although deprecated, it is still set by the three-argument constructor and printed by
     * toString.
     */
    @Deprecated
    private String bizId;
    private String templateId;
    private JSONObject cardData;

    /**
     * Boxed, so it stays null when callback behaviour is left unspecified. It is paired with the
     * route key and URL below.
     */
    private Boolean needOpenCallback;
    private String callbackRouteKey;
    private String callbackUrl;

    /**
     * Neither constructor sets it; only setOutTrackId fills it.
     */
    private String outTrackId;

    public SendCardReq() {
    }

    public SendCardReq(String bizId, String templateId, JSONObject cardData) {
        this.bizId = bizId;
        this.templateId = templateId;
        this.cardData = cardData;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public JSONObject getCardData() {
        return cardData;
    }

    public void setCardData(JSONObject cardData) {
        this.cardData = cardData;
    }

    public Boolean getNeedOpenCallback() {
        return needOpenCallback;
    }

    public void setNeedOpenCallback(Boolean needOpenCallback) {
        this.needOpenCallback = needOpenCallback;
    }

    public String getCallbackRouteKey() {
        return callbackRouteKey;
    }

    public void setCallbackRouteKey(String callbackRouteKey) {
        this.callbackRouteKey = callbackRouteKey;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getOutTrackId() {
        return outTrackId;
    }

    public void setOutTrackId(String outTrackId) {
        this.outTrackId = outTrackId;
    }

    @Override
    public String toString() {
        // Prints only bizId, templateId and cardData, so the callback fields and outTrackId never
        // appear in log output.
        final StringBuilder sb = new StringBuilder("SendCardReq{");
        sb.append("bizId='").append(bizId).append('\'');
        sb.append(", templateId='").append(templateId).append('\'');
        sb.append(", cardData=").append(cardData);
        sb.append('}');
        return sb.toString();
    }
}
