/*
 * Creates the PasswordFragment_ subclass rather than PasswordFragment, so the new fragment's
 * services get injected, and attaches the arguments collected by the FragmentBuilder base.
 */
package com.drabenex.gamescommon.login.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class PasswordFragment_$FragmentBuilder_
    extends FragmentBuilder<PasswordFragment_$FragmentBuilder_, PasswordFragment>
{

    @Override
    public PasswordFragment build() {
        PasswordFragment_ fragment_ = new PasswordFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
