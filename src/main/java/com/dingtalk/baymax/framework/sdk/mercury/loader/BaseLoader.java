/*
 * Abstract model whose subclasses produce a list of Document objects from load, which takes no
 * arguments.
 */
package com.dingtalk.baymax.framework.sdk.mercury.loader;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseModel;
import com.dingtalk.baymax.framework.sdk.mercury.domain.Document;

import java.util.List;

/**
 *
 * 基础加载类
 */
public abstract class BaseLoader extends BaseModel {

    public abstract List<Document> load();
}
