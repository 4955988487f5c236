package com.dingtalk.baymax.framework.sdk.mercury.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Chain入参字段选项元数据注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ChainFieldOption {

    /**
     * 选项label，选项名称
     *
     * @return 选项名称
     */
    String label();

    /**
     * 选项name，选项真实值
     * @return 实际名称
     */
    String name();

}
