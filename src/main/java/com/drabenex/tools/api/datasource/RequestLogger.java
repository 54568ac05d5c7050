package com.drabenex.tools.api.datasource;

import android.content.Context;

/**
 * The AndroidAnnotations bean (RequestLogger_) that the data sources are given; it holds the
 * application context.
 */
public class RequestLogger {

    protected Context context;

    protected void afterInject() {
    }
}
