/*
 * Mutable bean for one trace record, with a plain getter and setter per field and no validation,
 * so a record can be filled in any order. Any string field left unset reads null, and traceTime
 * reads 0.
 */
package com.dingtalk.baymax.framework.sdk.mercury.model;

/**
 * TraceUtils 写出的一条链路日志记录
 */
public class TraceBean {

    /**
     * traceTime is the only primitive field, so it can never be null; every other value, rt
     * included, is held as a String and must already be text when set.
     */
    private long traceTime;
    private String className;
    private String methodName;
    private String methodExecute;
    private String opObject;
    private String status;
    private String rt;
    private String result;

    public long getTraceTime() {
        return traceTime;
    }

    public void setTraceTime(long traceTime) {
        this.traceTime = traceTime;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodExecute() {
        return methodExecute;
    }

    public void setMethodExecute(String methodExecute) {
        this.methodExecute = methodExecute;
    }

    public String getOpObject() {
        return opObject;
    }

    public void setOpObject(String opObject) {
        this.opObject = opObject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
