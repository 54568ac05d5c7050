/*
 * Shows the first available feature and the first coming-soon feature in a vertical layout, and
 * plays their entrance animation only once. setFeatures returns a deferred Completable, so binding
 * and animation run only when it is subscribed. On the first subscription the available feature
 * bounces in. Then, only if coming-soon features exist, the separator fades in and the coming-soon
 * feature bounces in. Later subscriptions rebind and complete at once, and the notification calls
 * go straight to the available-feature child.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.drabenex.preguntados.treasuremine.databinding.ViewSupportedFeaturesBinding
import io.reactivex.rxjava3.core.Completable

class SupportedFeaturesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent adds the inflated children directly to this layout.
     */
    private val binding = ViewSupportedFeaturesBinding.inflate(LayoutInflater.from(context), this)

    // The entrance animation is played only the first time features are set
    private var wasAlreadyAnimated = false

    init {
        orientation = VERTICAL
    }

    /**
     * Only the first entry is shown; an empty list leaves whatever was bound before.
     */
    private fun setComingSoonFeatures(next: List<ComingSoonFeatureViewModel>) {
        next.firstOrNull()?.let { featureModel -> binding.supportedComingSoonFeature.setViewModel(featureModel) }
    }

    /**
     * An empty list leaves the previous binding in place, and the coming-soon flag is passed
     * through unchanged to the child's setViewModel.
     */
    internal fun bindFirstAvailableFeature(available: List<AvailableFeatureViewModel>, hasComingSoonFeatures: Boolean) {
        available.firstOrNull()?.let { firstAvailable ->
            binding.supportedAvailableFeature.setViewModel(firstAvailable, hasComingSoonFeatures)
        }
    }

    fun hideNotification() {
        binding.supportedAvailableFeature.hideNotification()
    }

    fun showNotification() {
        binding.supportedAvailableFeature.showNotification()
    }

    /**
     * Because of defer, nothing is bound or animated until subscription, and each new subscription
     * repeats the binding and the animated-flag check.
     */
    internal fun setFeatures(availableFeatures: List<AvailableFeatureViewModel>, comingSoonFeatures: List<ComingSoonFeatureViewModel>): Completable = Completable.defer {
        animateFeatures(comingSoonFeatures, availableFeatures)
    }

    private fun animateFeatures(next: List<ComingSoonFeatureViewModel>, available: List<AvailableFeatureViewModel>): Completable {
        val hasComingSoonFeatures = hasComingSoonFeatures(next)
        bindFirstAvailableFeature(available, hasComingSoonFeatures)
        setComingSoonFeatures(next)
        // The flag is set before the animation finishes, so a second subscription made while it is
        // still playing completes immediately.
        return if (wasAlreadyAnimated) {
            Completable.complete()
        } else {
            wasAlreadyAnimated = true
            binding.supportedAvailableFeature.playBounceIn().andThen(playComingSoonAnimation(next))
        }
    }

    fun hasComingSoonFeatures(next: List<ComingSoonFeatureViewModel>): Boolean = next.isNotEmpty()

    /**
     * The separator fade and the bounce run one after the other; with an empty list the whole
     * coming-soon section is skipped and the Completable completes at once.
     */
    fun playComingSoonAnimation(next: List<ComingSoonFeatureViewModel>): Completable =
        if (hasComingSoonFeatures(next)) {
            binding.supportedComingSoonSeparator.playFadeIn().andThen(binding.supportedComingSoonFeature.playBounceIn())
        } else {
            Completable.complete()
        }
}
