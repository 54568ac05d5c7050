/*
 * Click listener that forwards a tap on the cheat row to reportItemCheat;
 * ReportFragment_.onViewChanged attaches it.
 */
package com.drabenex.gamescommon.profile.ui;

import android.view.View;

class ReportFragment_$2
    implements View.OnClickListener
{

    final ReportFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.reportItemCheat();
    }

    ReportFragment_$2(ReportFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
