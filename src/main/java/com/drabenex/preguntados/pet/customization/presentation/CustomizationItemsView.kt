/*
 * Shows a two-page item picker: tab taps pick which page the view animator displays, and each page
 * is a four-column grid. setItemsForTab passes one shared PublishSubject to every ItemAdapter.
 * That subject is subscribed only while the view is attached, and each ItemResponse it carries is
 * forwarded as name and category to the listener from setOnItemClicked. Detaching disposes the
 * subscription and clears the listener, so the listener must be set again for clicks to be
 * delivered after a later attach.
 */
package com.drabenex.preguntados.pet.customization.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.pet.customization.core.action.ItemResponse
import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.presentation.item.ItemAdapter
import com.drabenex.preguntados.pet.databinding.ViewPetCustomizationItemsBinding
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class CustomizationItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Passing true attaches the inflated children directly to this ConstraintLayout.
     */
    private val bindings = ViewPetCustomizationItemsBinding.inflate(LayoutInflater.from(getContext()), this, true)

    private var subscription: Disposable? = null
    private val publishSubject = PublishSubject.create<ItemResponse>()
    private var itemClickedListener: ((String, Category) -> Unit)? = null

    init {
        // The tab index is used directly as the animator child index, so the order of the tabs
        // must match the order of the animator's children.
        bindings.customizationTabs.setOnTabClickListener { whichTabIsClicked ->
            bindings.recyclersViewAnimator.displayedChild = whichTabIsClicked
        }
        bindings.getRecyclerViews().forEach { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = GridLayoutManager(context, 4)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new subscription is made on every attach, and it is disposed on the matching detach.
        subscription = publishSubject.subscribeBy { itemResponse ->
            itemClickedListener?.invoke(itemResponse.item.name, itemResponse.item.category)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        itemClickedListener = null
        subscription?.dispose()
    }

    fun setItemsForTab(tab: Int, itemList: List<ItemResponse>) {
        // Each call replaces the tab's whole list with a new adapter. Tab must be 0 or 1 because
        // getRecyclerViews returns two views; any other index throws.
        val adapter = ItemAdapter(itemList, publishSubject)
        bindings.getRecyclerViews()[tab].adapter = adapter
    }

    fun setOnItemClicked(function: (String, Category) -> Unit) {
        itemClickedListener = function
    }

    fun showCategoryTab(category: Category) {
        // Moves the page and repaints the tabs without going through the tab click listener, so no
        // tab callback fires.
        bindings.recyclersViewAnimator.displayedChild = category.categoryToTabIndex()
        bindings.customizationTabs.showSelectedOnly(category.categoryToTabIndex())
    }

    /**
     * Only HAT and SKIN are mapped, one for each of the two recycler views.
     */
    fun Category.categoryToTabIndex(): Int {
        return when (this) {
            Category.HAT -> 0
            Category.SKIN -> 1
        }
    }
}

/**
 * The list order fixes the tab indexes: firstRecyclerView is 0 and secondRecyclerView is 1.
 */
fun ViewPetCustomizationItemsBinding.getRecyclerViews(): List<RecyclerView> =
    listOf(firstRecyclerView, secondRecyclerView)
