/*
 * Click listener that forwards a tap on the send button to btnSendReport;
 * ReportFragment_.onViewChanged attaches it.
 */
package com.drabenex.gamescommon.profile.ui;

import android.view.View;

class ReportFragment_$5
    implements View.OnClickListener
{

    final ReportFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.btnSendReport();
    }

    ReportFragment_$5(ReportFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
