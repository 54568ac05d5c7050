/*
 * Subclass of BannerPromotionBuyDialog that fills in its setup. onCreate injects the promotion
 * argument and the shop, data-source and app utility instances. onCreateView inflates the
 * promotion layout if the parent returns no view. onViewChanged binds the close button, then calls
 * loadProducts and afterViews. builder() returns a builder that creates instances with their
 * arguments set.
 */
package com.drabenex.preguntados.promotion.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.datasource.ShopDataSouce_;
import com.drabenex.gamescommon.shop.ShopManager_;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.promotion.core.domain.Promotion;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.b.a_2;
import org.androidannotations.api.b.b_2;
import org.androidannotations.api.b.c_2;

public final class BannerPromotionBuyDialog_ extends BannerPromotionBuyDialog
    implements a_2, b_2
{

    public static final String PROMOTION_ARG = "promotion";
    private View contentView_;
    private final c_2 onViewChangedNotifier_ = new c_2();

    public BannerPromotionBuyDialog_()
    {
    }

    public static BannerPromotionBuyDialog_$FragmentBuilder_ builder()
    {
        return new BannerPromotionBuyDialog_$FragmentBuilder_();
    }

    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        // Without arguments or without the key, promotion keeps whatever value it already had.
        if (bundle != null && bundle.containsKey("promotion"))
        {
            promotion = (Promotion)bundle.getSerializable("promotion");
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Returns null before onCreateView and after onDestroyView, because the content view is
        // held only between those two calls.
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(i);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // init_ and super.onCreate run between this call and the matching c_2.a(previousNotifier)
        // below, which passes back the value returned here.
        c_2 previousNotifier = c_2.a(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        c_2.a(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            // Falls back to inflating R.layout.fragment_buy_promotion without attaching it to the
            // parent.
            contentView_ = layoutinflater.inflate(R.layout.fragment_buy_promotion, viewgroup, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the view makes internalFindViewById return null once the view is gone.
        contentView_ = null;
    }

    @Override
    public void onViewChanged(a_2 hasViews)
    {
        View closeButton = hasViews.internalFindViewById(R.id.promo_close_button);
        // A layout without the close button simply gets no click handler, and loadProducts and
        // afterViews still run.
        if (closeButton != null)
        {
            closeButton.setOnClickListener(new BannerPromotionBuyDialog_$1(this));
        }
        loadProducts();
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, when contentView_ is already set, so view lookups
        // through this fragment can find real views.
        onViewChangedNotifier_.a((a_2) this);
    }

    private void init_(Bundle bundle)
    {
        c_2.a((b_2) this);
        injectFragmentArguments_();
        // Arguments are injected before these instances are fetched from getActivity(), and all of
        // this happens before the parent's onCreate runs.
        mShopManager = ShopManager_.getInstance_(getActivity());
        shopDataSouce = ShopDataSouce_.getInstance_(getActivity());
        mAppUtils = AppUtils_.getInstance_(getActivity());
    }


}
