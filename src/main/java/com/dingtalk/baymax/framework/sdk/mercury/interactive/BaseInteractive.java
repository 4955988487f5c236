/*
 * Abstract model for interactive output. Subclasses name an output key and build interactive data
 * from a parameter map plus raw data. The interactive type is a mutable field that is set from
 * outside.
 */
package com.dingtalk.baymax.framework.sdk.mercury.interactive;

import com.dingtalk.baymax.framework.sdk.mercury.domain.BaseModel;

import java.util.Map;

public abstract class BaseInteractive extends BaseModel {
    protected InteractiveTypeEnum interactiveType;

    public abstract String outputKey();

    public abstract Object getInteractiveData(Map<String, Object> parameterMap, Object rawData);

    public InteractiveTypeEnum getInteractiveType() {
        return interactiveType;
    }

    public void setInteractiveType(InteractiveTypeEnum interactiveType) {
        this.interactiveType = interactiveType;
    }
}
