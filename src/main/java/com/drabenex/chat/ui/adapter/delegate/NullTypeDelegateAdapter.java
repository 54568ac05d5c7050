/*
 * Draws the placeholder row used when the adapter's item lookup returned null. It inflates the
 * null-type layout once, returns recycled views as they are, and never reads the item.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.R;
import com.drabenex.chat.ui.Listable;

public class NullTypeDelegateAdapter implements DelegateAdapter {
    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Listable item) {
        return convertView == null ? (ViewGroup) inflater.inflate(R.layout.list_item_null_type, parent, false) :
                (ViewGroup) convertView;
    }
}
