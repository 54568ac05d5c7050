/*
 * Parses an HTML string into a styled Spanned for text views. It uses the compact-mode call on
 * newer Android versions and the older single-argument call otherwise.
 */
package com.drabenex.preguntados.trivialive.v3.utils.extensions;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class StringExtensionsKt {

    public static final Spanned decodeHtml(String html) {
        Intrinsics.checkParameterIsNotNull(html, "$this$decodeHtml");
        Spanned fromHtml;
        // The flag overload exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Compact mode splits block elements with single line breaks, where legacy mode leaves
            // blank lines between them.
            fromHtml = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
            Intrinsics.checkExpressionValueIsNotNull(fromHtml, "Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)");
            return fromHtml;
        }
        fromHtml = Html.fromHtml(html);
        Intrinsics.checkExpressionValueIsNotNull(fromHtml, "Html.fromHtml(this)");
        return fromHtml;
    }
}
