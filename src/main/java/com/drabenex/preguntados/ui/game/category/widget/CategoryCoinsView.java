/*
 * Shows the player's coin count in an inventory-style row, with a coin icon and a capped text. The
 * icon and text view come from one inflated layout in the constructors, so `showCoins` relies on
 * `initView` having run. Screen readers get a content description with the exact count, a singular
 * or plural word, and a prompt to buy more coins.
 */
package com.drabenex.preguntados.ui.game.category.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Locale;

public class CategoryCoinsView extends LinearLayout {

    private final static int MAX_COINS_TO_SHOW = 99999;
    private final static String MESSAGE_FORMAT = "%d+";
    private CustomFontTextView textDisplay;

    public CategoryCoinsView(Context context) {
        super(context);
        initView();
    }

    public CategoryCoinsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * True only for exactly 1. A count of 0 takes the plural word.
     */
    public final boolean isSingular(long quantity) {
        return quantity == 1;
    }

    public final void initView() {
        // Inflating with `this` as root attaches the layout's children directly to this
        // `LinearLayout`. `textDisplay` must be found here because `showCoins` uses it.
        View view = inflate(getContext(), R.layout.view_inventory_item, this);
        ImageView icon = view.findViewById(R.id.item_icon);
        icon.setImageResource(R.drawable.dashboard_counter_coins);

        textDisplay = view.findViewById(R.id.item_text_display);
    }

    public void showCoins(final long coins) {
        // Passes the cap 99999 and the "%d+" pattern to `IntegerUtils`, which builds the visible
        // text. The content description below uses the raw `coins` value instead, so it is never
        // capped.
        final String text = IntegerUtils.getLimitedNumberString(coins, MAX_COINS_TO_SHOW, MESSAGE_FORMAT);
        final String coinsString = isSingular(coins) ? getResources().getString(R.string.coin) : getResources().getString(R.string.coin_plural);
        final String buyMoreCoinsString = getResources().getString(R.string.buy_more_coins);

        setContentDescription(String.format(Locale.getDefault(),"%d %s. %s", coins, coinsString, buyMoreCoinsString));
        textDisplay.setText(text);
    }
}
