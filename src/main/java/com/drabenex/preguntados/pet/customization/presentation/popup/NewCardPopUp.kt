/*
 * Shows a dialog for a purchased item card that the back key cannot close. onCreate sets the
 * layout and then converts the item data to an Item, which supplies the card image and the
 * progress fed into ProgressView. Whether that progress is complete picks the buttons: a complete
 * card gets an equip action plus a visible close button, and an incomplete one gets only an accept
 * action. The button views are looked up lazily, and their first use comes after setContentView.
 */
package com.drabenex.preguntados.pet.customization.presentation.popup

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog
import com.drabenex.preguntados.pet.core.domain.Progress
import com.drabenex.preguntados.pet.customization.core.domain.Item
import com.drabenex.preguntados.pet.customization.presentation.PurchasedItemViewData
import com.drabenex.preguntados.pet.customization.presentation.item.ItemResources
import com.drabenex.preguntados.pet.customization.presentation.progress.ProgressView
import com.drabenex.preguntados.pet.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.widgets.R
import java.util.Locale

class NewCardPopUp(
    context: Context,
    private val itemData: PurchasedItemViewData,
    private val equipListener: (() -> Unit)? = null
) : ImmersiveDialog(context, R.style.Theme_PopUpDialog) {

    /**
     * The first read happens in updateProgress, which bindItem reaches after setContentView, so
     * the lookup runs against the inflated layout.
     */
    private val actionButton: TextButton? by lazy { findAcceptButton() }
    private val buttonClose: View? by lazy { findCloseButton() }

    /**
     * The empty override leaves the action and close buttons as the only ways to dismiss the
     * pop-up.
     */
    override fun onBackPressed() {
        // Back press does not dismiss the pop-up
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindItem, because every findViewById in this class
        // searches it.
        setContentView(com.drabenex.preguntados.pet.R.layout.layout_new_card_pop_up)
        bindItem()
    }

    private fun bindItem() {
        val itemViewData = itemData.toItem()
        setItemImage(itemViewData)
        updateProgress(itemViewData.progress)
    }

    /**
     * If ItemResources returns no image for the item, the layout's default image stays in place.
     */
    fun setItemImage(item: Item) {
        val cardImage = findViewById<ImageView>(com.drabenex.preguntados.pet.R.id.new_card_item_image)
        ItemResources.itemImageResource(item)?.let {
            cardImage?.setImageResource(it)
        }
    }

    private fun findAcceptButton(): TextButton? {
        return findViewById(com.drabenex.preguntados.pet.R.id.new_card_accept_button)
    }

    private fun findCloseButton(): View? {
        return findViewById(com.drabenex.preguntados.pet.R.id.pet_new_card_button_close)
    }

    private fun showAcceptButton() {
        // Uppercasing with Locale.US keeps the label's casing the same whatever the device locale
        // is.
        actionButton?.text = context.getString(com.drabenex.preguntados.resources.R.string.accept).uppercase(Locale.US)
        actionButton?.setOnClickListener {
            SoundPlayer.playButtonClicked()
            dismiss()
        }
    }

    /**
     * With no equipListener, this button only plays the click sound and dismisses.
     */
    private fun showEquipButton() {
        actionButton?.text = context.getString(com.drabenex.preguntados.resources.R.string.pet_equip_card)
        actionButton?.setOnClickListener {
            SoundPlayer.playButtonClicked()
            equipListener?.invoke()
            dismiss()
        }
    }

    private fun showCloseButton() {
        buttonClose?.visibility = View.VISIBLE
        buttonClose?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * This can be called again on a showing pop-up, and each call replaces the action button's
     * click listener. The close button is made visible only for complete progress and is never
     * hidden again here.
     */
    fun updateProgress(progress: Progress) {
        findViewById<ProgressView>(com.drabenex.preguntados.pet.R.id.new_card_progress_bar)?.progress(progress.toProgressViewData())
        if (progress.isComplete) {
            showEquipButton()
            showCloseButton()
        } else {
            showAcceptButton()
        }
        // Runs after either branch, so the button appears with whichever label and listener were
        // just set.
        actionButton?.visibility = View.VISIBLE
    }

    private fun Progress.toProgressViewData() = ProgressView.Progress(current, threshold)

}
