/*
 * Null or whitespace-only input passes. Anything else goes to the shared PhoneValidator, which
 * trims it before matching.
 */
package com.alririx.shangfayun.ui.validation;

import com.mobsandgeeks.saripaar.AnnotationRule;

public class OptionalPhoneRule extends AnnotationRule<OptionalPhone, String> {

    protected OptionalPhoneRule(OptionalPhone optionalPhone) {
        super(optionalPhone);
    }

    @Override
    public boolean isValid(String data) {
        return data == null || data.trim().isEmpty() || PhoneValidator.getInstance().isValid(data);
    }
}
