/*
 * Builds a row of product entries from a list of items and lays them out with one of a fixed set
 * of ushers. setup hands each item to addAsItemView together with this container, collects the
 * resulting ids in input order, then asks each usher in turn whether it can suit those ids. The
 * first usher that accepts positions them inside this layout. If none accepts, the entry views are
 * still created but no usher places them.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v2.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.ushers.FourItemsUsher;
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.ushers.ItemUsher;
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.ushers.ItemViewExtensionsKt;
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.ushers.SingleItemUsher;
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.ushers.ThreeItemsUsher;
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.ushers.TwoItemsUsher;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemContainerView extends ConstraintLayout {

    /**
     * Order matters: setup stops at the first usher whose canSuit returns true, so an earlier
     * entry wins whenever more than one would accept the same id list.
     */
    private final List<ItemUsher> ushers = CollectionsKt.listOf(
            new SingleItemUsher(),
            new TwoItemsUsher(),
            new ThreeItemsUsher(),
            new FourItemsUsher()
    );

    public ItemContainerView(Context context) {
        this(context, null, 0);
    }

    public ItemContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");

        // attachToRoot is true, so the inflated layout is added under this view, which the ushers
        // later receive as the container.
        LayoutInflater.from(context).inflate(R.layout.item_container_view, this, true);
    }

    /**
     * Maps each product to an ItemView through addAsItemView with this container, then maps those
     * views to their ids; both lists keep input order, and an empty input yields an empty list.
     */
    private final List<Integer> addItemViews(List<ProductItemView> list) {
        List<ItemView> itemViews = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
        for (ProductItemView productItemView : list) {
            itemViews.add(ItemViewExtensionsKt.addAsItemView(productItemView, this));
        }
        List<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) itemViews, 10));
        Iterator iterator = itemViews.iterator();
        while (iterator.hasNext()) {
            ids.add((Integer) ((ItemView) iterator.next()).getId());
        }
        return ids;
    }

    public final void setup(List<ProductItemView> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");

        List<Integer> itemViews = addItemViews(items);
        // Lays the views out with the first usher that can suit them
        Iterator it2 = ushers.iterator();
        Object usher;
        while (true) {
            if (!it2.hasNext()) {
                // When the ushers run out, usher is reset to null so the last rejected usher is
                // not used by mistake.
                usher = null;
                break;
            }
            usher = it2.next();
            if (((ItemUsher) usher).canSuit(itemViews)) {
                break;
            }
        }
        ItemUsher itemSequencer = (ItemUsher) usher;
        // With no match, suitIn is never called and the added views keep no usher-defined
        // positions.
        if (itemSequencer != null) {
            itemSequencer.suitIn(this, itemViews);
        }
    }

}
