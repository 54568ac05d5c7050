package com.drabenex.preguntados.questionsfactory.widget.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A titled list dialog of picker items (icon and name); a tap hands the item to the listener. The
 * dialog shows the given list itself, so a caller that changes it calls refreshData.
 */
public class ItemPickerDialog<T extends PickerItem> {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item);
    }

    private final AlertDialog dialog;
    private final ArrayAdapter<T> adapter;

    /**
     * With dismissOnSelect the dialog closes as soon as an item is picked.
     */
    public ItemPickerDialog(Context context, String title, List<T> items,
                            final OnItemSelectedListener<T> listener, final boolean dismissOnSelect) {
        adapter = new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                T item = getItem(position);
                row.setText(item.getNameResource());
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconResource(), 0, 0, 0);
                return row;
            }
        };
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(adapter, null)
                .create();
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            listener.onItemSelected(adapter.getItem(position));
            if (dismissOnSelect) {
                dialog.dismiss();
            }
        });
    }

    public void refreshData() {
        adapter.notifyDataSetChanged();
    }

    public void show() {
        dialog.show();
    }
}
