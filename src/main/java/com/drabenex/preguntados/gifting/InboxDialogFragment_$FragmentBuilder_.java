/*
 * Creates an InboxDialogFragment_ and attaches the builder's args bundle as its arguments; this
 * builder adds no setters of its own.
 */
package com.drabenex.preguntados.gifting;

import org.androidannotations.api.builder.FragmentBuilder;

public class InboxDialogFragment_$FragmentBuilder_ extends FragmentBuilder<InboxDialogFragment_$FragmentBuilder_, InboxDialogFragment> {

    @Override
    public InboxDialogFragment build() {
        InboxDialogFragment_ fragment = new InboxDialogFragment_();
        fragment.setArguments(args);
        return fragment;
    }

}
