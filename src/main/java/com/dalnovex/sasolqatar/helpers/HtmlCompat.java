package com.dalnovex.sasolqatar.helpers;

import android.text.Spanned;

/**
 * Renders the server's HTML texts the same way on every Android version.
 */
public final class HtmlCompat {

    private HtmlCompat() {
    }

    public static Spanned fromHtml(String source) {
        return androidx.core.text.HtmlCompat.fromHtml(source, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
