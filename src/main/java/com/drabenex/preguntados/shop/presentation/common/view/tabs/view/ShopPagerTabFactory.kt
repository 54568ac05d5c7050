/*
 * Builds the shop's pager tab views from the context supplied by AndroidComponentsFactory,
 * creating a new view on each call. The gems and featured tabs get a title at creation through
 * provideTitleWithFormat. The coins, credits and lives tabs are returned without one, so their
 * getTabTitle stays null until a title is bound.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.drabenex.gamescommon.text.style.CustomTypefaceSpan
import com.drabenex.preguntados.R
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.view.CoinsShopTabView
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits.CreditShopTabView
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.view.GemsShopTabView
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.live.view.LivesShopTabView
import com.drabenex.tools.Typefaces

object ShopPagerTabFactory {

    @JvmStatic
    fun provideCoinsShopPagerTab(): ShopPagerTab {
        val context = AndroidComponentsFactory.provideContext()
        return CoinsShopTabView(context)
    }

    @JvmStatic
    fun provideCreditShopPageTab(): ShopPagerTab {
        val context = AndroidComponentsFactory.provideContext()

        return CreditShopTabView(context)
    }

    @JvmStatic
    fun provideLivesShopPagerTab(): ShopPagerTab {
        val context = AndroidComponentsFactory.provideContext()

        return LivesShopTabView(context)
    }

    @JvmStatic
    fun provideGemsShopPagerTab(): ShopPagerTab {
        // Reads the gem count once, when the tab is built, so the title shows that number as text;
        // for example, 42 becomes "42". A later change in the count appears only if the tab is
        // bound again.
        val gemsQuantity =
            PreguntadosDataSourceFactory.provideDataSource().gems
        val context = AndroidComponentsFactory.provideContext()

        return GemsShopTabView(context).also { tabView ->
            tabView.bind(provideTitleWithFormat(gemsQuantity.toString()))
        }
    }

    @JvmStatic
    @Suppress("MagicNumber")
    fun provideTitleWithFormat(title: String): String {
        val context = AndroidComponentsFactory.provideContext()

        // Looks up a typeface by the name held in the SecondaryFont string resource.
        val font: Typeface? = Typefaces.get(context.getString(R.string.SecondaryFont))
        val fontSpan: CustomTypefaceSpan = CustomTypefaceSpan("", font)
        val spannableStringBuilder = SpannableStringBuilder(title)
        // The span covers the whole title, from index 0 to its length. An empty title gives an
        // empty range.
        spannableStringBuilder.setSpan(fontSpan, 0, title.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        return spannableStringBuilder.toString()
    }

    @JvmStatic
    fun provideFeaturedShopPagerTab(): ShopPagerTab {
        val context = AndroidComponentsFactory.provideContext()

        return FeaturedShopTabView(context).also { pagerTab ->
            context.getString(R.string.shop_featured).let {
                pagerTab.bind(provideTitleWithFormat(it))
            }
        }
    }
}
