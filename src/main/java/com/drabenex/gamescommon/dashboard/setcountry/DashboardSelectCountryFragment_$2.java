/*
 * Click handler for the country chooser view; each click opens the fragment's country picker
 * dialog through showCountryPicker.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import android.view.View;

class DashboardSelectCountryFragment_$2
    implements android.view.View.OnClickListener
{

    DashboardSelectCountryFragment_$2(DashboardSelectCountryFragment_ dashboardselectcountryfragment_)
    {
        super();
        fragment = dashboardselectcountryfragment_;
    }

    public void onClick(View view)
    {
        fragment.showCountryPicker();
    }

    final DashboardSelectCountryFragment_ fragment;
}
