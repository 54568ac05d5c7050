package com.drabenex.triviacommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gallery's grid: a RecyclerView laid out in rows of COLUMNS square tiles.
 */
public class CustomGridView extends RecyclerView {

    public static final int COLUMNS = 3;

    public CustomGridView(Context context) {
        this(context, null);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setHasFixedSize(true);
    }
}
