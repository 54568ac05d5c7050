/*
 * Wraps a platform AlertDialog that lists the given strings and reports the tapped one to a
 * listener. The dialog is built once in the constructor, and each show() call displays that same
 * instance.
 */
package com.drabenex.preguntados.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.List;

public class TownPickerDialog {

    private AlertDialog mAlertDialog;
    private int pickerId;


    public TownPickerDialog(Context context, final List<String> items, final OnTownSelectedListener listener) {
        AlertDialog.Builder builder = createAlertBuilder(context);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, android.R.id.text1, items);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's position, and the adapter shows this same items list,
                // so indexing it returns the tapped string.
                listener.onTownSelected(items.get(which));

            }

        });

        // Cancelling with back or an outside tap calls no listener method, so callers get no
        // signal in that case.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {

            }
        });

        mAlertDialog = builder.create();
    }

    private AlertDialog.Builder createAlertBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }


    public void show() {
        mAlertDialog.show();
    }

    public interface OnTownSelectedListener {
        void onTownSelected(String town);
    }

}
