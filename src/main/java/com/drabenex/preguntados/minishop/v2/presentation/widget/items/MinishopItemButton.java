/*
 * Renders one purchasable offer as a clickable button showing price, icon, bold amount and an
 * optional recommended label. The constructor inflates minishop_product_item, and the four child
 * views are bound lazily and resolved on first access. initialize fills them from a
 * MultiProductItem and installs a listener that passes that same product to the caller's callback.
 * The icon is chosen by ItemIconMapper from the whole product, while the amount comes from the
 * first item only.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.items;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductItem;
import com.drabenex.preguntados.minishop.v2.presentation.model.ProductItemView;
import com.drabenex.preguntados.minishop.v2.presentation.widget.items.mapper.ItemIconMapper;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class MinishopItemButton extends CustomLinearButton {

    /**
     * Lazy so each child lookup happens on first access, after the constructor has inflated the
     * layout these ids belong to.
     */
    private final Lazy priceText$delegate = UIBindingsKt.bind(this, R.id.minishop_item_price);
    private final Lazy description$delegate = UIBindingsKt.bind(this, R.id.minishop_item_text);
    private final Lazy recommended$delegate = UIBindingsKt.bind(this, R.id.minishop_item_label);
    private final Lazy image$delegate = UIBindingsKt.bind(this, R.id.minishop_item_image);

    public MinishopItemButton(Context context) {
        this(context, null);
    }

    public MinishopItemButton(Context context, AttributeSet attrs) {
        // Only this constructor inflates; the one-argument form reaches it with null attrs.
        super(context, attrs);

        Intrinsics.checkParameterIsNotNull(context, "context");

        LayoutInflater.from(context).inflate(R.layout.minishop_product_item, this, true);
    }

    private final CustomFontTextView getPriceText() {
        return (CustomFontTextView) priceText$delegate.getValue();
    }

    private final CustomFontTextView getDescription() {
        return (CustomFontTextView) description$delegate.getValue();
    }

    private final CustomFontTextView getRecommended() {
        return (CustomFontTextView) recommended$delegate.getValue();
    }

    private final ImageView getImage() {
        return (ImageView) image$delegate.getValue();
    }

    /**
     * A product with no items is hidden, yet it still gets its price text, label background and
     * click listener. setupImage returns early for it and leaves the image and description
     * untouched.
     */
    public final void initialize(MultiProductItem product, Function1<? super MultiProductItem, Unit> onClick) {
        Intrinsics.checkParameterIsNotNull(product, "product");
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");

        setupVisibility(product.getItems());
        getPriceText().setText(product.getLocalizedPrice());
        setupRecommended(product);
        setupImage(product);
        setOnClickListener(new MinishopItemClickListener(onClick, product));
    }

    private final void setupVisibility(List<ProductItemView> list) {
        // GONE rather than INVISIBLE, so an empty offer takes up no space in its parent.
        setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private final void setupRecommended(MultiProductItem product) {
        // Only a recommended product sets a background. A false value leaves the label's current
        // background, so a button initialized again after a recommended product keeps the red one.
        if (product.getRecommended()) {
            applyRecommendedBackground();
        }
    }

    private final void applyRecommendedBackground() {
        getRecommended().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_red_top_corners));
    }

    private final void setupImage(MultiProductItem product) {
        // Only the first item is read; with items of amounts 5 and 10, the description shows "x
        // 5".
        ProductItemView productItemView = CollectionsKt.firstOrNull(product.getItems());
        if (productItemView == null) {
            return;
        }
        // The icon is looked up from the whole product, not from the first item's type.
        setupImageAndDescription(ItemIconMapper.INSTANCE.byType(product), productItemView.getAmount());
    }

    private final void setupImageAndDescription(@DrawableRes int image, int count) {
        setImage(image);
        setDescription(count);
    }

    private final void setImage(@DrawableRes int image) {
        getImage().setImageResource(image);
    }

    private final void setDescription(int amount) {
        // Unlike ItemView, a space separates the marker and the number, e.g. amount 5 gives "x 5".
        String amountText = "x " + amount;
        TextView textView = getDescription();
        // Amount text in bold
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        // The builder is new, so start is 0 and the bold span covers the whole amount text.
        // INCLUSIVE_EXCLUSIVE means text inserted at the start would be bolded, but text appended
        // at the end would not.
        int start = builder.length();
        builder.append(amountText);
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Copies the builder's text and span into a SpannableString, so the description keeps the
        // bold styling.
        SpannableString spannableString = SpannableString.valueOf(builder);
        Intrinsics.checkExpressionValueIsNotNull(spannableString, "SpannableString.valueOf(this)");
        textView.setText(spannableString);
    }

    /**
     * Property references for the four lazily bound views, in the same order as their delegate
     * fields.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MinishopItemButton.class), "priceText",
                    "getPriceText()Lcom/drabenex/tools/widget/CustomFontTextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MinishopItemButton.class), "description",
                    "getDescription()Lcom/drabenex/tools/widget/CustomFontTextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MinishopItemButton.class), "recommended",
                    "getRecommended()Lcom/drabenex/tools/widget/CustomFontTextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MinishopItemButton.class), "image", "getImage()Landroid/widget/ImageView;"))};

}
