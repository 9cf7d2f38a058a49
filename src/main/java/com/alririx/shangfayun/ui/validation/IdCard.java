package com.alririx.shangfayun.ui.validation;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Saripaar rule: A resident identity card number: 18 characters with a valid check character, or the older 15 digits.
 */
@ValidateUsing(IdCardRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IdCard {
    int sequence() default -1;

    /**
     * With -1 no message resource is set, so the message text below applies.
     */
    int messageResId() default -1;

    String message() default "请输入正确的身份证号";
}
