/*
 * Wraps a BannerContainerView as a Flutter platform view; the banner is built once at
 * construction, and dispose drops the only reference to it.
 */
package com.drabenex.preguntados.classic.flutter.ads

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drabenex.preguntados.classic.flutter.ads.presentation.BannerContainerView
import io.flutter.plugin.platform.PlatformView

class BannerNativeView(fragmentActivity: FragmentActivity, adSpace: String) : PlatformView {

    private var bannerView: View? = BannerContainerView(fragmentActivity, adSpace)

    /**
     * Throws a NullPointerException if called after dispose, because the reference is then null.
     */
    override fun getView(): View = bannerView!!

    override fun dispose() {
        bannerView = null
    }
}
