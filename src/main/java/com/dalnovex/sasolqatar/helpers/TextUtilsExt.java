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

    /**
     * The Arabic text as the server sent it, for storing: the models' Arabic getters prefix the
     * right-to-left mark, and reading a stored row back through them adds it again.
     */
    public static String asSent(String markedArabic) {
        return markedArabic.substring(1);
    }
}
