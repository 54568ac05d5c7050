/*
 * Wraps an ImageView so that a HoleableVisitor handles it through its ImageView overload.
 * Hole-update registration is left empty.
 */
package com.drabenex.preguntados.ui.widget.holeview.impl;

import android.widget.ImageView;

import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;

public class HoleableImageView implements HoleableView {

    private ImageView mImageView;

    public HoleableImageView(ImageView imageView) {
        mImageView = imageView;
    }

    @Override
    public void accept(final HoleableVisitor visitor) {
        visitor.visit(mImageView);
    }

    /**
     * Leaves the visitor untouched.
     */
    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor visitor) {

    }

}
