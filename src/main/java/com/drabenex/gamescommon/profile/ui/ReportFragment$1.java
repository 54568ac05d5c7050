/*
 * Callbacks whose onReport does nothing; ReportFragment.getDummyCallbacks returns one bound to
 * that fragment.
 */
package com.drabenex.gamescommon.profile.ui;

class ReportFragment$1
    implements ReportFragment$Callbacks
{

    final ReportFragment fragment;

    @Override
    public void onReport()
    {
    }

    ReportFragment$1(ReportFragment fragment)
    {
        this.fragment = fragment;
    }
}
