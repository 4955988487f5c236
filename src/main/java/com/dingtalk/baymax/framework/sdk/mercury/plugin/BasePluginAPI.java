/*
 * Holds the descriptive metadata of one plugin API used as a tool: identifiers, the model-facing
 * name and description, field schemas for input, configuration and output, examples, feature
 * flags, initialization parameters and authentication. Every field is a plain property with a
 * getter and setter, so callers fill in an instance field by field and nothing is validated.
 * getMetaForModel is the one derived view: it picks the fields meant to describe the API to a
 * model and packs them into a JSON object.
 */
package com.dingtalk.baymax.framework.sdk.mercury.plugin;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Abstract, so only subclasses are instantiated; the fields are protected so subclasses can read
 * and write them directly as well as through the accessors.
 */
public abstract class BasePluginAPI extends BaseTool {
    protected String openApiId;

    protected String pluginInstanceId;

    protected String pluginId;

    protected String version;

    protected String apiId;

    protected String unifiedAppId;

    protected String type;

    protected String nameForModel;

    protected String descriptionForModel;

    /**
     * 动作执行所需要的API入参
     */
    protected Map<String, ItemMeta> inputForModel;

    /**
     * 动作执行所需要的系统配置
     */
    protected Map<String, ItemMeta> configForModel;

    /**
     * 动作执行完毕的出参，作为observation
     */
    protected Map<String, ItemMeta> outputForModel;

    /**
     * 样例
     */
    protected String example;

    /**
     * 扩展特性参数
     */
    protected JSONObject feature;

    /**
     * Plugin 初始化参数
     */
    protected ToolConfigParam apiConfigParam;

    /**
     * 鉴权信息
     */
    protected ToolAuthentication authentication;

    /**
     * input field value example for scenario
     */
    protected Map<String, Object> inputExamples;

    /**
     * background info for scenario
     */
    protected List<String> backgroundInfo;

    public String getOpenApiId() {
        return openApiId;
    }

    public void setOpenApiId(String openApiId) {
        this.openApiId = openApiId;
    }

    public String getPluginInstanceId() {
        return pluginInstanceId;
    }

    public void setPluginInstanceId(String pluginInstanceId) {
        this.pluginInstanceId = pluginInstanceId;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public String getUnifiedAppId() {
        return unifiedAppId;
    }

    public void setUnifiedAppId(String unifiedAppId) {
        this.unifiedAppId = unifiedAppId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNameForModel() {
        return nameForModel;
    }

    public void setNameForModel(String nameForModel) {
        this.nameForModel = nameForModel;
    }

    public String getDescriptionForModel() {
        return descriptionForModel;
    }

    public void setDescriptionForModel(String descriptionForModel) {
        this.descriptionForModel = descriptionForModel;
    }

    public Map<String, ItemMeta> getInputForModel() {
        return inputForModel;
    }

    public void setInputForModel(Map<String, ItemMeta> inputForModel) {
        this.inputForModel = inputForModel;
    }

    public Map<String, ItemMeta> getConfigForModel() {
        return configForModel;
    }

    public void setConfigForModel(Map<String, ItemMeta> configForModel) {
        this.configForModel = configForModel;
    }

    public Map<String, ItemMeta> getOutputForModel() {
        return outputForModel;
    }

    public void setOutputForModel(Map<String, ItemMeta> outputForModel) {
        this.outputForModel = outputForModel;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public JSONObject getFeature() {
        return feature;
    }

    public void setFeature(JSONObject feature) {
        this.feature = feature;
    }

    public ToolConfigParam getApiConfigParam() {
        return apiConfigParam;
    }

    public void setApiConfigParam(ToolConfigParam apiConfigParam) {
        this.apiConfigParam = apiConfigParam;
    }

    public ToolAuthentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(ToolAuthentication authentication) {
        this.authentication = authentication;
    }

    public Map<String, Object> getInputExamples() {
        return inputExamples;
    }

    public void setInputExamples(Map<String, Object> inputExamples) {
        this.inputExamples = inputExamples;
    }

    public List<String> getBackgroundInfo() {
        return backgroundInfo;
    }

    public void setBackgroundInfo(List<String> backgroundInfo) {
        this.backgroundInfo = backgroundInfo;
    }

    /**
     * Builds a new JSON object with six keys. apiId, nameForModel, descriptionForModel and example
     * are copied as they are, while inputForModel and outputForModel are each serialized by
     * fastjson into a JSON string. A reader therefore sees those two as string values that need a
     * second parse, not as nested objects. Configuration, feature, initialization parameters,
     * authentication, input examples and background info are left out, so changing them never
     * alters this output. A fresh object is created on every call, so callers may modify the
     * result without touching the plugin.
     */
    public JSONObject getMetaForModel() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apiId", apiId);
        jsonObject.put("nameForModel", nameForModel);
        jsonObject.put("descriptionForModel", descriptionForModel);
        // Each ItemMeta is rendered through fastjson's bean serialization, so the content of this
        // string depends on ItemMeta's getters.
        jsonObject.put("inputForModel", JSONObject.toJSONString(inputForModel));
        jsonObject.put("outputForModel", JSONObject.toJSONString(outputForModel));
        jsonObject.put("example", example);
        return jsonObject;
    }
}
