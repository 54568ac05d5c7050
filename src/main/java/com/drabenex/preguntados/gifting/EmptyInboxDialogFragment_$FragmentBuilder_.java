/*
 * Builds the generated EmptyInboxDialogFragment_ subclass and gives it the argument bundle
 * collected by the FragmentBuilder base class.
 */
package com.drabenex.preguntados.gifting;

import org.androidannotations.api.builder.FragmentBuilder;

public class EmptyInboxDialogFragment_$FragmentBuilder_
    extends FragmentBuilder<EmptyInboxDialogFragment_$FragmentBuilder_, EmptyInboxDialogFragment>
{


    @Override
    public EmptyInboxDialogFragment build() {
        EmptyInboxDialogFragment_ fragment_ = new EmptyInboxDialogFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
