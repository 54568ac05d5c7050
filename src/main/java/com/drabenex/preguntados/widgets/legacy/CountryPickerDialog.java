/*
 * Builds an AlertDialog around an ArrayAdapter whose rows show each item's name with its flag
 * drawable at the row's start. The click listener is attached to the dialog's list view rather
 * than passed to setAdapter. As a result, whether the dialog closes after a pick depends only on
 * dismissOnSelect. show just displays the dialog built in the constructor.
 */
package com.drabenex.preguntados.widgets.legacy;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drabenex.preguntados.widgets.legacy.adapter.BaseCountryItem;

import java.util.List;

/**
 * A list dialog of countries (flag and name); a tap hands the country to the listener.
 */
public class CountryPickerDialog<T extends BaseCountryItem> {

    public interface OnCountrySelectedListener<T> {
        void onCountrySelected(T country);
    }

    private final AlertDialog dialog;

    /**
     * With dismissOnSelect the dialog closes as soon as a country is picked.
     */
    public CountryPickerDialog(Context context, List<T> countries,
                               final OnCountrySelectedListener<T> listener, final boolean dismissOnSelect) {
        // getView reuses the platform row, which the cast treats as a single TextView. It replaces
        // the row's text with getName and its start drawable with getDrawable, so toString isn't
        // what the row shows.
        final ArrayAdapter<T> adapter = new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, countries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                T country = getItem(position);
                row.setText(country.getName());
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(country.getDrawable(getContext()), null, null, null);
                return row;
            }
        };
        dialog = new AlertDialog.Builder(context)
                .setAdapter(adapter, null)
                .create();
        // The position indexes the adapter, which holds the countries in the given list order. The
        // listener is told before any dismiss, so it gets the country even when the dialog then
        // closes.
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            listener.onCountrySelected(adapter.getItem(position));
            if (dismissOnSelect) {
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
