/*
 * Click listener that forwards a tap on the picture row to reportItemPicture;
 * ReportFragment_.onViewChanged attaches it.
 */
package com.drabenex.gamescommon.profile.ui;

import android.view.View;

class ReportFragment_$1
    implements View.OnClickListener
{

    final ReportFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.reportItemPicture();
    }

    ReportFragment_$1(ReportFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
