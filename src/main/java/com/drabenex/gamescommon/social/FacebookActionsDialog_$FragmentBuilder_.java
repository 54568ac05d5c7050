/*
 * Builds a FacebookActionsDialog by creating the FacebookActionsDialog_ subclass and giving it the
 * argument bundle collected by the FragmentBuilder base.
 */
package com.drabenex.gamescommon.social;

import org.androidannotations.api.builder.FragmentBuilder;

public class FacebookActionsDialog_$FragmentBuilder_
    extends FragmentBuilder<FacebookActionsDialog_$FragmentBuilder_, FacebookActionsDialog>
{


    @Override
    public FacebookActionsDialog build() {
        FacebookActionsDialog_ fragment_ = new FacebookActionsDialog_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
