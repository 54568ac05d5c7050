/*
 * Base class for API data sources: it gives subclasses a network check that depends on their
 * context field being set.
 */
package com.drabenex.tools.api.datasource;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class APIDataSource {
    protected Context context;

    public abstract void refreshBaseURL();

    public boolean isConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // Returns false when there is no active network; a network that is still connecting counts
        // as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
