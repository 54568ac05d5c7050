/*
 * Lists the error categories a waterfall attempt can report, each paired with the short lowercase
 * string that tracking writes out for it.
 */
package com.drabenex.ads.core.space.domain.tracking.waterfall;

public enum WaterfallErrorName {
    CONFIGURATION("config"), CLASSNAME("classname"), TIMEOUT("timeout"), NETWORK("network"),
    UNHANDLED("unhandled"), INITIALIZATION("init");

    WaterfallErrorName(String value) {
        this.value = value;
    }

    private final String value;

    public final String getValue() {
        return value;
    }
}
