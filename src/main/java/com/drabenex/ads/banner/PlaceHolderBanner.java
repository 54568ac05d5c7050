/*
 * Shows a placeholder banner of fixed size that opens a Play Store page and reports a click when
 * tapped, and reports an impression each time it is attached to a window. All three constructors
 * inflate the same layout, install a ClickListener that calls back into this view, and set a
 * centred 320 by 50 dp size. Only the constructor that takes a name and a tracker enables
 * reporting.
 */
package com.drabenex.ads.banner;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.drabenex.ads.R;
import com.drabenex.ads.interstitial.tracker.BannerTracker;

public final class PlaceHolderBanner extends FrameLayout {
    private String adSpaceName;
    private BannerTracker tracker;

    /**
     * The two constructors used for inflation leave adSpaceName and tracker null, so views built
     * this way never report impressions or clicks.
     */
    public PlaceHolderBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(this.getContext()).inflate(R.layout.default_ad_layout, this, true);
        this.setOnClickListener(new ClickListener(this));
        // The requested size is 320 by 50 dp, converted to pixels with the device density.
        LayoutParams params = new LayoutParams(this.dpToPx(320), this.dpToPx(50));
        params.gravity = Gravity.CENTER;
        this.setLayoutParams(params);
    }

    public PlaceHolderBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(this.getContext()).inflate(R.layout.default_ad_layout, this, true);
        this.setOnClickListener(new ClickListener(this));
        LayoutParams params = new LayoutParams(this.dpToPx(320), this.dpToPx(50));
        params.gravity = Gravity.CENTER;
        this.setLayoutParams(params);
    }

    final void openStoreAndTrackClick() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.pro"));
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.getContext().startActivity(intent);
        // The tracker is copied to a local before the null check, so the checked reference and the
        // one called are the same object.
        BannerTracker currentTracker = this.tracker;
        if (currentTracker != null) {
            // The click is reported only after startActivity returns, so if no app can handle the
            // URL and startActivity throws, no click is recorded.
            currentTracker.trackClick(this.adSpaceName, BannerType.PRO_VERSION);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach, so a view that is detached and attached again counts more
        // than one impression.
        BannerTracker currentTracker = this.tracker;
        if (currentTracker != null) {
            currentTracker.trackImpression(this.adSpaceName, BannerType.PRO_VERSION);
        }

    }

    private int dpToPx(int dp) {
        Resources resources = Resources.getSystem();
        // Uses the system display density and truncates the result. At density 2.75, 320 dp gives
        // 880 px, and 50 dp gives 137.5, which truncates to 137.
        return (int) ((float) dp * resources.getDisplayMetrics().density);
    }

    public PlaceHolderBanner(String adSpaceName, BannerTracker tracker, Context context) {
        super(context);
        LayoutInflater.from(this.getContext()).inflate(R.layout.default_ad_layout, this, true);
        this.setOnClickListener(new ClickListener(this));
        LayoutParams params = new LayoutParams(this.dpToPx(320), this.dpToPx(50));
        params.gravity = Gravity.CENTER;
        this.setLayoutParams(params);
        this.adSpaceName = adSpaceName;
        this.tracker = tracker;
    }
}
