/*
 * Click listener that forwards a tap on the other row to reportItemOther;
 * ReportFragment_.onViewChanged attaches it.
 */
package com.drabenex.gamescommon.profile.ui;

import android.view.View;

class ReportFragment_$4
    implements View.OnClickListener
{

    final ReportFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.reportItemOther();
    }

    ReportFragment_$4(ReportFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
