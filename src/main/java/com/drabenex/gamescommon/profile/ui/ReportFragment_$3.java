/*
 * Click listener that forwards a tap on the chat row to reportItemChat;
 * ReportFragment_.onViewChanged attaches it.
 */
package com.drabenex.gamescommon.profile.ui;

import android.view.View;

class ReportFragment_$3
    implements View.OnClickListener
{

    final ReportFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.reportItemChat();
    }

    ReportFragment_$3(ReportFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
