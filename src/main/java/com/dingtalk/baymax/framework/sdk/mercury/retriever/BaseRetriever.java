/*
 * Defines the retrieval contract: subclasses turn a query, a topK value and a free-form parameter
 * map into a list of Document.
 */
package com.dingtalk.baymax.framework.sdk.mercury.retriever;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseModel;
import com.dingtalk.baymax.framework.sdk.mercury.domain.Document;

import java.util.List;
import java.util.Map;

public abstract class BaseRetriever extends BaseModel {

    public abstract List<Document> getRelevantDocuments(String query, final Integer topK, final Map<String, Object> params);

}
