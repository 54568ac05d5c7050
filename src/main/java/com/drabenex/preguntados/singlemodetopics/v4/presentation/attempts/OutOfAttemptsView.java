/*
 * Custom ConstraintLayout that shows the renew-attempts button for a topic. setCurrencyButton
 * colours the background by category, switches the button between a video-reward look and a coins
 * or credits price, and routes clicks to the presenter. The constructor inflates the layout into
 * itself and builds a presenter through OutOfAttemptsFactory, so each instance gets its own.
 * Attach and detach are forwarded to onViewReady and onDestroy, which let the presenter re-enable
 * the button on status updates after disabling it on a renew click. Child views are looked up
 * lazily on first use.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.widgets.design.Button;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OutOfAttemptsView extends ConstraintLayout implements OutOfAttemptsContract.View {

    private OutOfAttemptsResourceProvider outOfAttemptsResourceProvider;
    /**
     * Each Lazy runs findViewById once, on its first getValue, and keeps the result; lookups only
     * find children once the layout is inflated at the end of the constructor.
     */
    private final Lazy buttonLazy;
    private final Lazy playIconLazy;
    private final Lazy currencyIconLazy;
    private final Lazy amountTextLazy;
    private final Lazy renewForFreeTextLazy;
    /**
     * Created in the constructor, so it is set before onAttachedToWindow can run.
     */
    private OutOfAttemptsContract.Presenter presenter;

    public OutOfAttemptsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A null AttributeSet is rejected, so the view can only be built with attributes, as when
        // it is inflated from XML.
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        this.buttonLazy = LazyKt.lazy(new Function0<Button>() {
            @Override
            public final Button invoke() {
                return OutOfAttemptsView.this.findViewById(R.id.out_of_attempts_button);
            }
        });
        this.playIconLazy = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return OutOfAttemptsView.this.findViewById(R.id.out_of_attempt_play_icon);
            }
        });
        this.currencyIconLazy = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return OutOfAttemptsView.this.findViewById(R.id.out_of_attempt_currency_icon);
            }
        });
        this.amountTextLazy = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return OutOfAttemptsView.this.findViewById(R.id.out_of_attempt_coins_text);
            }
        });
        this.renewForFreeTextLazy = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return OutOfAttemptsView.this.findViewById(R.id.out_of_attempt_renew_for_free_text);
            }
        });
        // attachToRoot true makes this view the parent of the layout's children, which the lazy
        // findViewById lookups depend on.
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_renew_attempts, this, true);
        presenter = OutOfAttemptsFactory.INSTANCE.createPresenter(this);
        // Assigned after the presenter; setCurrencyButton needs it for the background, so it must
        // not be called during construction.
        outOfAttemptsResourceProvider = new OutOfAttemptsResourceProvider();
    }

    private final void setBackgroundForCategory(Category category) {
        // Turns the category's drawable id into a Drawable through Context.getDrawable(int), which
        // needs API level 21 or later.
        setBackground(getContext().getDrawable(outOfAttemptsResourceProvider.getBackground(category)));
    }

    private final void updatePriceDisplay(Price price) {
        Currency currency = price.getCurrency();
        // No default branch: any other currency leaves the button as the previous call styled it.
        // A null currency makes the enum switch throw NullPointerException.
        switch (currency) {
            case VIDEO_REWARD:
                showVideoRewardButton();
                break;
            case CREDITS:
                showCreditsPrice(price);
                break;
            case COINS:
                showCoinsPrice(price);
                break;
        }
    }

    private final void showCoinsPrice(Price price) {
        // Coins and credits share the same button background; only the icon set in showCoinsAmount
        // or showCreditsAmount differs.
        setBackgroundButton(R.drawable.background_button_buy_credits);
        showCoinsAmount(price.getAmount());
    }

    private final void showCreditsPrice(Price price) {
        setBackgroundButton(R.drawable.background_button_buy_credits);
        showCreditsAmount(price.getAmount());
    }

    private final void showVideoRewardButton() {
        setBackgroundButton(R.drawable.background_button_play_video);
        showVideoRewardIcons();
    }

    /**
     * Shows the currency icon and the amount and hides the video-reward elements.
     */
    private final void showCoinsAmount(long amount) {
        ImageView playIcon = getPlayIcon();
        Intrinsics.checkExpressionValueIsNotNull(playIcon, "playIcon");
        playIcon.setVisibility(View.GONE);
        TextView renewForFreeText = getRenewForFreeText();
        Intrinsics.checkExpressionValueIsNotNull(renewForFreeText, "renewForFreeText");
        renewForFreeText.setVisibility(View.GONE);
        ImageView currencyIcon = getCurrencyIcon();
        Intrinsics.checkExpressionValueIsNotNull(currencyIcon, "currencyIcon");
        currencyIcon.setVisibility(View.VISIBLE);
        getCurrencyIcon().setImageResource(R.drawable.ic_coin_shadow);
        TextView amountText = getAmountText();
        Intrinsics.checkExpressionValueIsNotNull(amountText, "amountText");
        amountText.setVisibility(View.VISIBLE);
        TextView amountText2 = getAmountText();
        Intrinsics.checkExpressionValueIsNotNull(amountText2, "amountText");
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The amount goes into the topics_renew_button_price_label format as a Long; for example,
        // an amount of 50 fills that string's argument with 50.
        amountText2.setText(context.getResources().
                getString(R.string.topics_renew_button_price_label,
                        Long.valueOf(amount)));
    }

    /**
     * Same steps as showCoinsAmount except for the credit icon. All four children get an explicit
     * visibility because an earlier call may have shown the video-reward elements.
     */
    private final void showCreditsAmount(long amount) {
        ImageView playIcon = getPlayIcon();
        Intrinsics.checkExpressionValueIsNotNull(playIcon, "playIcon");
        playIcon.setVisibility(View.GONE);
        TextView renewForFreeText = getRenewForFreeText();
        Intrinsics.checkExpressionValueIsNotNull(renewForFreeText, "renewForFreeText");
        renewForFreeText.setVisibility(View.GONE);
        ImageView currencyIcon = getCurrencyIcon();
        Intrinsics.checkExpressionValueIsNotNull(currencyIcon, "currencyIcon");
        currencyIcon.setVisibility(View.VISIBLE);
        getCurrencyIcon().setImageResource(R.drawable.ic_credit_big);
        TextView amountText = getAmountText();
        Intrinsics.checkExpressionValueIsNotNull(amountText, "amountText");
        amountText.setVisibility(View.VISIBLE);
        TextView amountText2 = getAmountText();
        Intrinsics.checkExpressionValueIsNotNull(amountText2, "amountText");
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        amountText2.setText(context.getResources().getString(R.string.topics_renew_button_price_label,
                Long.valueOf(amount)));
    }

    /**
     * Casts the cached lookup to the widget type; a layout with a different type at this id fails
     * with ClassCastException on first use.
     */
    private final TextView getAmountText() {
        return (TextView) amountTextLazy.getValue();
    }

    private final Button getButton() {
        return (Button) buttonLazy.getValue();
    }

    private final ImageView getCurrencyIcon() {
        return (ImageView) currencyIconLazy.getValue();
    }

    private final ImageView getPlayIcon() {
        return (ImageView) playIconLazy.getValue();
    }

    private final TextView getRenewForFreeText() {
        return (TextView) renewForFreeTextLazy.getValue();
    }

    /**
     * Inverse of the amount display: the play icon and the free-renew text are shown, the currency
     * icon and amount are hidden. Their image and text are left as set before, which is harmless
     * while hidden.
     */
    private final void showVideoRewardIcons() {
        ImageView playIcon = getPlayIcon();
        Intrinsics.checkExpressionValueIsNotNull(playIcon, "playIcon");
        playIcon.setVisibility(View.VISIBLE);
        TextView renewForFreeText = getRenewForFreeText();
        Intrinsics.checkExpressionValueIsNotNull(renewForFreeText, "renewForFreeText");
        renewForFreeText.setVisibility(View.VISIBLE);
        ImageView currencyIcon = getCurrencyIcon();
        Intrinsics.checkExpressionValueIsNotNull(currencyIcon, "currencyIcon");
        currencyIcon.setVisibility(View.GONE);
        TextView amountText = getAmountText();
        Intrinsics.checkExpressionValueIsNotNull(amountText, "amountText");
        amountText.setVisibility(View.GONE);
    }

    /**
     * Resolves the drawable id through the context and replaces the button's whole background.
     */
    private final void setBackgroundButton(int drawable) {
        Button button = getButton();
        Intrinsics.checkExpressionValueIsNotNull(button, "button");
        button.setBackground(getContext().getDrawable(drawable));
    }

    /**
     * Called by the presenter on a renew click, so the request cannot be repeated before the
     * status stream emits.
     */
    @Override
    public void disable() {
        Button button = getButton();
        Intrinsics.checkExpressionValueIsNotNull(button, "button");
        button.setEnabled(false);
    }

    @Override
    public void enable() {
        Button button = getButton();
        Intrinsics.checkExpressionValueIsNotNull(button, "button");
        button.setEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        // Opens the presenter's status subscription before the superclass attach. Each attach adds
        // a new subscription, which the clear on detach removes.
        presenter.onViewReady();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the status subscription so no enable call reaches this view after it leaves the
        // window.
        presenter.onDestroy();
        super.onDetachedFromWindow();
    }

    @Override
    public void setCurrencyButton(final Category category, final String channel, final Price price, int attempts) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(price, "price");
        // Reports analytics first, then restyles. The new listener replaces any earlier one, so
        // renew clicks always carry the latest category, channel and price; channel may be null
        // because it is never checked.
        presenter.onSetCurrencyButtonClicked(category, channel, price, attempts);
        setBackgroundForCategory(category);
        updatePriceDisplay(price);
        getButton().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onRenewClicked(category, channel, price);
            }
        });
    }
}
