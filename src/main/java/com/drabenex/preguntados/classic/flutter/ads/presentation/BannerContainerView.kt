/*
 * Hosts an embedded banner ad inside a ConstraintLayout. The container layout is inflated into
 * this view at construction. The ad space is looked up and shown each time the view is attached to
 * a window, and it is disposed when the view is detached. The activity is held only weakly, so
 * once it is collected the lookup is skipped.
 */
package com.drabenex.preguntados.classic.flutter.ads.presentation

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.utils.embeddedAdSpace
import com.drabenex.preguntados.databinding.BannerClassicNativeViewContainerBinding
import java.lang.ref.WeakReference

class BannerContainerView(
    fragmentActivity: FragmentActivity,
    private val adSpace: String,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(fragmentActivity, attributeSet, defStyleAttr) {

    private val weakReference = WeakReference(fragmentActivity)
    private val binding = BannerClassicNativeViewContainerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Full width; the height follows the inflated banner content.
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    private var bannerAdSpace: AdSpace? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        weakReference.get()?.let {
            val embeddedAdSpace = embeddedAdSpace(adSpace, it, binding.bannerClassicNative)
            // An empty result leaves bannerAdSpace null, so both show and the later dispose do
            // nothing.
            bannerAdSpace = embeddedAdSpace.orElse(null)
            bannerAdSpace?.show()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bannerAdSpace?.dispose()
    }
}
