/*
 * Returns a section separator row, reusing the recycled view when one is given and otherwise
 * inflating the separator layout; no data is bound, so the position and item are ignored.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.R;
import com.drabenex.chat.ui.Listable;

public class SectionTitleDelegateAdapter implements DelegateAdapter {

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup, LayoutInflater inflater, Listable item) {

        ViewGroup row;
        if(convertView != null){
            row = (ViewGroup)convertView;
        } else {
            row = (ViewGroup)inflater.inflate(R.layout.list_item_section_separator, viewGroup, false);
        }

        return row;
    }

}
