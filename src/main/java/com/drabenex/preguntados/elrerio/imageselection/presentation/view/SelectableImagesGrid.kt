/*
 * Shows six selectable image slots, each with its own overlay view, and reports which image the
 * user taps. updateSelectableImages compares each slot with the previously shown set by imageUrl.
 * Only changed slots are animated out, reloaded from the image repository by id, and animated back
 * in. Every slot's click listener is rebound on each update. A tap marks the slot's container with
 * the selection overlay and calls onImageSelected, but only while the grid itself is clickable.
 * toggleSelectableOverlay fades all six overlays to transparent or to half-black.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.infrastructure.repository.ImageRepository
import com.drabenex.preguntados.elrerio.databinding.ViewSelectableImagesGridBinding
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.SelectableImage
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.SelectableImages
import com.drabenex.triviacommon.R.color.black_alpha_50

internal class SelectableImagesGrid @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSelectableImagesGridBinding =
        ViewSelectableImagesGridBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved on the first tap. The !! throws if the drawable cannot be loaded.
     */
    private val meSelectionOverlay: Drawable by lazy { context.getDrawable(R.drawable.elrerio_ov_me_image_selected)!! }
    var onImageSelected: ((SelectableImage) -> Unit)? = null
    /**
     * Null until the first update, so that update treats all six slots as changed.
     */
    private var lastSelectableImages: SelectableImages? = null
    private val imageRepository: ImageRepository by lazy { ElreRioModule.provider.provideImageRepository() }

    /**
     * toggleOn true fades the overlays to transparent and false fades them to black_alpha_50. Each
     * animation starts from the overlay's current color.
     */
    fun toggleSelectableOverlay(toggleOn: Boolean) {
        animateOverlay(binding.imageSelectionOverlay1, toggleOn)
        animateOverlay(binding.imageSelectionOverlay2, toggleOn)
        animateOverlay(binding.imageSelectionOverlay3, toggleOn)
        animateOverlay(binding.imageSelectionOverlay4, toggleOn)
        animateOverlay(binding.imageSelectionOverlay5, toggleOn)
        animateOverlay(binding.imageSelectionOverlay6, toggleOn)
    }

    /**
     * lastSelectableImages is replaced only after all six slots are bound, so every comparison
     * uses the previous set.
     */
    fun updateSelectableImages(selectableImages: SelectableImages) = with(selectableImages) {
        binding.imageSelectionImage1.bindImage(binding.imageSelectionImageContainer1, first, lastSelectableImages?.first)
        binding.imageSelectionImage2.bindImage(binding.imageSelectionImageContainer2, second, lastSelectableImages?.second)
        binding.imageSelectionImage3.bindImage(binding.imageSelectionImageContainer3, third, lastSelectableImages?.third)
        binding.imageSelectionImage4.bindImage(binding.imageSelectionImageContainer4, fourth, lastSelectableImages?.fourth)
        binding.imageSelectionImage5.bindImage(binding.imageSelectionImageContainer5, fifth, lastSelectableImages?.fifth)
        binding.imageSelectionImage6.bindImage(binding.imageSelectionImageContainer6, sixth, lastSelectableImages?.sixth)
        lastSelectableImages = selectableImages
    }

    /**
     * The image is passed in as the receiver and the container is animated. Clearing the
     * foreground drops any earlier selection mark before the new picture appears.
     */
    private fun ImageView.bindImage(
        imageContainer: FrameLayout,
        image: SelectableImage,
        lastImage: SelectableImage?
    ) {
        if (image.isImageChanged(lastImage)) {
            imageContainer.foreground = null
            imageContainer.animateOutAndRun {
                loadImageBitmap(image, this)
                setBackgroundResource(R.drawable.elrerio_bg_image_selection_image)
            }
        }
        // The listener is rebound even for unchanged slots, so it always reports the latest
        // SelectableImage. The check uses the grid's clickability, not the slot's.
        setOnClickListener {
            if (this@SelectableImagesGrid.isClickable) {
                imageContainer.foreground = meSelectionOverlay
                onImageSelected?.invoke(image)
            }
        }
    }

    private fun animateOverlay(overlay: View, toggleOn: Boolean) {
        val colorAnimation = overlay.createOverlayAnimator(toggleOn).apply {
            duration = 500L
            addUpdateListener { overlay.setBackgroundColor(it.animatedValue as Int) }
        }

        colorAnimation.start()
    }

    /**
     * The view grows from almost zero to 1.1 while fading in over 200 ms, then settles to 1.0 over
     * 100 ms.
     */
    private fun View.animateIn() {
        scaleX = 0.01f
        scaleY = 0.01f
        animate()
            .alpha(1f)
            .scaleX(1.1f)
            .scaleY(1.1f)
            .setDuration(200L)
            .withEndAction {
                animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(100L)
                    .start()
            }
            .start()
    }

    /**
     * When the fade-out ends, animateIn starts and the runnable then sets the new bitmap while the
     * container is still almost invisible.
     */
    private fun View.animateOutAndRun(runnable: () -> Unit) = animateOutThen { animateIn(); runnable() }

    /**
     * The scale steps (0.9 over 100 ms, then 1.5 over 200 ms) run alongside the 300 ms fade. Only
     * the fade's end action calls function.
     */
    private fun View.animateOutThen(function: () -> Unit) {
        animate()
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setDuration(100L)
            .withEndAction {
                animate()
                    .scaleX(1.5f)
                    .scaleY(1.5f)
                    .setDuration(200L)
                    .start()
            }
            .start()

        animate()
            .alpha(0f)
            .setDuration(300L)
            .withEndAction { function() }
            .start()
    }

    /**
     * A background that is not a ColorDrawable, or that is null, counts as transparent.
     */
    private fun View.getBackgroundColor(): Int {
        val background = background
        val backgroundColor = (background as? ColorDrawable)?.color
        return backgroundColor ?: ContextCompat.getColor(context, R.color.transparent)
    }

    /**
     * Both branches start from the current color, so a toggle that interrupts another one
     * continues from wherever the overlay is. For example, with toggleOn true an overlay at
     * black_alpha_50 animates to transparent.
     */
    private fun View.createOverlayAnimator(toggleOn: Boolean): ValueAnimator {
        val from: Int
        val to: Int
        if (toggleOn) {
            from = getBackgroundColor()
            to = ContextCompat.getColor(this@SelectableImagesGrid.context, R.color.transparent)
        } else {
            from = getBackgroundColor()
            to = ContextCompat.getColor(this@SelectableImagesGrid.context, black_alpha_50)
        }

        return ValueAnimator.ofArgb(from, to)
    }

    /**
     * Only imageUrl is compared, so a new id with the same URL does not reload the slot.
     */
    private fun SelectableImage.isImageChanged(lastImage: SelectableImage?) =
        lastImage == null || imageUrl != lastImage.imageUrl

    /**
     * The bitmap is fetched from the repository on the calling thread, inside the animation end
     * action.
     */
    private fun loadImageBitmap(image: SelectableImage, imageView: ImageView) {
        imageView.setImageBitmap(imageRepository.get(image.id))
    }
}
