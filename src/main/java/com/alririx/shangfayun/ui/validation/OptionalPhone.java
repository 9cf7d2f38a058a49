/*
 * Marks a field for OptionalPhoneRule, so blank input passes. It is kept at runtime and
 * field-only, sequence and messageResId default to -1, and message has a default.
 */
package com.alririx.shangfayun.ui.validation;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Saripaar rule: Empty, or a mainland mobile number.
 */
@ValidateUsing(OptionalPhoneRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OptionalPhone {
    int sequence() default -1;

    int messageResId() default -1;

    String message() default "请输入正确的手机号";
}
