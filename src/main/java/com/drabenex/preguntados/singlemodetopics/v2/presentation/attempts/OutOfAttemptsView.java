/*
 * Custom layout for the out-of-attempts panel: it inflates its own layout and then configures one
 * renew button for a category and a price. setCurrencyButton drives the whole flow: it reports the
 * setup to the presenter, paints the category background, switches the button between the coins,
 * credits and video-reward looks, and installs a click listener that sends the renewal back
 * through the presenter. Child views are found lazily on first use and then kept, which depends on
 * the constructor having inflated the layout first.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.category.CategoryResourcesMapper;
import com.drabenex.preguntados.widgets.LinearButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class OutOfAttemptsView extends ConstraintLayout implements OutOfAttemptsContract.View {

    /**
     * Property references for the six lazy views, filled once in the static block; each getter
     * reads the entry at its own index, from 0 for the button to 5 for the free-renew text.
     */
    static final KProperty[] properties;

    /**
     * Each lazy holds a lookup that runs findViewById once, on the first getValue, and keeps the
     * result from then on, including a null if the id is absent from the layout.
     */
    private final Lazy button = LazyKt.lazy(new ButtonLookup(this));

    private final Lazy playIcon = LazyKt.lazy(new PlayIconLookup(this));
    private final Lazy coinsIcon = LazyKt.lazy(new CoinsIconLookup(this));
    private final Lazy creditsIcon = LazyKt.lazy(new CreditsIconLookup(this));
    private final Lazy amountText = LazyKt.lazy(new AmountTextLookup(this));
    private final Lazy renewForFreeText = LazyKt.lazy(new RenewForFreeTextLookup(this));

    /**
     * Maps a category to its out-of-attempts background drawable; it is created in the
     * constructor.
     */
    private CategoryResourcesMapper categoryResourcesMapper;

    /**
     * Package-private so RenewClickListener can read it; set in the constructor and replaceable
     * through access$setPresenter$p.
     */
    OutOfAttemptsContract.Presenter presenter;
    /**
     * Id-to-view map for _$_findCachedViewById, created on its first call.
     */
    private HashMap _$_findViewCache;

    // Property references backing the lazily looked-up views
    static {
        // The order here must match the indexes the getters use: button, play icon, coins icon,
        // credits icon, amount text, free-renew text.
        KProperty[] delegatedProperties = new KProperty[6];
        PropertyReference1Impl buttonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutOfAttemptsView.class), "button",
                "getButton()Lcom/drabenex/preguntados/widgets/LinearButton;");
        Reflection.property1(buttonProperty);
        delegatedProperties[0] = buttonProperty;
        PropertyReference1Impl playIconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutOfAttemptsView.class), "playIcon", "getPlayIcon()Landroid/widget/ImageView;");
        Reflection.property1(playIconProperty);
        delegatedProperties[1] = playIconProperty;
        PropertyReference1Impl coinsIconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutOfAttemptsView.class), "coinsIcon", "getCoinsIcon()Landroid/widget/ImageView;");
        Reflection.property1(coinsIconProperty);
        delegatedProperties[2] = coinsIconProperty;
        PropertyReference1Impl creditsIconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutOfAttemptsView.class), "creditsIcon", "getCreditsIcon()Landroid/widget/ImageView;");
        Reflection.property1(creditsIconProperty);
        delegatedProperties[3] = creditsIconProperty;
        PropertyReference1Impl amountTextProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutOfAttemptsView.class), "amountText", "getAmountText()Landroid/widget/TextView;");
        Reflection.property1(amountTextProperty);
        delegatedProperties[4] = amountTextProperty;
        PropertyReference1Impl renewForFreeTextProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OutOfAttemptsView.class), "renewForFreeText", "getRenewForFreeText()Landroid/widget/TextView;");
        Reflection.property1(renewForFreeTextProperty);
        delegatedProperties[5] = renewForFreeTextProperty;
        properties = delegatedProperties;
    }

    /**
     * Both arguments must be non-null, so constructing this view in code with null attributes
     * throws.
     */
    public OutOfAttemptsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        // Inflation must come before any lazy getter runs, because the lookups search this view's
        // children; attaching to this makes the inflated tree the view's children.
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_renew_attempts, this, true);
        // Each view gets a new presenter, but every presenter from the factory shares one renewal
        // events subject.
        presenter = OutOfAttemptsFactory.INSTANCE.createPresenter();
        categoryResourcesMapper = new CategoryResourcesMapper();
    }

    private final void setBackgroundByCategory(Category category) {
        // Context.getDrawable resolves the mapped resource id against the context's theme and
        // needs API 21 or later.
        setBackground(getContext().getDrawable(categoryResourcesMapper.getBackgroundResourceOutOfAttemptsByCategory(category)));
    }

    /**
     * Static setter that replaces the presenter created in the constructor.
     */
    public static final void access$setPresenter$p(OutOfAttemptsView view, OutOfAttemptsContract.Presenter presenter) {
        view.presenter = presenter;
    }

    /**
     * Coins and credits use the same button background drawable; they differ only in which
     * currency icon showCoinsAmount or showCreditsAmount makes visible.
     */
    private final void showCoinsPrice(Price price) {
        setBackgroundButton(R.drawable.background_button_buy_credits);
        hideFreeRenewViews();
        showCoinsAmount(price.getAmount());
    }

    private final void showCreditsPrice(Price price) {
        setBackgroundButton(R.drawable.background_button_buy_credits);
        hideFreeRenewViews();
        showCreditsAmount(price.getAmount());
    }

    /**
     * Runs before the amount is shown, so a button that earlier had the video-reward look loses
     * its play icon and free-renew text.
     */
    private final void hideFreeRenewViews() {
        ImageView playIcon = getPlayIcon();
        Intrinsics.checkExpressionValueIsNotNull(playIcon, "playIcon");
        playIcon.setVisibility(View.GONE);
        TextView renewForFreeText = getRenewForFreeText();
        Intrinsics.checkExpressionValueIsNotNull(renewForFreeText, "renewForFreeText");
        renewForFreeText.setVisibility(View.GONE);
    }

    /**
     * Shows the play icon and free-renew text, and hides the currency icons and amount text.
     */
    private final void showVideoRewardButton() {
        setBackgroundButton(R.drawable.background_button_play_video);
        getPlayIcon().setVisibility(View.VISIBLE);
        getRenewForFreeText().setVisibility(View.VISIBLE);
        getCoinsIcon().setVisibility(View.GONE);
        getCreditsIcon().setVisibility(View.GONE);
        getAmountText().setVisibility(View.GONE);
    }

    private final void setBackgroundButton(int drawableResId) {
        // LinearButton is assignable to LinearLayout, so setting this background restyles the
        // whole button.
        LinearLayout button = getButton();
        Intrinsics.checkExpressionValueIsNotNull(button, "button");
        button.setBackground(getContext().getDrawable(drawableResId));
    }

    @Override
    public void setCurrencyButton(Category category, Price price, int remainingRenewals) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(price, "price");
        // Reported before anything is drawn and on every call, so calling setCurrencyButton twice
        // records two show events.
        presenter.onSetCurrencyButtonClicked(category, price, remainingRenewals);
        setBackgroundByCategory(category);
        // Background, visibility and text are all set again on each call, so the same view can be
        // reconfigured for another category or price.
        updatePriceView(price);
        // Replaces any earlier listener; the new one captures this call's category and price, so a
        // click renews with the values set last.
        getButton().setOnClickListener(new RenewClickListener(this, category, price));
    }

    private void updatePriceView(Price price) {
        // A null currency makes the switch throw NullPointerException, and a currency with no case
        // leaves the button as the previous call left it. Each handled case sets all five toggled
        // views, so moving between looks leaves nothing from the previous look showing.
        switch (price.getCurrency()) {
            case COINS:
                showCoinsPrice(price);
                break;
            case CREDITS:
                showCreditsPrice(price);
                break;
            case VIDEO_REWARD:
                showVideoRewardButton();
                break;
        }
    }

    private void showCreditsAmount(long amount) {
        ImageView coinsIcon = getCoinsIcon();
        Intrinsics.checkExpressionValueIsNotNull(coinsIcon, "coinsIcon");
        coinsIcon.setVisibility(View.GONE);
        ImageView creditsIcon = getCreditsIcon();
        Intrinsics.checkExpressionValueIsNotNull(creditsIcon, "creditsIcon");
        creditsIcon.setVisibility(View.VISIBLE);
        TextView amountText = getAmountText();
        Intrinsics.checkExpressionValueIsNotNull(amountText, "amountText");
        amountText.setVisibility(View.VISIBLE);
        TextView amountText1 = getAmountText();
        Intrinsics.checkExpressionValueIsNotNull(amountText1, "amountText");
        // The amount is passed as a format argument to the price label, so an amount of 250 fills
        // the label's placeholder with 250; coins and credits use this same label and differ only
        // in the icon shown.
        amountText1.setText(getContext().getResources().getString(R.string.topics_renew_button_price_label, amount));
    }

    /**
     * Mirrors showCreditsAmount with the two icon visibilities swapped.
     */
    private void showCoinsAmount(long amount) {
        ImageView coinsIcon = getCoinsIcon();
        Intrinsics.checkExpressionValueIsNotNull(coinsIcon, "coinsIcon");
        coinsIcon.setVisibility(View.VISIBLE);
        ImageView creditsIcon = getCreditsIcon();
        Intrinsics.checkExpressionValueIsNotNull(creditsIcon, "creditsIcon");
        creditsIcon.setVisibility(View.GONE);
        TextView amountText = getAmountText();
        Intrinsics.checkExpressionValueIsNotNull(amountText, "amountText");
        amountText.setVisibility(View.VISIBLE);
        TextView amountText1 = getAmountText();
        Intrinsics.checkExpressionValueIsNotNull(amountText1, "amountText");
        amountText1.setText(getContext().getResources().getString(R.string.topics_renew_button_price_label, amount));
    }

    /**
     * The first call runs ButtonLookup and later calls return the kept view; the cast holds
     * because that lookup returns a LinearButton.
     */
    private final LinearButton getButton() {
        Lazy button = this.button;
        KProperty property = properties[0];
        return (LinearButton) button.getValue();
    }

    /**
     * Same pattern as getButton at index 1; getCoinsIcon, getCreditsIcon, getAmountText and
     * getRenewForFreeText follow at indexes 2 to 5.
     */
    private final ImageView getPlayIcon() {
        Lazy playIcon = this.playIcon;
        KProperty property = properties[1];
        return (ImageView) playIcon.getValue();
    }

    private final ImageView getCoinsIcon() {
        Lazy coinsIcon = this.coinsIcon;
        KProperty property = properties[2];
        return (ImageView) coinsIcon.getValue();
    }

    private final ImageView getCreditsIcon() {
        Lazy creditsIcon = this.creditsIcon;
        KProperty property = properties[3];
        return (ImageView) creditsIcon.getValue();
    }

    private final TextView getAmountText() {
        Lazy amountText = this.amountText;
        KProperty property = properties[4];
        return (TextView) amountText.getValue();
    }

    private final TextView getRenewForFreeText() {
        Lazy renewForFreeText = this.renewForFreeText;
        KProperty property = properties[5];
        return (TextView) renewForFreeText.getValue();
    }

    /**
     * Returns the child with this id, searching the tree once and storing the result; a null
     * result is stored too, and because get then yields null again, an absent id is searched again
     * on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        // Does nothing if no lookup has created the map yet; after clearing, the next lookup
        // searches the view tree again.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

}

/*
 * The panel's view lookups and its click listener (in no file; written from the view's calls): each
 * lookup finds its view in the inflated panel on first use.
 */

final class ButtonLookup extends kotlin.jvm.internal.Lambda<LinearButton> implements kotlin.jvm.functions.Function0<LinearButton> {
    private final OutOfAttemptsView view;

    ButtonLookup(OutOfAttemptsView view) {
        // Arity 0, since the lazy delegate calls invoke with no arguments.
        super(0);
        this.view = view;
    }

    @Override
    public LinearButton invoke() {
        // Searches this panel's children, so it finds the button only after the constructor has
        // inflated the layout; if the id is not in that layout the result is null.
        return view.findViewById(R.id.out_of_attempts_button);
    }
}

final class PlayIconLookup extends kotlin.jvm.internal.Lambda<ImageView> implements kotlin.jvm.functions.Function0<ImageView> {
    private final OutOfAttemptsView view;

    PlayIconLookup(OutOfAttemptsView view) {
        super(0);
        this.view = view;
    }

    @Override
    public ImageView invoke() {
        return view.findViewById(R.id.out_of_attempt_play_icon);
    }
}

final class CoinsIconLookup extends kotlin.jvm.internal.Lambda<ImageView> implements kotlin.jvm.functions.Function0<ImageView> {
    private final OutOfAttemptsView view;

    CoinsIconLookup(OutOfAttemptsView view) {
        super(0);
        this.view = view;
    }

    @Override
    public ImageView invoke() {
        return view.findViewById(R.id.out_of_attempt_coins_icon);
    }
}

final class CreditsIconLookup extends kotlin.jvm.internal.Lambda<ImageView> implements kotlin.jvm.functions.Function0<ImageView> {
    private final OutOfAttemptsView view;

    CreditsIconLookup(OutOfAttemptsView view) {
        super(0);
        this.view = view;
    }

    @Override
    public ImageView invoke() {
        return view.findViewById(R.id.out_of_attempt_credits_icon);
    }
}

final class AmountTextLookup extends kotlin.jvm.internal.Lambda<TextView> implements kotlin.jvm.functions.Function0<TextView> {
    private final OutOfAttemptsView view;

    AmountTextLookup(OutOfAttemptsView view) {
        super(0);
        this.view = view;
    }

    @Override
    public TextView invoke() {
        // The amount text uses the coins text id, making it the single label shared by the coins
        // and credits looks.
        return view.findViewById(R.id.out_of_attempt_coins_text);
    }
}

final class RenewForFreeTextLookup extends kotlin.jvm.internal.Lambda<TextView> implements kotlin.jvm.functions.Function0<TextView> {
    private final OutOfAttemptsView view;

    RenewForFreeTextLookup(OutOfAttemptsView view) {
        super(0);
        this.view = view;
    }

    @Override
    public TextView invoke() {
        return view.findViewById(R.id.out_of_attempt_renew_for_free_text);
    }
}

/** Renews the category's attempts at the given price through the panel's presenter. */
final class RenewClickListener implements View.OnClickListener {
    private final OutOfAttemptsView view;
    private final Category category;
    private final Price price;

    RenewClickListener(OutOfAttemptsView view, Category category, Price price) {
        this.view = view;
        this.category = category;
        this.price = price;
    }

    @Override
    public void onClick(View v) {
        // Reads the presenter field at click time rather than keeping its own copy, so a presenter
        // set later through access$setPresenter$p receives clicks on a listener that is already
        // installed.
        view.presenter.onRenewClicked(category, price);
    }
}
