package com.drabenex.gamescommon.analyticsevent;

/**
 * A native ad on the dashboard list: where it was placed (from, table) and its ad unit's format; the event id
 * tells a shown ad from a failed one.
 */
public class NativeAdEvent extends CommonBaseEvent {

    public void setFrom(String from) {
        setParameter("from", from);
    }

    public void setTable(String table) {
        setParameter("table", table);
    }

    public void setFormat(String format) {
        setParameter("format", format);
    }
}
