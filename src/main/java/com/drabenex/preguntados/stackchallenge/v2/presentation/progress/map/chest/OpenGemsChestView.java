/*
 * Open chest with gems, built as OpenChestView plus its own inflated layout; ChestView makes it
 * visible only when a reward's type is GEMS, and it shows no text.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map.chest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.drabenex.preguntados.R;

public final class OpenGemsChestView extends OpenChestView {

    public OpenGemsChestView(Context context) {
        this(context, null);
    }

    public OpenGemsChestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenGemsChestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_stack_ch_open_gems_chest, this);
    }
}
