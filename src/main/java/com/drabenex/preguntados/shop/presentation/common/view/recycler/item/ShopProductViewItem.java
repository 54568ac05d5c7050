/*
 * Binds one shop product to a recycled list row and passes taps on either the row or its price
 * button to a supplied consumer. bind picks the row label by product kind and reads the global
 * lives state from ProductListFilter to decide whether lives rows are shown. It hands the shared
 * price, image, count and discount setup to bindProductDetails. The nested ViewHolder looks up the
 * row's widgets once and loads the product image from a drawable resource id.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.infrastructure.filter.ProductListFilter;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.ShopItemViewFactory;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.view.DiscountView;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.tools.widget.CustomFontTextView;

import com.annimon.stream.function.Consumer;

public class ShopProductViewItem implements RecyclerViewItem<ShopProductViewItem.ViewHolder> {

    private final Product product;
    /**
     * Receives the product on either tap; the shop page passes in the presenter's purchaseProduct.
     */
    private final Consumer<Product> productConsumer;

    public ShopProductViewItem(Product product, Consumer<Product> productConsumer) {
        this.product = product;
        this.productConsumer = productConsumer;
    }

    @Override
    public void bind(ShopProductViewItem.ViewHolder holder) {
        // Holders are recycled, so visibility and click state are reset on every bind before the
        // branches below hide views.
        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(true);
        holder.itemView.setVisibility(View.VISIBLE);
        holder.productCount.setVisibility(View.VISIBLE);
        Context context = holder.itemView.getContext();

        // Both listeners are set again on every bind, so a recycled holder reports this item's
        // product and not the one it showed before.
        holder.button.setOnClickListener(this::onButtonClick);

        holder.itemView.setOnClickListener(this::onItemClick);

        // Branches are checked in order and the first match wins. If none matches, for example a
        // lives product once lives are unlimited, the row is hidden and no details are bound.
        if (product.isACoinProduct()) {
            // For coins, credits, gems and right answers the quantity is already in the label, so
            // the separate count view is hidden.
            String productType = String.format(context.getString(R.string.x_coins), product.getQuantity());
            holder.productCount.setVisibility(View.GONE);
            this.bindProductDetails(holder, productType);
        } else if (product.isACreditProduct()) {
            this.bindProductDetails(holder, getCreditsText(context));
            holder.productCount.setVisibility(View.GONE);
        } else if (product.isAGemProduct()) {
            // The quantity both picks the plural form and fills the format argument.
            String productType = context.getResources().getQuantityString(R.plurals.x_gem, product.getQuantity(), product.getQuantity());
            this.bindProductDetails(holder, productType);
            holder.productCount.setVisibility(View.GONE);
        } else if (product.isARightAnswerPowerUp()) {
            String productType = String.format(context.getString(R.string.x_right_answers), product.getQuantity());
            this.bindProductDetails(holder, productType);
            holder.productCount.setVisibility(View.GONE);
        } else if (!ProductListFilter.alreadyIsUnlimited() && product.isALiveProduct()) {
            String productType = context.getResources().getString(R.string.x_lives, product.getQuantity());
            this.bindWithoutCount(holder, productType);
        } else if (!ProductListFilter.alreadyIsUnlimited() && product.isAExtendedLiveProduct()) {
            // An extender row shows the five_life_limit text only when its quantity is above zero
            // and no extender has been bought; otherwise it shows the endless_lives text.
            if (product.getQuantity() > 0 && !ProductListFilter.alreadyBoughtLivesExtender()) {
                this.bindWithoutCount(holder, context.getString(R.string.five_life_limit));
            } else {
                this.bindWithoutCount(holder, context.getString(R.string.endless_lives));
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setClickable(false);
            holder.itemView.setFocusable(false);
        }
    }

    public final void bindProductDetails(ShopProductViewItem.ViewHolder holder, String productType) {
        // The image is set only when a resource is found; otherwise the holder keeps the image
        // from an earlier bind.
        String formattedPrice = product.getLocalizedPrice();
        ProductResourceProvider
                .provideProductResourceToShop(product)
                .ifPresent(holder::setProductImage);

        holder.productType.setText(productType);
        // The count text is always set, even when the branch in bind has hidden the count view.
        holder.productCount.setText(String.valueOf(product.getQuantity()));
        holder.button.setText(formattedPrice);

        // Visibility is set in both branches, so a recycled row never keeps a stale discount
        // badge.
        if (product.hasDiscount()) {
            holder.discountView.setVisibility(View.VISIBLE);
            holder.discountView.setDiscountPercentage(product.getDiscount());
        } else {
            holder.discountView.setVisibility(View.GONE);
        }
    }

    public final void bindWithoutCount(ShopProductViewItem.ViewHolder holder, String productType) {
        holder.productCount.setVisibility(View.GONE);
        this.bindProductDetails(holder, productType);
    }

    public final String getCreditsText(Context context) {
        // A quantity of 2 or more uses the plural string, while 1, 0 or a negative quantity uses
        // the singular one.
        if (product.getQuantity() > 1) {
            return context.getString(R.string.x_credits_plural, product.getQuantity());
        }

        return context.getString(R.string.x_credits, product.getQuantity());
    }

    /**
     * Button and row taps both hand the same product to the consumer.
     */
    public final void onButtonClick(View view) {
        productConsumer.accept(product);
    }

    public final void onItemClick(View view) {
        productConsumer.accept(product);
    }

    @Override
    public int getItemViewType() {
        // This must match the case that ShopItemViewFactory switches on, or creating the holder
        // throws.
        return ShopItemViewFactory.ViewType.SHOP_PRODUCT_VIEW_TYPE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each widget is looked up once in the constructor and reused across binds.
         */
        CustomFontTextView productType;

        CustomFontTextView productCount;

        TextButton button;

        DiscountView discountView;
        private final ImageView productImage;

        public ViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.item_image);
            productType = (CustomFontTextView) itemView.findViewById(R.id.shop_item_type);
            productCount = (CustomFontTextView) itemView.findViewById(R.id.shop_item_count);
            button = (TextButton) itemView.findViewById(R.id.item_button);
            discountView = (DiscountView) itemView.findViewById(R.id.shop_item_discount);
        }

        /**
         * Takes a drawable resource id; getDrawable with a null theme loads it from the row's own
         * resources.
         */
        public void setProductImage(Integer productImage) {
            Drawable drawable = itemView.getContext().getResources().getDrawable(productImage, null);
            this.productImage.setImageDrawable(drawable);

        }
    }

}
