/*
 * Carries the outcome of one tool execution: its output, whether execution was interrupted, and an
 * optional authentication payload.
 */
package com.dingtalk.baymax.framework.sdk.mercury.plugin;

import java.io.Serializable;

public class ToolExecuteResult implements Serializable {

    private Object output;

    private boolean interrupted;

    private Object authentication;

    /**
     * The single-argument constructor leaves interrupted at its default of false.
     */
    public ToolExecuteResult(Object output) {
        this.setOutput(output);
    }

    public ToolExecuteResult(Object output, boolean interrupted) {
        this.setOutput(output);
        this.setInterrupted(interrupted);
    }

    /**
     * Builds a result whose output is null and whose interrupted flag is false, holding only the
     * given login information as its authentication.
     */
    public static ToolExecuteResult toConfirmAuth(Object loginAuthInfo) {
        ToolExecuteResult toolExecuteResult = new ToolExecuteResult(null);
        toolExecuteResult.setAuthentication(loginAuthInfo);
        return toolExecuteResult;
    }

    public Object getOutput() {
        return output;
    }

    public void setOutput(Object output) {
        this.output = output;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

    public Object getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Object authentication) {
        this.authentication = authentication;
    }
}
