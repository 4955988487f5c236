/*
 * Describes how a tool call is authenticated: an authorization type, plus where the credential is
 * sent and under what name. Instances come either from the shared DEFAULT (application
 * authorization, credential in a header) or from of(JSONObject). That method reads an "auth"
 * section of a runtime descriptor and returns null when the section is absent or incomplete. The
 * nested enums turn descriptor strings into values and fall back to a default for unknown text
 * rather than failing.
 */
package com.dingtalk.baymax.framework.sdk.mercury.plugin;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Strings;

import java.util.Objects;

public class ToolAuthentication {

    /**
     * Initialized through the private of(), which can use HEADER_ACCESS_TOKEN_NAME even though it
     * is declared later, because a static final String set from a literal is a compile-time
     * constant. The same instance is also returned by of(JSONObject), so changes made through its
     * setters are seen by every holder.
     */
    public static final ToolAuthentication DEFAULT = of();

    //鉴权方式
    private AuthType type;

    //校验入参
    private VerificationParam verificationParam;

    public static class VerificationParam {
        private Location location;
        private String name;

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public enum AuthType {
        //鉴权类型-应用授权
        APPLICATION("application"),
        //鉴权类型-委托授权
        DELEGATED("delegated");

        private String type;

        AuthType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Matching is exact and case-sensitive; null, an unknown value or a different case such as
         * "Delegated" all yield APPLICATION.
         */
        public static AuthType parse(String type) {
            for (AuthType t : AuthType.values()) {
                if (Objects.equals(t.getType(), type)) {
                    return t;
                }
            }
            return AuthType.APPLICATION;
        }
    }

    public enum Location {
        QUERY("query"),
        HEADER("header");

        private String location;

        Location(String location) {
            this.location = location;
        }

        public String getLocation() {
            return location;
        }

        /**
         * Same fallback rule: anything other than exactly "query" or "header", e.g. "QUERY",
         * yields HEADER.
         */
        public static Location parse(String location) {
            for (Location t : Location.values()) {
                if (Objects.equals(t.getLocation(), location)) {
                    return t;
                }
            }
            return Location.HEADER;
        }
    }

    private static final String HEADER_ACCESS_TOKEN_NAME = "x-acs-dingtalk-access-token";

    private static ToolAuthentication of() {
        ToolAuthentication toolAuthentication = new ToolAuthentication();
        toolAuthentication.setType(AuthType.APPLICATION);
        VerificationParam verificationParam = new VerificationParam();
        verificationParam.setLocation(Location.HEADER);
        verificationParam.setName(HEADER_ACCESS_TOKEN_NAME);
        toolAuthentication.setVerificationParam(verificationParam);
        return toolAuthentication;
    }

    private static final String MANIFEST_AUTH_KEY = "auth";

    private static final String MANIFEST_AUTH_TYPE_KEY = "type";

    private static final String MANIFEST_AUTH_VERIFICATION_PARAM_KEY = "verification_param";

    private static final String MANIFEST_AUTH_VERIFICATION_PARAM_LOCATION_KEY = "in";

    private static final String MANIFEST_AUTH_VERIFICATION_PARAM_NAME_KEY = "name";

    public static ToolAuthentication of(JSONObject abilityForRuntime) {
        if (abilityForRuntime == null) {
            return null;
        }
        JSONObject authObj = abilityForRuntime.getJSONObject(MANIFEST_AUTH_KEY);
        if (authObj == null) {
            return null;
        }

        ToolAuthentication toolAuthentication = new ToolAuthentication();

        String typeString = authObj.getString(MANIFEST_AUTH_TYPE_KEY);
        JSONObject verificationParamObj = authObj.getJSONObject(MANIFEST_AUTH_VERIFICATION_PARAM_KEY);

        // A missing or empty type, or a missing verification_param object, makes the whole section
        // unusable, so null is returned rather than a partial object.
        if (Strings.isNullOrEmpty(typeString) || verificationParamObj == null) {
            return null;
        }

        toolAuthentication.setType(AuthType.parse(authObj.getString(MANIFEST_AUTH_TYPE_KEY)));

        String in = verificationParamObj.getString(MANIFEST_AUTH_VERIFICATION_PARAM_LOCATION_KEY);
        String name = verificationParamObj.getString(MANIFEST_AUTH_VERIFICATION_PARAM_NAME_KEY);
        // An incomplete verification_param falls back to DEFAULT, which drops the type just
        // parsed: {"type":"delegated","verification_param":{"in":"query"}} yields APPLICATION in a
        // header, not DELEGATED.
        if (Strings.isNullOrEmpty(in) || Strings.isNullOrEmpty(name)) {
            return DEFAULT;
        }

        VerificationParam verificationParam = new VerificationParam();
        verificationParam.setLocation(Location.parse(in));
        verificationParam.setName(name);
        toolAuthentication.setVerificationParam(verificationParam);

        return toolAuthentication;
    }

    public AuthType getType() {
        return type;
    }

    public void setType(AuthType type) {
        this.type = type;
    }

    public VerificationParam getVerificationParam() {
        return verificationParam;
    }

    public void setVerificationParam(VerificationParam verificationParam) {
        this.verificationParam = verificationParam;
    }

}
