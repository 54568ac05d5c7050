/*
 * Builds a vertical, centered tile for one mini-shop product, showing a quantity label, an image,
 * the localized price and an optional recommended tag. A tap anywhere on the tile passes the bound
 * product to a Callback. Both constructors inflate the layout and look up the child views through
 * init. bind and setCallback both have to be called before the tile can be tapped, because the
 * click listener reads product and mCallback.
 */
package com.drabenex.preguntados.ui.shop.minishop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.ui.animation.PreguntadosAnimations;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Random;

public class MiniShopItemView extends LinearLayout {

    private CustomFontTextView itemPrice;
    private TextView text;
    private ImageView image;
    private ImageView imageShine;
    private Callback mCallback;
    private Product product;
    private CustomFontTextView recommendedText;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init attaches it.
     */
    private View.OnClickListener viewClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mCallback.onBuyButtonClicked(product);
        }

    };

    public MiniShopItemView(Context context) {
        super(context);
        init();
    }

    public MiniShopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void bind(Product item, MiniShopProductMapper mapper, int imageId, boolean recommended) {
        product = item;
        final String localizedPrice = item.getLocalizedPrice();
        // When recommended is false, the tag's text is left untouched.
        if (recommended) {
            recommendedText.setText(getResources().getString(R.string.recommended_adj));
        }
        text.setText(formatQuantity(item.getQuantity(), mapper));
        image.setImageResource(imageId);
        itemPrice.setText(localizedPrice);
        // The spoken label is the buy string, the quantity label and the price joined by spaces,
        // so a quantity of 3 reads as buy, then "3" plus the plural name, then the price.
        itemPrice.setContentDescription(getResources().getString(R.string.buy) + " "
                + formatQuantity(item.getQuantity(), mapper) + " " + localizedPrice);
        // The mapper decides whether this product gets the shine effect.
        if (mapper.isNeedShine()) {
            startShineAnimation();
        }
    }

    public final String formatQuantity(int amount, MiniShopProductMapper mapper) {
        // Only an amount of exactly 1 is singular. For example, 1 gives "1 " plus the singular
        // name, while 0 or 5 use the plural name.
        final boolean singular = amount == 1;
        String name = singular ? getResources().getString(mapper.getSingularNameResourceId()) : getResources().getString(mapper.getPluralNameResourceId());
        return amount + " " + name;
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_minishop_item, this);
        findViews();
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOnClickListener(viewClickListener);

    }

    public final void findViews() {
        text = findViewById(R.id.minishop_item_text);
        image = findViewById(R.id.minishop_item_image);
        itemPrice = findViewById(R.id.minishop_item_price);
        imageShine = findViewById(R.id.minishop_item_shine);
        recommendedText = findViewById(R.id.minishop_item_text_recommended);
    }

    public final void startShineAnimation() {
        imageShine.setVisibility(View.VISIBLE);
        // The shine animation is built from the product image and the overlay view, and is run on
        // the overlay.
        Animation a = PreguntadosAnimations.getShineAnimation(image, imageShine);
        a.setDuration(300);
        // nextInt(2) yields 0 or 1, so the 300 ms shine starts after either 1000 or 2000 ms, which
        // staggers tiles shown together.
        a.setStartOffset((new Random().nextInt(2) + 1) * 1000);
        imageShine.startAnimation(a);
    }

    public interface Callback {
        void onBuyButtonClicked(Product item);
    }

}
