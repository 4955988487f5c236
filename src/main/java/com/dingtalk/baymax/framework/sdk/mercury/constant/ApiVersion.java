/*
 * Enum with one constant whose getVersion() yields "mercury", the string ChainTest expects in a
 * chain's version field.
 */
package com.dingtalk.baymax.framework.sdk.mercury.constant;

/**
 * SDK接口版本
 */
public enum ApiVersion {
    MERCURY("mercury");

    private String version;

    ApiVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
