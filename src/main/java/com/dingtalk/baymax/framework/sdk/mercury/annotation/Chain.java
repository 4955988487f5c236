package com.dingtalk.baymax.framework.sdk.mercury.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义Chain逻辑元数据注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Chain {

    /**
     * 执行链逻辑名称
     *
     * @return 名称
     */
    String label();

    /**
     * Chain版本，默认：mercury
     *
     * @return 版本
     */
    String version() default "mercury";

    /**
     * Chain分类名称
     *
     * @return 分类名称
     */
    String category() default "定制执行链 | Customized Chains";

    /**
     * Chain描述
     *
     * @return 描述
     */
    String description() default "业务执行链";

}
