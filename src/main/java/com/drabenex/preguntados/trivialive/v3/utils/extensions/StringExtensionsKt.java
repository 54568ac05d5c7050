package com.drabenex.preguntados.trivialive.v3.utils.extensions;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class StringExtensionsKt {

    /**
     * Parses HTML markup into styled text for display.
     */
    public static final Spanned decodeHtml(String decodeHtml) {
        Intrinsics.checkParameterIsNotNull(decodeHtml, "$this$decodeHtml");
        Spanned fromHtml;
        // The flag overload exists only from API 24; 63 is FROM_HTML_MODE_COMPACT.
        if (Build.VERSION.SDK_INT >= 24) {
            fromHtml = Html.fromHtml(decodeHtml, 63);
            Intrinsics.checkExpressionValueIsNotNull(fromHtml, "Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)");
            return fromHtml;
        }
        fromHtml = Html.fromHtml(decodeHtml);
        Intrinsics.checkExpressionValueIsNotNull(fromHtml, "Html.fromHtml(this)");
        return fromHtml;
    }
}
