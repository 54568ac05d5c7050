/*
 * Declares three private string constants, each holding its own name as its value.
 */
package com.drabenex.preguntados.widgets;

public final class WebViewActivityKt {
    private static final String POST_DATA_EXTRA = "POST_DATA_EXTRA";
    private static final String TITLE_EXTRA = "TITLE_EXTRA";
    private static final String URL_EXTRA = "URL_EXTRA";
}
