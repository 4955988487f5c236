/*
 * Defines the splitting contract: subclasses break one text string into a list of Document.
 */
package com.dingtalk.baymax.framework.sdk.mercury.transformer;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseModel;
import com.dingtalk.baymax.framework.sdk.mercury.domain.Document;

import java.util.List;

public abstract class BaseTextSplitter extends BaseModel {

    public abstract List<Document> getSplitterText(String text);

}
