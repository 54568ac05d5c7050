package com.drabenex.preguntados.ui.rankings.adapter.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Section header row of a list: a coloured band with a title on the left and one on the right.
 */
public class ListSectionHeaderView extends LinearLayout {

    private final TextView leftTitle;
    private final TextView rightTitle;

    public ListSectionHeaderView(Context pContext) {
        super(pContext);
        setOrientation(HORIZONTAL);
        leftTitle = new TextView(pContext);
        rightTitle = new TextView(pContext);
        rightTitle.setGravity(Gravity.END);
        addView(leftTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setHeaderColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftTitle(String title) {
        leftTitle.setText(title);
    }

    public void setRightTitle(String title) {
        rightTitle.setText(title);
    }
}
