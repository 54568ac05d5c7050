/*
 * Presents one purchasable product as a clickable button with a price, an image, an amount and an
 * optional recommended highlight. The constructor inflates the layout and attaches it to this
 * button. initialize then fills it in a fixed order: a fresh id, visibility from the item list,
 * the localized price, recommended styling, then image and description from the first item. Last,
 * it sets a click listener that hands the product back to the caller's onClick.
 */
package com.drabenex.preguntados.minishop.presentation.widget.items;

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
import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.presentation.widget.items.mapper.ItemIconMapper;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MinishopItemButton extends CustomLinearButton {
    private final MinishopProductItemBinding binding;

    public MinishopItemButton(Context context) {
        this(context, null);
    }

    public MinishopItemButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        MinishopProductItemBinding inflate = MinishopProductItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "MinishopProductItemBindi…rom(context), this, true)");
        this.binding = inflate;
    }

    // Applies the default value for the attribute set when flagged in mask.
    public MinishopItemButton(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is checked: mask 2 replaces the attribute set with null, and any mask without
        // that bit keeps the given one.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    /**
     * Only swaps the label background to the red top-corner selector; the label text is left as it
     * was.
     */
    private final void highlightRecommended() {
        TextView textView = this.binding.minishopItemLabel;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.minishopItemLabel");
        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_red_top_corners));
    }

    /**
     * Builds "x " plus the amount, so 3 becomes "x 3". The whole text is bold.
     */
    private final void setDescription(int amount) {
        String description = "x " + amount;
        TextView textView = this.binding.minishopItemText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.minishopItemText");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The builder is empty here, so length is 0 and the span covers the whole appended text;
        // for "x 3" it runs from 0 to 3.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(description);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text later inserted at the start would also be bold,
        // while text added at the end would not.
        spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString valueOf = SpannableString.valueOf(spannableStringBuilder);
        Intrinsics.checkExpressionValueIsNotNull(valueOf, "SpannableString.valueOf(this)");
        textView.setText(valueOf);
    }

    private final void setImage(@DrawableRes int imageRes) {
        this.binding.minishopItemImage.setImageResource(imageRes);
    }

    private final void setupImage(MultiProductItem multiProductItem) {
        // Only the first item's amount is shown; with an empty list neither image nor description
        // is set, and the layout defaults remain.
        ProductItemView productItemView = CollectionsKt.firstOrNull(multiProductItem.getItems());
        if (productItemView != null) {
            // The icon comes from the whole product through ItemIconMapper, not from this first
            // item.
            setupImageAndDescription(ItemIconMapper.INSTANCE.byType(multiProductItem), productItemView.getAmount());
        }
    }

    private final void setupImageAndDescription(int imageRes, int amount) {
        setImage(imageRes);
        setDescription(amount);
    }

    private final void setupRecommended(MultiProductItem multiProductItem) {
        if (multiProductItem.getRecommended()) {
            highlightRecommended();
        }
    }

    private final void setupVisibility(List<ProductItemView> list) {
        // An empty item list hides the button with GONE, so it also takes no space in its parent.
        setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void initialize(MultiProductItem multiProductItem, Function1<? super MultiProductItem, Unit> onClick) {
        Intrinsics.checkExpressionValueIsNotNull(multiProductItem, "product");
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        // generateViewId is the inherited View method; each call gives the button a new id that
        // resource ids do not use.
        setId(LinearLayout.generateViewId());
        setupVisibility(multiProductItem.getItems());
        TextView textView = this.binding.minishopItemPrice;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.minishopItemPrice");
        textView.setText(multiProductItem.getLocalizedPrice());
        // Highlighting applies only when recommended is true; a false value changes nothing.
        setupRecommended(multiProductItem);
        setupImage(multiProductItem);
        // Clicks pass the product captured here to onClick, not the clicked view.
        setOnClickListener(new ProductClickListener(onClick, multiProductItem));
    }
}
