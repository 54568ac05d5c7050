/*
 * Builds a TwitterActionsDialog by creating the TwitterActionsDialog_ subclass and giving it the
 * argument bundle collected by the FragmentBuilder base.
 */
package com.drabenex.gamescommon.social;

import org.androidannotations.api.builder.FragmentBuilder;

public class TwitterActionsDialog_$FragmentBuilder_
    extends FragmentBuilder<TwitterActionsDialog_$FragmentBuilder_, TwitterActionsDialog>
{


    @Override
    public TwitterActionsDialog build() {
        TwitterActionsDialog_ fragment_ = new TwitterActionsDialog_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
