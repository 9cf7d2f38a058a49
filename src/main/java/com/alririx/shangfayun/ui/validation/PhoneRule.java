/*
 * Hands every value to the shared PhoneValidator, so null and blank input fail.
 */
package com.alririx.shangfayun.ui.validation;

import com.mobsandgeeks.saripaar.AnnotationRule;

public class PhoneRule extends AnnotationRule<Phone, String> {

    protected PhoneRule(Phone phone) {
        super(phone);
    }

    @Override
    public boolean isValid(String data) {
        return PhoneValidator.getInstance().isValid(data);
    }
}
