package com.drabenex.preguntados.ads.providers;

import android.app.Activity;

/**
 * Written from single mode v2's activity: a banner attached to an activity while it lives.
 */
public interface BannerProvider {

    void attach(Activity activity);

    void detach();
}
