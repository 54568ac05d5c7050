/*
 * Draws a date separator row. It inflates the section layout or reuses the recycled one, writes
 * the message date as day and month name in the default locale in upper case, and leaves the row
 * disabled with no click listener. For example, in English a date of 5 March formats as "5 MARCH
 * ", with the pattern's trailing space.
 */
package com.drabenex.chat.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenex.chat.R;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.ui.Listable;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateSectionDelegateAdapter implements DelegateAdapter {
    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater, Listable item) {
        ViewGroup selectedView = convertView == null ? (ViewGroup) inflater.inflate(R.layout.list_item_date_section, parent, false) :
                (ViewGroup) convertView;

        if (item instanceof ChatMessage) {
            ChatMessage message = (ChatMessage) item;

            SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM ", Locale.getDefault());
            // If the message has no date, the recycled row keeps the text it showed before.
            if (message.getDate() != null) {
                String mDate = dateFormat.format(message.getDate()).toUpperCase(Locale.getDefault());
                TextView mDate_section = (TextView) selectedView.findViewById(R.id.tv_date_section);
                mDate_section.setText(mDate);
            }

            selectedView.setEnabled(false);
            selectedView.setOnClickListener(null);
        }

        return selectedView;
    }
}
