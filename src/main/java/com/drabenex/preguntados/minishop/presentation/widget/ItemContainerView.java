/*
 * Custom layout that inflates its own content and then appends one ItemView per product entry.
 */
package com.drabenex.preguntados.minishop.presentation.widget;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.presentation.model.ProductItemView;

import java.util.List;

public final class ItemContainerView extends ConstraintLayout {

    public ItemContainerView(final Context context) {
        this(context, null);
    }

    public ItemContainerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this view makes the inflated layout its child instead of returning a
        // separate root.
        LayoutInflater.from(context).inflate(R.layout.item_container_view, this, true);
    }

    /**
     * Adds views in list order without removing earlier ones, so a second call appends a second
     * set; an empty list adds nothing.
     */
    public final void setup(final List<ProductItemView> items) {
        for (ProductItemView item : items) {
            final ItemView itemView = new ItemView(getContext());

            itemView.initialize(item);

            addView(itemView);
        }
    }
}
