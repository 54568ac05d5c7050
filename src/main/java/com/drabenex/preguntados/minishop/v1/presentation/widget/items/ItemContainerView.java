/*
 * Container widget that lays out product items: setup adds one item view per item into itself,
 * collects the views' ids in item order, then asks a fixed list of ushers, in list order, for the
 * first that can suit those ids and lets it position them. If no usher accepts the ids, the item
 * views stay added but nothing arranges them.
 */
package com.drabenex.preguntados.minishop.v1.presentation.widget.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v1.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers.FourItemsUsher;
import com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers.ItemUsher;
import com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers.ItemViewExtensionsKt;
import com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers.SingleItemUsher;
import com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers.ThreeItemsUsher;
import com.drabenex.preguntados.minishop.v1.presentation.widget.items.ushers.TwoItemsUsher;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemContainerView extends ConstraintLayout {
    /**
     * Order matters: setup takes the first usher whose canSuit accepts the ids, so an earlier
     * usher wins when several would.
     */
    private final List<ItemUsher> ushers = CollectionsKt.listOf(new SingleItemUsher(), new TwoItemsUsher(), new ThreeItemsUsher(), new FourItemsUsher());

    public ItemContainerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ItemContainerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    private final List<Integer> addItemsAndGetIds(List<ProductItemView> items) {
        // collectionSizeOrDefault sizes the list from the input's size when it is a Collection,
        // otherwise uses 10.
        ArrayList itemViews = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator<ProductItemView> iterator = items.iterator();
        while (iterator.hasNext()) {
            itemViews.add(ItemViewExtensionsKt.addAsItemView(iterator.next(), this));
        }
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(itemViews, 10));
        Iterator itemViewIterator = itemViews.iterator();
        while (itemViewIterator.hasNext()) {
            // Ids are read only after every view has been added, giving one id per item in the
            // same order as the items.
            ids.add(Integer.valueOf(((ItemView) itemViewIterator.next()).getId()));
        }
        return ids;
    }

    // Lays the items out with the first usher that can suit them.
    public final void setup(List<ProductItemView> items) {
        List<Integer> itemIds = addItemsAndGetIds(items);
        Iterator<ItemUsher> iterator = this.ushers.iterator();
        ItemUsher found = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            ItemUsher next = iterator.next();
            if (next.canSuit(itemIds)) {
                found = next;
                break;
            }
        }
        ItemUsher itemUsher = found;
        // When no usher accepts the ids, found stays null and setup returns without arranging
        // anything.
        if (itemUsher != null) {
            itemUsher.suitIn(this, itemIds);
        }
    }

    // Fills in default arguments: mask bit 2 for attributeSet, bit 4 for defStyleAttr.
    public ItemContainerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ItemContainerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflating with attachToRoot true puts the item_container_view layout's views inside this
        // container before setup adds any items.
        LayoutInflater.from(context).inflate(R.layout.item_container_view, this, true);
    }
}
