package com.drabenex.tools.widget.adapter;

/**
 * A row that FilterableCommonListAdapter matches against the filter text.
 */
public interface IFilterableSource {

    String getFilterableSource();
}
