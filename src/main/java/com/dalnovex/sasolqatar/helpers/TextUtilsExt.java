package com.dalnovex.sasolqatar.helpers;

/**
 * String checks that android.text.TextUtils lacks.
 */
public final class TextUtilsExt {

    private TextUtilsExt() {
    }

    public static boolean isNullOrWhiteSpace(String text) {
        return text == null || text.trim().isEmpty();
    }
}
