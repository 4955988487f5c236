/*
 * Mutable type-and-description pair for one input or output item of a plugin API; PluginTest shows
 * getMetaForModel serialising a name-to-ItemMeta map into JSON text.
 */
package com.dingtalk.baymax.framework.sdk.mercury.plugin;

/**
 * 一个参数项的元数据：类型和描述
 */
public class ItemMeta {

    /**
     * 参数类型
     */
    private String type;

    /**
     * 参数描述
     */
    private String description;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
