/*
 * Click handler for the confirm button that forwards every click to setCountryConfirmButtonClicked
 * on the fragment it was created with.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import android.view.View;

class DashboardSelectCountryFragment_$1
    implements android.view.View.OnClickListener
{

    DashboardSelectCountryFragment_$1(DashboardSelectCountryFragment_ dashboardselectcountryfragment_)
    {
        super();
        fragment = dashboardselectcountryfragment_;
    }

    public void onClick(View view)
    {
        fragment.setCountryConfirmButtonClicked();
    }

    final DashboardSelectCountryFragment_ fragment;
}
