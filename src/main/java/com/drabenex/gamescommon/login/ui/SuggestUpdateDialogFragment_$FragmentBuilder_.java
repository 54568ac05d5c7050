/*
 * Returns a SuggestUpdateDialogFragment_ carrying the arguments gathered by the FragmentBuilder
 * base, so the dialog gets its analytics logger injected when it is created.
 */
package com.drabenex.gamescommon.login.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class SuggestUpdateDialogFragment_$FragmentBuilder_
    extends FragmentBuilder<SuggestUpdateDialogFragment_$FragmentBuilder_, SuggestUpdateDialogFragment>
{

    @Override
    public SuggestUpdateDialogFragment build() {
        SuggestUpdateDialogFragment_ fragment_ = new SuggestUpdateDialogFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
