package com.alririx.shangfayun.ui.validation;

import java.util.regex.Pattern;

/**
 * Checks mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
 */
public class PhoneValidator {

    /**
     * Stateless, so one shared instance serves all rules.
     */
    private static final PhoneValidator INSTANCE = new PhoneValidator();

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static PhoneValidator getInstance() {
        return INSTANCE;
    }

    public boolean isValid(String phone) {
        // Surrounding spaces are ignored. A second digit of 0 to 2 fails.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
