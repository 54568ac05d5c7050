/*
 * Background task that writes the chosen nationality to the profile through the fragment's
 * loginDataSource. When it completes, onPostExecute casts its untyped host and result and forwards
 * them to notifyLoaded.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

// Saves the chosen country to the profile, then notifies the fragment's callbacks.
class DashboardSelectCountryFragment$2 extends AuthDialogErrorManagedAsyncTask
{

    DashboardSelectCountryFragment$2(DashboardSelectCountryFragment fragment, String message, Nationality nationality)
    {
        super(message);
        this.fragment = fragment;
        this.nationality = nationality;
    }

    @Override
    public void onPostExecute(Object host, Object result)
    {
        notifyLoaded((DashboardSelectCountryFragment)host, (Void)result);
    }

    @Override
    public Object doInBackground()
        throws Exception
    {
        fragment.loginDataSource.updateProfile(nationality);
        // The profile update produces no value; this null becomes the Void result handed to
        // notifyLoaded.
        return null;
    }

    public void notifyLoaded(DashboardSelectCountryFragment host, Void result)
    {
        // The base post-execute handling runs before the callback fires. The callback is reached
        // through the fragment captured at construction, not through the host argument.
        super.onPostExecute(host, result);
        fragment.getCallbacks().loadedCountry(nationality);
    }

    final DashboardSelectCountryFragment fragment;
    final Nationality nationality;


}
