/*
 * Trims and upper-cases the input, and null fails. Fifteen digits pass with no further check.
 * Eighteen characters need 17 digits plus a digit or X, and the weighted sum of the 17 digits mod
 * 11 selects the required last character from CHECK_CHARS.
 */
package com.alririx.shangfayun.ui.validation;

import com.mobsandgeeks.saripaar.AnnotationRule;

public class IdCardRule extends AnnotationRule<IdCard, String> {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    protected IdCardRule(IdCard idCard) {
        super(idCard);
    }

    @Override
    public boolean isValid(String data) {
        if (data == null) {
            return false;
        }
        String id = data.trim().toUpperCase();
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 57 gives 57 % 11 = 2, so the last character must be X.
        return CHECK_CHARS.charAt(sum % 11) == id.charAt(17);
    }
}
