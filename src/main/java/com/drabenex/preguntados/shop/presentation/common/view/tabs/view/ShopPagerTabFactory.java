/*
 * Builds the shop pager's tabs, one static method per tab kind, each creating its view with the
 * context from AndroidComponentsFactory. The featured and gems tabs also get a title through bind,
 * after passing the text through provideTitleWithFormat. The featured title comes from a string
 * resource, and the gems title is the user's gem count read from the data source. The coins, lives
 * and credit tabs are returned with no title bound here. The methods are static, so INSTANCE is
 * not needed to call them.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

import com.drabenex.gamescommon.text.style.CustomTypefaceSpan;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.view.CoinsShopTabView;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits.CreditShopTabView;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.view.GemsShopTabView;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live.view.LivesShopTabView;
import com.drabenex.tools.Typefaces;

public final class ShopPagerTabFactory {

    public static final ShopPagerTabFactory INSTANCE = new ShopPagerTabFactory();

    private ShopPagerTabFactory() {
        //DO NOTHING
    }

    public static ShopPagerTab provideFeaturedShopPagerTab() {
        Context context = AndroidComponentsFactory.provideContext();
        // The title is bound right after construction, so the view's layout already exists when
        // bind sets the text view.
        ShopTabView tabView = new FeaturedShopTabView(context);
        String title = context.getString(R.string.shop_featured);
        tabView.bind(provideTitleWithFormat(title));
        return tabView;
    }

    public static ShopPagerTab provideCoinsShopPagerTab() {
        return new CoinsShopTabView(AndroidComponentsFactory.provideContext());
    }

    public static ShopPagerTab provideLivesShopPagerTab() {
        return new LivesShopTabView(AndroidComponentsFactory.provideContext());
    }

    public static ShopPagerTab provideCreditShopPageTab() {
        return new CreditShopTabView(AndroidComponentsFactory.provideContext());
    }

    public static ShopPagerTab provideGemsShopPagerTab() {
        // The gem count is read once, when the tab is built, so the title shows the amount at that
        // moment; for example, 25 gems gives the title "25".
        int userResource = PreguntadosDataSourceFactory.provideDataSource().getGems();
        ShopTabView tabView = new GemsShopTabView(AndroidComponentsFactory.provideContext());
        // The count is turned into text before formatting, so the title is only the number with no
        // label.
        tabView.bind(provideTitleWithFormat(String.valueOf(userResource)));
        return tabView;
    }

    /**
     * Sets the span over the whole title, from 0 to its length, so an empty title gets an empty
     * range. The result is the builder's toString, which is plain String text with the same
     * characters as the title.
     */
    public static String provideTitleWithFormat(String title) {
        // The font is looked up again on every call, by the name held in the SecondaryFont string
        // resource.
        final Typeface font = Typefaces.get(AndroidComponentsFactory.provideContext().getString(R.string.SecondaryFont));
        final CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan("", font);
        final SpannableStringBuilder spinSpanText = new SpannableStringBuilder(title);
        spinSpanText.setSpan(
                customTypefaceSpan,
                0,
                title.length(),
                34);
        return spinSpanText.toString();
    }
}
