/*
 * Builds a ResetFragment_ instead of a plain ResetFragment so injection happens, and gives it the
 * arguments gathered by the FragmentBuilder base.
 */
package com.drabenex.gamescommon.login.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class ResetFragment_$FragmentBuilder_
    extends FragmentBuilder<ResetFragment_$FragmentBuilder_, ResetFragment>
{

    @Override
    public ResetFragment build() {
        ResetFragment_ fragment_ = new ResetFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
