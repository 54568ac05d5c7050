/*
 * Wraps a ProgressBar so that a HoleableVisitor handles it through its ProgressBar overload.
 * Hole-update registration is left empty.
 */
package com.drabenex.preguntados.ui.widget.holeview.impl;

import android.widget.ProgressBar;

import com.drabenex.preguntados.ui.widget.holeview.HoleUpdateRegisterVisitor;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HoleableVisitor;

public class HoleableProgressBar implements HoleableView {

    private ProgressBar mProgressBar;

    public HoleableProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    @Override
    public void accept(final HoleableVisitor visitor) {
        visitor.visit(mProgressBar);
    }

    /**
     * Leaves the visitor untouched.
     */
    @Override
    public void registerForHoleUpdate(HoleUpdateRegisterVisitor visitor) {

    }

}
