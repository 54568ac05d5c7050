/*
 * Forwards every click on the banner view to the banner's store-opening and click-tracking method.
 */
package com.drabenex.ads.banner;

import android.view.View;

final class ClickListener implements View.OnClickListener {
    final PlaceHolderBanner banner;

    @Override
    public final void onClick(View view) {
        this.banner.openStoreAndTrackClick();
    }

    ClickListener(PlaceHolderBanner banner) {
        this.banner = banner;
    }
}
