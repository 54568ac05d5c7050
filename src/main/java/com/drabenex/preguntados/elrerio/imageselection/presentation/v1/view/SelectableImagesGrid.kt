/*
 * A six-slot grid view that shows selectable images, animates the slots whose image changed and
 * reports taps through onImageSelected. updateSelectableImages compares each slot with the set
 * passed on the previous call. A changed slot is shrunk and faded out, then its bitmap is loaded
 * by id from the lazily obtained repository and the slot pops back in. toggleSelectableOverlay
 * fades six overlay views between transparent and half-transparent black.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.infrastructure.repository.ImageRepository
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel.SelectableImage
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel.SelectableImages

class SelectableImagesGrid @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    var onImageSelected: ((SelectableImage) -> Unit)? = null
    /**
     * Created on first access, which happens only when a slot is tapped, and then reused for every
     * tapped slot.
     */
    private val meSelectionOverlay: Drawable by lazy { SelectionOverlayFactory(context)() }
    /**
     * Resolved on the first image load rather than at construction.
     */
    private val imageRepository: ImageRepository by lazy { ImageRepositoryFactory()() }
    /**
     * Null until the first update, so on that call every slot counts as changed and is animated
     * and loaded.
     */
    private var lastSelectableImages: SelectableImages? = null

    init {
        inflate(context, R.layout.view_selectable_images_grid, this)
    }

    /**
     * Slots are bound first to sixth, and each !! throws if the layout lacks that id; the snapshot
     * is stored only after all six are bound.
     */
    fun updateSelectableImages(selectableImages: SelectableImages) {
        bindImage(
            findViewById(R.id.imageSelectionImage1)!!,
            findViewById<CardView>(R.id.imageSelectionImageContainer1)!!,
            selectableImages.first,
            lastSelectableImages?.first
        )
        bindImage(
            findViewById(R.id.imageSelectionImage2)!!,
            findViewById<CardView>(R.id.imageSelectionImageContainer2)!!,
            selectableImages.second,
            lastSelectableImages?.second
        )
        bindImage(
            findViewById(R.id.imageSelectionImage3)!!,
            findViewById<CardView>(R.id.imageSelectionImageContainer3)!!,
            selectableImages.third,
            lastSelectableImages?.third
        )
        bindImage(
            findViewById(R.id.imageSelectionImage4)!!,
            findViewById<CardView>(R.id.imageSelectionImageContainer4)!!,
            selectableImages.fourth,
            lastSelectableImages?.fourth
        )
        bindImage(
            findViewById(R.id.imageSelectionImage5)!!,
            findViewById<CardView>(R.id.imageSelectionImageContainer5)!!,
            selectableImages.fifth,
            lastSelectableImages?.fifth
        )
        bindImage(
            findViewById(R.id.imageSelectionImage6)!!,
            findViewById<CardView>(R.id.imageSelectionImageContainer6)!!,
            selectableImages.sixth,
            lastSelectableImages?.sixth
        )
        lastSelectableImages = selectableImages
    }

    /**
     * True fades every overlay to transparent and false fades it to black_alpha_50, each starting
     * from that overlay's current color.
     */
    fun toggleSelectableOverlay(withTransparent: Boolean) {
        findViewById<View>(R.id.imageSelectionOverlay1)!!.animateOverlay(withTransparent)
        findViewById<View>(R.id.imageSelectionOverlay2)!!.animateOverlay(withTransparent)
        findViewById<View>(R.id.imageSelectionOverlay3)!!.animateOverlay(withTransparent)
        findViewById<View>(R.id.imageSelectionOverlay4)!!.animateOverlay(withTransparent)
        findViewById<View>(R.id.imageSelectionOverlay5)!!.animateOverlay(withTransparent)
        findViewById<View>(R.id.imageSelectionOverlay6)!!.animateOverlay(withTransparent)
    }

    private fun View.animateOverlay(withTransparent: Boolean) {
        createOverlayAnimator(withTransparent).apply {
            duration = 500
            addUpdateListener(ColorUpdateListener(this@animateOverlay))
            start()
        }
    }

    // Fades the overlay from its current color to transparent or to half-transparent black
    private fun View.createOverlayAnimator(withTransparent: Boolean) =
        if (withTransparent) {
            ValueAnimator.ofArgb(
                getViewBackgroundColor(),
                ContextCompat.getColor(this@SelectableImagesGrid.context, R.color.transparent)
            )
        } else ValueAnimator.ofArgb(
            getViewBackgroundColor(),
            ContextCompat.getColor(this@SelectableImagesGrid.context, R.color.black_alpha_50)
        )

    /**
     * Falls back to transparent when the background is not a plain ColorDrawable, for example null
     * or an image, so the fade then starts from transparent.
     */
    private fun View.getViewBackgroundColor(): Int {
        val colorDrawable = background as? ColorDrawable
        return colorDrawable?.color
            ?: ContextCompat.getColor(context, R.color.transparent)
    }

    private fun bindImage(
        imageView: ImageView,
        imageContainer: FrameLayout,
        selectableImage: SelectableImage,
        previousImage: SelectableImage?
    ) {
        // The foreground is cleared so a previous selection mark does not stay on a new image.
        if (isImageChanged(selectableImage, previousImage)) {
            imageContainer.foreground = null
            // The bitmap and background are applied only after the fade-out ends, so the old image
            // stays visible while it hides.
            animateSelection(imageContainer) {
                loadImage(selectableImage, imageView)
                imageView.setBackgroundResource(R.drawable.elrerio_bg_image_selection_image)
            }
        }
        // The listener is set again on every update, even for unchanged slots, so a tap reports
        // this call's SelectableImage.
        imageView.setOnClickListener {
            // isClickable here is the grid's own flag, not the image view's, so an unclickable
            // grid blocks selection in all slots.
            if (isClickable) {
                imageContainer.foreground = meSelectionOverlay
                onImageSelected?.invoke(selectableImage)
            }
        }
    }

    /**
     * Compares only imageUrl: a new id with the same URL counts as unchanged and is not reloaded.
     */
    private fun isImageChanged(
        selectableImage: SelectableImage,
        previousImage: SelectableImage?
    ) = previousImage == null || selectableImage.imageUrl != previousImage.imageUrl

    // Hides the view, then pops it back in and runs the callback
    private fun animateSelection(view: View, onAnimationEnded: () -> Unit) {
        hideWithAnimation(view) {
            animatePopIn(view)
            onAnimationEnded()
        }
    }

    private fun animatePopIn(view: View) {
        // Starts at near-zero scale and overshoots to 1.1 while fading in, then ResetScaleRunnable
        // settles it at 1.0.
        view.scaleX = 0.01f
        view.scaleY = 0.01f
        view.animate()
            .alpha(1f)
            .scaleX(1.1f)
            .scaleY(1.1f)
            .setDuration(200)
            .withEndAction(ResetScaleRunnable(view))
            .start()
    }

    /**
     * Scale drops to 0.9 in 100 ms before EnlargeRunnable grows it, while alpha fades to 0 over
     * 300 ms; the callback is tied to the fade.
     */
    private fun hideWithAnimation(view: View, onAnimationEnded: (() -> Unit)?) {
        view.animate()
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setDuration(100)
            .withEndAction(EnlargeRunnable(view))
            .start()
        view.animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction(onAnimationEnded?.let { Runnable { onAnimationEnded() } })
            .start()
    }

    private fun loadImage(image: SelectableImage, view: ImageView) {
        // The returned bitmap is set directly and is looked up by id, while change detection uses
        // the URL.
        view.setImageBitmap(imageRepository.get(image.id))
    }
}
