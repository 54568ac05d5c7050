/*
 * Pairs a view with a width and height given at construction and returns them unchanged through
 * getters, without measuring the view.
 */
package com.drabenex.preguntados.ui.widget.holeview.animations;

import android.view.View;

public class LocableView {

    private View mView;
    /**
     * Stored as passed, not read from the view.
     */
    private int mWidth;
    private int mHeight;

    public LocableView(View view, int width, int height){
        mView = view;
        mWidth = width;
        mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public View getView() {
        return mView;
    }

    public int getWidth() {
        return mWidth;
    }

}
