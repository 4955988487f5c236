/*
 * Reads fields of a service result held as a Map, by the keys success, result, errorCode and
 * errorMsg.
 */
package com.dingtalk.baymax.framework.sdk.mercury.util;

import java.util.Map;
import java.util.Objects;

public class ServiceResultUtils {

    @SuppressWarnings("unchecked")
    public static boolean isSuccess(Object serviceResult) {
        if (Objects.isNull(serviceResult)) {
            return false;
        }
        if (!Map.class.isAssignableFrom(serviceResult.getClass())) {
            return false;
        }
        Map<String, Object> map = Map.class.cast(serviceResult);
        Object success = map.get("success");
        if (Objects.isNull(success)) {
            return false;
        }
        return Boolean.parseBoolean(success.toString());
    }

    @SuppressWarnings("unchecked")
    public static Object getResult(Object serviceResult) {
        if (Objects.isNull(serviceResult)) {
            return null;
        }
        // Only null is guarded here, so any other non-Map input fails in Map.class.cast with a
        // ClassCastException, unlike isSuccess. The same holds for the two getters below.
        Map<String, Object> map = Map.class.cast(serviceResult);
        return map.get("result");
    }

    @SuppressWarnings("unchecked")
    public static Object getErrorCode(Object serviceResult) {
        if (Objects.isNull(serviceResult)) {
            return null;
        }
        Map<String, Object> map = Map.class.cast(serviceResult);
        return map.get("errorCode");
    }

    @SuppressWarnings("unchecked")
    public static Object getErrorMsg(Object serviceResult) {
        if (Objects.isNull(serviceResult)) {
            return null;
        }
        Map<String, Object> map = Map.class.cast(serviceResult);
        return map.get("errorMsg");
    }

}
