/*
 * Builds a clickable button for a multi-item product that shows its price, an icon chosen from the
 * whole product, the first item's amount in bold, and a highlighted label when the product is
 * recommended. initialize is the entry point and runs the steps in this order: fresh id,
 * visibility from the item list, price text, recommended background, image and description, then
 * the click listener. The binding is inflated once in the constructor, and every setter writes
 * into its child views. On each click the callback given to initialize receives the same product
 * back.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.items;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.databinding.MinishopProductItemBinding;
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.v6.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.v6.presentation.widget.items.mapper.ItemIconMapper;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class MinishopItemButton extends CustomLinearButton {
    /**
     * Child views of the product layout, inflated and attached to this button.
     */
    private final MinishopProductItemBinding binding;

    public MinishopItemButton(Context context) {
        this(context, null);
    }

    public MinishopItemButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        MinishopProductItemBinding inflate = MinishopProductItemBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
    }

    // Applies default arguments for the bits set in mask
    public MinishopItemButton(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 2 is set, the attribute set is replaced by null.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    private final void applyRecommendedBackground() {
        TextView textView = this.binding.minishopItemLabel;
        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_red_top_corners));
    }

    private final void setDescription(int amount) {
        // For example, an amount of 3 gives the text "x 3".
        String description = "x " + amount;
        TextView textView = this.binding.minishopItemText;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(description);
        // The builder is new, so length
        // is 0 and the whole description is bold.
        spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString valueOf = SpannableString.valueOf(spannableStringBuilder);
        textView.setText(valueOf);
    }

    private final void setImage(@DrawableRes int imageRes) {
        this.binding.minishopItemImage.setImageResource(imageRes);
    }

    private final void setImageAndDescription(int imageRes, int amount) {
        setImage(imageRes);
        setDescription(amount);
    }

    private final void setupImage(MultiProductItem multiProductItem) {
        // Only the first item's amount is shown. An empty list leaves the image and text
        // untouched, and setupVisibility has already hidden the button in that case.
        ProductItemView productItemView = CollectionsKt.firstOrNull(multiProductItem.getItems());
        if (productItemView != null) {
            // ItemIconMapper picks the icon from the whole product, not just the first item.
            setImageAndDescription(ItemIconMapper.INSTANCE.byType(multiProductItem), productItemView.getAmount());
        }
    }

    private final void setupRecommended(MultiProductItem multiProductItem) {
        // A non-recommended product keeps the label's default background.
        if (multiProductItem.getRecommended()) {
            applyRecommendedBackground();
        }
    }

    private final void setupVisibility(List<ProductItemView> list) {
        // An empty item list hides the button and, because it uses GONE rather than INVISIBLE,
        // also frees its space.
        setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void initialize(MultiProductItem multiProductItem, Function1<? super MultiProductItem, Unit> onClick) {
        setId(LinearLayout.generateViewId());
        setupVisibility(multiProductItem.getItems());
        TextView textView = this.binding.minishopItemPrice;
        textView.setText(multiProductItem.getLocalizedPrice());
        setupRecommended(multiProductItem);
        setupImage(multiProductItem);
        // This replaces any earlier listener, and the product captured here is the one passed to
        // the callback on every click.
        setOnClickListener(new ProductClickListener(onClick, multiProductItem));
    }
}
