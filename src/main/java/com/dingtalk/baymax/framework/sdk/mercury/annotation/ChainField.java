package com.dingtalk.baymax.framework.sdk.mercury.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义执行链输入字段元数据注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ChainField {

    /**
     * 字段label
     *
     * @return 字段label
     */
    String label();

    /**
     * 字段名称
     *
     * @return 字段名称
     */
    String name();

    /**
     * 字段选项列表
     *
     * @return 字段选项列表
     */
    ChainFieldOption[] options() default {};

    /**
     * 是否可选或必填，默认：false-必填、true-可选
     *
     * @return 是否可选
     */
    boolean optional() default false;

    /**
     * 是否支持添加参数
     *
     * @return 是否配置参数
     */
    boolean additionalParams() default false;

}
