package com.alririx.shangfayun.ui.validation;

import com.mobsandgeeks.saripaar.AnnotationRule;

import java.util.regex.Pattern;

public class OptionalEmailRule extends AnnotationRule<OptionalEmail, String> {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    protected OptionalEmailRule(OptionalEmail optionalEmail) {
        super(optionalEmail);
    }

    @Override
    public boolean isValid(String data) {
        return data == null || data.trim().isEmpty() || EMAIL.matcher(data.trim()).matches();
    }
}
