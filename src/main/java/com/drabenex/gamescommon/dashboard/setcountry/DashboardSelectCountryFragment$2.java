package com.drabenex.gamescommon.dashboard.setcountry;

import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

// Saves the chosen country to the profile, then notifies the fragment's callbacks.
class DashboardSelectCountryFragment$2 extends AuthDialogErrorManagedAsyncTask
{

    DashboardSelectCountryFragment$2(DashboardSelectCountryFragment dashboardselectcountryfragment, String s, Nationality nationality1)
    {
        super(s);
        fragment = dashboardselectcountryfragment;
        nationality = nationality1;
    }

    @Override
    public void onPostExecute(Object obj, Object obj1)
    {
        // Casts the untyped base-task arguments back to the fragment and its Void result.
        notifyLoaded((DashboardSelectCountryFragment)obj, (Void)obj1);
    }

    @Override
    public Object doInBackground()
        throws Exception
    {
        // Runs in the background. The result is always null, matching the Void passed on in
        // onPostExecute.
        fragment.loginDataSource.updateProfile(nationality);
        return null;
    }

    public void notifyLoaded(DashboardSelectCountryFragment dashboardselectcountryfragment, Void void1)
    {
        // The base post-execute runs first. Then the callbacks get the nationality captured when
        // the task was made, not the fragment's current selection.
        super.onPostExecute(dashboardselectcountryfragment, void1);
        ((DashboardSelectCountryFragment$Callbacks)fragment.getCallbacks()).loadedCountry(nationality);
    }

    final DashboardSelectCountryFragment fragment;
    final Nationality nationality;


}
