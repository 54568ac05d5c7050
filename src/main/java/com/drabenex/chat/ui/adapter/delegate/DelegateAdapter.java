package com.drabenex.chat.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.ui.Listable;

/**
 * Builds the row of one view type for a list adapter; the adapters keep one delegate per type.
 */
public interface DelegateAdapter {
    View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Listable item);
}
