/*
 * Backs the reason list with single selection. check marks one item and clears the one checked
 * before, tracking it by index, and getView renders each row from its item's checked flag. Each
 * row holds two overlapping text views, one styled as selected and one as unselected, and only one
 * of them is visible at a time.
 */
package com.drabenex.preguntados.questionsfactory.ratequestion.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.drabenex.preguntados.R;

import java.util.List;

public class ReportTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReportTypeItem> mItems;
    /**
     * -1 until check is first called; it is tracked separately from the fragment's own selected
     * index.
     */
    private int mSelectedIndex = -1;

    public ReportTypeAdapter(Context context, List<ReportTypeItem> strings) {
        mContext = context;
        mItems = strings;
    }

    public void check(int position) {
        // Only one item is checked at a time, because the previously checked one is cleared first.
        if (mSelectedIndex != -1) {
            mItems.get(mSelectedIndex).setChecked(false);
        }
        mSelectedIndex = position;
        mItems.get(position).setChecked(true);
        // Makes the list call getView again so the swapped visibility shows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ReportTypeItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns null when no row has been checked yet.
     */
    public ReportTypeItem getSelectedItem() {
        if (mSelectedIndex == -1) {
            return null;
        } else {
            return mItems.get(mSelectedIndex);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Rows are recycled; the holder stored in the view's tag avoids repeated findViewById
        // calls on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rate_question_reason_list_item_layout, parent, false);
            holder = new ViewHolder();

            holder.checkbox_unselected = (CheckedTextView) convertView.findViewById(R.id.item_checkbox_unselected);
            holder.checkbox_selected = (CheckedTextView) convertView.findViewById(R.id.item_checkbox_selected);
            holder.hint_textview = (TextView) convertView.findViewById(R.id.item_hint);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReportTypeItem item = getItem(position);

        holder.checkbox_unselected.setText(mContext.getString(item.getReportReason().getNameResourceId()));
        // Both views get the same title, so swapping their visibility changes only the look.
        holder.checkbox_selected.setText(mContext.getString(item.getReportReason().getNameResourceId()));
        holder.hint_textview.setText(mContext.getString(item.getReportReason().getHintResourceId()));

        if (item.isChecked()) {
            holder.checkbox_selected.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden view's space, so the row size does not
            // change when it is checked.
            holder.checkbox_unselected.setVisibility(View.INVISIBLE);
        } else {
            holder.checkbox_selected.setVisibility(View.INVISIBLE);
            holder.checkbox_unselected.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class ViewHolder {
        CheckedTextView checkbox_unselected;
        CheckedTextView checkbox_selected;
        TextView hint_textview;
    }

}
