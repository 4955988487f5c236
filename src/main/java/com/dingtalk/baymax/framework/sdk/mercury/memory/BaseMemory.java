package com.dingtalk.baymax.framework.sdk.mercury.memory;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseModel;

import java.util.List;
import java.util.Map;

/**
 * 基础记忆类
 */
public abstract class BaseMemory extends BaseModel {

    /**
     * User-visible command and reply text for clearing memory; editing them changes what users
     * type and see.
     */
    public static final String MAGIC_CMD_CLEAR_MEMORY = "新对话";
    public static final String MAGIC_RESPONSE_CLEAR_MEMORY = "已为您清除记忆，接下来让我们开始新的对话";

    /**
     * 记忆在提示中的变量键。
     */
    public abstract List<String> memoryVariables();

    /**
     * 返回提示的键-值对。
     *
     * @return 包含加载的参数的字符串键 String 对象的字典。
     */
    public abstract Map<String, Object> loadMemoryVariables(Map<String, Object> inputs);

    /**
     * 使用此内存中的上下文保存上下文。
     *
     * @param inputs  提供输入的字典。
     * @param outputs 提供输出的字典。
     */
    public abstract void saveContext(Map<String, Object> inputs, Map<String, Object> outputs);

    /**
     * 清除内存内容。
     */
    public abstract void clear();

    /**
     * 有的 memory 需要传入 inputs 去实现清除 memory 的业务逻辑，例如删除 orm 的数据；默认调用 clear()
     */
    public void clear(Map<String, Object> inputs) {
        clear();
    }

}
