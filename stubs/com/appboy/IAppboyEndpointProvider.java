// Stand-in for com.appboy.IAppboyEndpointProvider of the Braze SDK before 25.0.0 (not served): the endpoint rewrite
// that AppboyTracker installs; Appboy hands it to the served com.braze.Braze as its IBrazeEndpointProvider.
package com.appboy;

import android.net.Uri;

public interface IAppboyEndpointProvider {

    Uri getApiEndpoint(Uri appboyEndpoint);
}
