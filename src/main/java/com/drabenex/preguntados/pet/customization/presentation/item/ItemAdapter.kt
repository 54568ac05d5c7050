/*
 * Shows a list of item responses in a RecyclerView, padded with coming soon placeholders so that
 * the last row is full. Real positions get an ItemViewHolder that shows the item image and an
 * equipped highlight, and then either a clickable available state or a blocked state with
 * progress. Padded positions get a ComingSoonViewHolder that binds nothing. Taps on available
 * items are pushed into the subject passed in, which all item holders share.
 */
package com.drabenex.preguntados.pet.customization.presentation.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.core.domain.Progress
import com.drabenex.preguntados.pet.customization.core.action.ItemResponse
import com.drabenex.preguntados.pet.customization.core.domain.Item
import com.drabenex.preguntados.pet.customization.presentation.progress.ProgressView
import com.drabenex.preguntados.pet.databinding.ViewPetCustomizationItemBinding
import io.reactivex.rxjava3.subjects.Subject
import kotlin.math.ceil

class ItemAdapter(
    private val items: List<ItemResponse>,
    private val publishSubject: Subject<ItemResponse>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Fills last line with coming soon items by rounding up to the next multiple of 4
    override fun getItemCount(): Int = (ceil(items.size.toDouble() / ITEMS_BY_LINE) * ITEMS_BY_LINE).toInt()

    /**
     * Positions past the real list get the placeholder type, which keeps items[position] from
     * being read out of range.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < items.size) TYPE_ITEM else TYPE_ITEM_COMING_SOON

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only item-type positions, which are below items.size, produce ItemViewHolders, so the
        // index here is in range. Placeholders need no binding.
        if (holder is ItemViewHolder) {
            holder.bindItem(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only TYPE_ITEM gets the item layout; any other view type gets the coming soon layout.
        return if (isItemType(viewType)) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_pet_customization_item, parent, false)
            ItemViewHolder(view = view, publishSubject = publishSubject)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_pet_customization_coming_soon_item, parent, false)
            ComingSoonViewHolder(view = view)
        }
    }

    private fun isItemType(viewType: Int) = viewType == TYPE_ITEM

    class ItemViewHolder(
        view: View,
        private val publishSubject: Subject<ItemResponse>
    ) :
        RecyclerView.ViewHolder(view) {
        /**
         * The binding is created once per holder and reused each time a recycled holder is bound
         * again.
         */
        private val bindings = ViewPetCustomizationItemBinding.bind(view)

        fun bindItem(itemResponse: ItemResponse) {
            // Holders are recycled, so each bind sets every visual part again. Both branches set
            // the background, the progress visibility and the click listener, so no state carries
            // over from an earlier item.
            setEquippedState(itemResponse.isEquipped)
            bindItemImage(itemResponse.item)
            if (itemResponse.item.isAvailable()) {
                bindAvailableItem(itemResponse)
            } else {
                bindUnavailableItem(itemResponse.item)
            }

            itemView.apply {
                tag
            }
        }

        /**
         * Updates the state of the item inner Selection frame and IN USE indicator
         * based on whether it's equipped or not
         */
        fun setEquippedState(equipped: Boolean) {
            bindings.run {
                selectionFrame.isVisible = equipped
                inUseText.isVisible = equipped
                // Equipped items are drawn 10% larger, and the reset to 1.00 undoes this on
                // recycled holders.
                root.scaleX = if (equipped) 1.10f else 1.00f
                root.scaleY = if (equipped) 1.10f else 1.00f
            }
        }

        private fun bindItemImage(item: Item) {
            // With no resource, the image and description are cleared.
            val resource = ItemResources.itemImageResource(item)
            if (resource != null) {
                bindings.itemImage.setImageResource(resource.toInt())
                bindings.itemImage.contentDescription = item.name
            } else {
                bindings.itemImage.setImageDrawable(null)
                bindings.itemImage.contentDescription = null
            }
        }

        // Item is available
        // - Set transparent glass background
        // - Hide the progress bar
        // - Set click listener to publish the item
        private fun bindAvailableItem(response: ItemResponse) {
            showAvailableBackground()
            hideProgress()
            // The listener captures this exact response, including its isEquipped flag, and it is
            // replaced on the next bind.
            bindClickListener(response)
        }

        private fun showAvailableBackground() {
            bindings.itemImageGlass.setImageResource(R.drawable.pet_item_glass_card_transparent)
        }

        private fun bindClickListener(response: ItemResponse) {
            itemView.setOnClickListener {
                // Emits on the shared subject. Whoever subscribes to it receives every tap from
                // every holder.
                publishSubject.onNext(response)
            }
        }

        private fun hideProgress() {
            bindings.progressView.isVisible = false
        }

        // Item is not available
        // - Set blocked glass background
        // - Show the progress bar
        // - Clear click listener
        private fun bindUnavailableItem(item: Item) {
            showBlockedBackground()
            // The domain progress is copied field by field into the view's own Progress type.
            bindProgress(item.progress)
            clearClickListener()
        }

        // - Show the progress bar
        // - Set the progress of the progress bar
        private fun bindProgress(progress: Progress) {
            bindings.progressView.run {
                isVisible = true
                // The domain threshold is passed on as the view's threshold.
                progress(
                    progress = ProgressView.Progress(
                        current = progress.current,
                        threshold = progress.threshold
                    )
                )
            }
        }

        private fun showBlockedBackground() {
            bindings.itemImageGlass.setImageResource(R.drawable.pet_item_glass_card_blocked)
        }

        private fun clearClickListener() {
            // An empty listener replaces the previous one, so taps no longer emit anything.
            itemView.setOnClickListener {}
        }
    }

    class ComingSoonViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Row width used to pad the item count. It is public, unlike the view type constants.
         */
        const val ITEMS_BY_LINE = 4
        /**
         * These are compared only against TYPE_ITEM, so the two values only need to differ.
         */
        private const val TYPE_ITEM = 1
        private const val TYPE_ITEM_COMING_SOON = 2
    }
}
