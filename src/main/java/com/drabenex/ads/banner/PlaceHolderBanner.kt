/*
 * A fallback banner view that inflates a layout into itself, fixes its size at 320 by 50 dp
 * centered, and on click opens targetUrl through an ACTION_VIEW intent. Impressions and clicks go
 * to an optional BannerTracker under adSpaceName and bannerType. Only the programmatic constructor
 * supplies a tracker and overrides the defaults, so views built from XML keep the default layout
 * and URL and report nothing.
 */
package com.drabenex.ads.banner

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.LayoutRes

import com.drabenex.ads.R
import com.drabenex.ads.interstitial.tracker.BannerTracker

class PlaceHolderBanner : FrameLayout {

    private var adSpaceName: String = ""
    private var tracker: BannerTracker? = null
    private var targetUrl = GOOGLE_PLAY_PRO_URL
    private var bannerType = BannerType.PRO_VERSION

    @LayoutRes
    private var layoutResId: Int = R.layout.default_ad_layout

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setUp()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setUp()
    }

    // Programmatic creation constructor
    constructor(
        adSpaceName: String,
        tracker: BannerTracker,
        context: Context,
        targetUrl: String = GOOGLE_PLAY_PRO_URL,
        @LayoutRes layoutResId: Int = R.layout.default_ad_layout,
        bannerType: String = BannerType.PRO_VERSION
    ) : super(context) {
        // Assigned before setUp() because it inflates layoutResId at once.
        this.adSpaceName = adSpaceName
        this.tracker = tracker
        this.targetUrl = targetUrl
        this.layoutResId = layoutResId
        this.bannerType = bannerType
        setUp()
    }

    /**
     * Uses the system density and truncates, e.g. 50 at density 2.75 gives 137 pixels.
     */
    fun Int.dpToPixels(): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (this * scale).toInt()
    }

    fun setUp() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(layoutResId, this, true)

        setOnClickListener { openTargetAndTrackClick() }

        val layoutParams = LayoutParams(320.dpToPixels(), 50.dpToPixels()).apply {
            gravity = Gravity.CENTER
        }

        this.layoutParams = layoutParams
    }

    fun openTargetAndTrackClick() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(targetUrl)
        // Needed so startActivity works from a non-Activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        // Runs only after startActivity returns, so a failed launch records no click.
        tracker?.trackClick(adSpaceName, bannerType)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a detach and re-attach counts a second impression.
        tracker?.trackImpression(adSpaceName, bannerType)
    }
}

private const val GOOGLE_PLAY_PRO_URL =
    "https://play.google.com/store/apps/details?id=com.drabenex.preguntados.pro"
