/*
 * Android panel shown when a topic has no attempts left. setCurrencyButton is the entry point: it
 * reports to the presenter, paints the category background, styles the renew button for a video or
 * coin price, and attaches a RenewClickListener that hands the category and price back to the
 * presenter. The constructor inflates the layout into this view and creates the presenter and
 * mapper. Child views come from Lazy holders backed by the Lookup classes.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Currency;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.OutOfAttemptsContract;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.OutOfAttemptsContract;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.factory.OutOfAttemptsFactory;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.mapper.CategoryResourcesMapper;
import com.drabenex.preguntados.widgets.LinearButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

import java.util.HashMap;

/**
 * Panel with a category background and a renew button styled for a video or coin price. Child
 * views are fetched through the Lazy holders created in the constructor.
 */
public final class OutOfAttemptsView extends ConstraintLayout implements OutOfAttemptsContract.View {
    private final Lazy outOfAttemptsButtonLazy;
    private final Lazy playIconLazy;
    private final Lazy freeTextLazy;
    private final Lazy coinIconLazy;
    private final Lazy coinTextLazy;
    /**
     * Set in the constructor, so setCurrencyButton can use it at once. RenewClickListener reads it
     * through its view reference when a click happens.
     */
    OutOfAttemptsContract.Presenter presenter;
    private CategoryResourcesMapper categoryResourcesMapper;
    /**
     * Created on first use by _$_findCachedViewById and null until then.
     */
    private HashMap _$_findViewCache;

    @Override
    public void setCurrencyButton(Category category, Price price, int remainingRenewals) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(price, "price");
        // The presenter is told every time the button is set, before any styling, so reconfiguring
        // the view reports again.
        this.presenter.onSetCurrencyButtonClicked(category, price, remainingRenewals);
        this.setBackgroundByCategory(category);
        this.updateCurrencyStyle(price);
        LinearButton button = this.getOutOfAttemptsButton();
        // Replaces any earlier listener, so a click always renews with the category and price from
        // the latest call.
        button.setOnClickListener(new RenewClickListener(this, category, price));
    }

    private final void setBackgroundByCategory(Category category) {
        // The mapper turns the category into a drawable resource id, which is resolved against
        // this view's context.
        this.setBackground(this.getContext().getDrawable(this.categoryResourcesMapper.getBackgroundResourceOutOfAttemptsByCategory(category)));
    }

    private final void updateCurrencyStyle(Price price) {
        Currency currency = price.getCurrency();
        // Only VIDEO_REWARD and COINS change the button. Any other currency leaves the previous
        // background, icons and text as they were.
        switch(currency) {
            case VIDEO_REWARD:
                this.setPlayVideoStyle();
                break;
            case COINS:
                this.setCoinStyle(price);
                break;
            default:
                break;
        }

    }

    private final void setBackgroundButton(int backgroundRes) {
        LinearButton button = this.getOutOfAttemptsButton();
        button.setBackground(this.getContext().getDrawable(backgroundRes));
    }

    /**
     * Swaps the background, shows the play icon and free text, and hides the coin views.
     */
    private final void setPlayVideoStyle() {
        this.setBackgroundButton(R.drawable.background_button_play_video);
        this.getOutOfAttemptPlayIcon().setVisibility(View.VISIBLE);
        this.getOutOfAttemptFreeText().setVisibility(View.VISIBLE);
        this.getOutOfAttemptCoinIcon().setVisibility(View.GONE);
        this.getOutOfAttemptCoinText().setVisibility(View.GONE);
    }

    private final void setCoinStyle(Price price) {
        // Mirror of setPlayVideoStyle: the play icon and free text go GONE, and the coin icon and
        // amount become visible.
        this.setBackgroundButton(R.drawable.background_button_buy_credits);
        this.hideFreeAndPlayIcons();
        this.showCoinAmount(price.getAmount());
    }

    private final void showCoinAmount(long amount) {
        ImageView icon = this.getOutOfAttemptCoinIcon();
        icon.setVisibility(View.VISIBLE);
        TextView text = this.getOutOfAttemptCoinText();
        text.setVisibility(View.VISIBLE);
        text = this.getOutOfAttemptCoinText();
        // The amount is shown as a plain decimal string, so 150 becomes "150", with no grouping or
        // currency sign.
        text.setText((CharSequence)String.valueOf(amount));
    }

    private final void hideFreeAndPlayIcons() {
        ImageView playIcon = this.getOutOfAttemptPlayIcon();
        playIcon.setVisibility(View.GONE);
        TextView freeText = this.getOutOfAttemptFreeText();
        freeText.setVisibility(View.GONE);
    }

    private final ImageView getOutOfAttemptCoinIcon() {
        Lazy lazy = this.coinIconLazy;
        // Index 3 of viewProperties describes outOfAttemptCoinIcon. getValue runs CoinIconLookup
        // on the first call only and returns the cached view after that.
        KProperty property = viewProperties[3];
        // The cast relies on the id resolving to an ImageView in the inflated layout; any other
        // widget type there would throw ClassCastException here.
        return (ImageView)lazy.getValue();
    }

    private final TextView getOutOfAttemptCoinText() {
        Lazy lazy = this.coinTextLazy;
        KProperty property = viewProperties[4];
        return (TextView)lazy.getValue();
    }

    private final TextView getOutOfAttemptFreeText() {
        Lazy lazy = this.freeTextLazy;
        KProperty property = viewProperties[2];
        return (TextView)lazy.getValue();
    }

    private final ImageView getOutOfAttemptPlayIcon() {
        Lazy lazy = this.playIconLazy;
        KProperty property = viewProperties[1];
        return (ImageView)lazy.getValue();
    }

    private final LinearButton getOutOfAttemptsButton() {
        Lazy lazy = this.outOfAttemptsButtonLazy;
        KProperty property = viewProperties[0];
        // The first call triggers ButtonLookup, and the Lazy then holds the returned button for
        // the life of this view.
        return (LinearButton)lazy.getValue();
    }

    /**
     * Clears only this map; the Lazy holders used by the getters are not touched.
     */
    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        // The map is created lazily, so a view that never uses the cache never allocates it.
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        // A null result is stored too, but get returns null for it as well, so the search is
        // repeated on every call for that id.
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Order matters: the getters index this array as 0 button, 1 play icon, 2 free text, 3 coin
     * icon, 4 coin text, so the entries must not be reordered.
     */
    static final KProperty[] viewProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutOfAttemptsView.class), "outOfAttemptsButton", "getOutOfAttemptsButton()Lcom/drabenex/preguntados/widgets/LinearButton;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutOfAttemptsView.class), "outOfAttemptPlayIcon", "getOutOfAttemptPlayIcon()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutOfAttemptsView.class), "outOfAttemptFreeText", "getOutOfAttemptFreeText()Landroid/widget/TextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutOfAttemptsView.class), "outOfAttemptCoinIcon", "getOutOfAttemptCoinIcon()Landroid/widget/ImageView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutOfAttemptsView.class), "outOfAttemptCoinText", "getOutOfAttemptCoinText()Landroid/widget/TextView;"))};

    public OutOfAttemptsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The Lazy holders are built before the layout is inflated. This works because no lookup
        // runs until a getter is first called.
        this.outOfAttemptsButtonLazy = kotlin.LazyKt.lazy((Function0)(new ButtonLookup(this)));
        this.playIconLazy = kotlin.LazyKt.lazy((Function0)(new PlayIconLookup(this)));
        this.freeTextLazy = kotlin.LazyKt.lazy((Function0)(new FreeTextLookup(this)));
        this.coinIconLazy = kotlin.LazyKt.lazy((Function0)(new CoinIconLookup(this)));
        this.coinTextLazy = kotlin.LazyKt.lazy((Function0)(new CoinTextLookup(this)));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // With attachToRoot set to true, the inflated children are added directly to this
        // ConstraintLayout, which is where the Lookup classes search.
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_renew_attempts, this, true);
        // Each view instance gets its own presenter from the factory.
        this.presenter = OutOfAttemptsFactory.INSTANCE.createPresenter();
        this.categoryResourcesMapper = new CategoryResourcesMapper();
    }

    /**
     * Static setter for the package-private presenter field. RenewClickListener reads the field at
     * click time, so a replacement takes effect on the next click.
     */
    public static final void access$setPresenter$p(OutOfAttemptsView view, OutOfAttemptsContract.Presenter presenter) {
        view.presenter = presenter;
    }
}
