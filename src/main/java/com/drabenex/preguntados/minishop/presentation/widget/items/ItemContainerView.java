/*
 * Lays out a product's items inside one ConstraintLayout. setup first turns each ProductItemView
 * into a child ItemView and collects the child ids in list order. It then offers that id list to a
 * fixed series of ushers: single, two, three and four. The first usher whose canSuit accepts the
 * list does the positioning through suitIn. The constructor builds the usher list and inflates the
 * layout, so setup relies on both being in place.
 */
package com.drabenex.preguntados.minishop.presentation.widget.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.presentation.widget.items.ushers.FourItemsUsher;
import com.drabenex.preguntados.minishop.presentation.widget.items.ushers.ItemUsher;
import com.drabenex.preguntados.minishop.presentation.widget.items.ushers.ItemViewExtensionsKt;
import com.drabenex.preguntados.minishop.presentation.widget.items.ushers.SingleItemUsher;
import com.drabenex.preguntados.minishop.presentation.widget.items.ushers.ThreeItemsUsher;
import com.drabenex.preguntados.minishop.presentation.widget.items.ushers.TwoItemsUsher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemContainerView extends ConstraintLayout {

    /**
     * Ushers are consulted in this order by setup, so an earlier usher wins when more than one
     * accepts the same ids.
     */
    private final List<ItemUsher> ushers;

    public ItemContainerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ItemContainerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ItemContainerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.ushers = CollectionsKt.listOf(new SingleItemUsher(), new TwoItemsUsher(), new ThreeItemsUsher(), new FourItemsUsher());
        LayoutInflater.from(context).inflate(R.layout.item_container_view, this, true);
    }

    // Applies the default values for the arguments flagged in mask.
    public ItemContainerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Adds every item as a child view via addAsItemView, then maps those views to their ids, so
     * three items yield a list of three ids in input order.
     */
    private final List<Integer> addItemViews(List<ProductItemView> list) {
        // collectionSizeOrDefault returns the size of a real collection, presizing the list so it
        // does not need to grow.
        ArrayList itemViews = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<ProductItemView> it = list.iterator();
        while (it.hasNext()) {
            itemViews.add(ItemViewExtensionsKt.addAsItemView(it.next(), this));
        }
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(itemViews, 10));
        Iterator viewIterator = itemViews.iterator();
        while (viewIterator.hasNext()) {
            ids.add(Integer.valueOf(((ItemView) viewIterator.next()).getId()));
        }
        return ids;
    }

    public final void setup(List<ProductItemView> list) {
        Object usher;
        Intrinsics.checkExpressionValueIsNotNull(list, "items");
        // Ushers receive ids, not views, so every positioning step works on view ids.
        List<Integer> addItemViews = addItemViews(list);
        Iterator<ItemUsher> it = this.ushers.iterator();
        // Picks the first usher able to lay out the given number of items.
        while (true) {
            if (!it.hasNext()) {
                usher = null;
                break;
            }
            usher = it.next();
            if (((ItemUsher) usher).canSuit(addItemViews)) {
                break;
            }
        }
        ItemUsher itemUsher = (ItemUsher) usher;
        // When no usher accepts the ids, the item views stay attached but suitIn is not run for
        // them.
        if (itemUsher != null) {
            itemUsher.suitIn(this, addItemViews);
        }
    }
}
