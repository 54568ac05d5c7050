package com.drabenex.preguntados.widgets.legacy.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Silently suppresses any exception thrown by the super class and reports that it can't scroll.
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager calls this to ask whether a child view can scroll by dx before the pager takes
        // the drag. A false result, including after a failed check, lets the pager handle the
        // swipe.
        try {
            return super.canScroll(v, checkV, dx, x, y);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
