/*
 * Android view for the view-more row that switches between a text button and a progress bar.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabenex.preguntados.R;

public class StatisticsItemViewMoreView extends LinearLayout {

    private TextView itemText;
    private ProgressBar itemProgressbar;

    public StatisticsItemViewMoreView(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.statistics_item_view_more, this);
        bindViews();
    }

    private void bindViews() {
        itemText = (TextView) findViewById(R.id.item_text);
        itemProgressbar = (ProgressBar) findViewById(R.id.item_progressbar);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden child takes no space in the linear layout. Each
     * method sets both children, leaving exactly one of them visible.
     */
    public void enableButton() {
        itemText.setVisibility(View.VISIBLE);
        itemProgressbar.setVisibility(View.GONE);
    }

    /**
     * Because both children are set here too, calling enableButton afterwards fully restores the
     * button state.
     */
    public void enableLoading() {
        itemText.setVisibility(View.GONE);
        itemProgressbar.setVisibility(View.VISIBLE);
    }
}
