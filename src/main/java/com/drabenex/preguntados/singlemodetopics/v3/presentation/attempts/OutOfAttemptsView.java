/*
 * Custom layout that inflates the renew-attempts panel and sets it up for one category and price.
 * setCurrencyButton is the entry point: it reports the display to the presenter, colours the panel
 * by category, picks one of three button styles by currency, and wires the button click to a renew
 * request. Child views are found lazily on first use, after the constructor has inflated the
 * layout into this view. The presenter and resource provider are created in the constructor, so
 * the view builds its own collaborators instead of receiving them.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.widgets.LinearButton;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OutOfAttemptsView extends ConstraintLayout implements OutOfAttemptsContract.View {

    // Child views are looked up lazily, on first access
    private final Lazy<TextView> amountTextDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.out_of_attempt_coins_text));
    private final Lazy<LinearButton> buttonDelegate = LazyKt.lazy(() -> (LinearButton) findViewById(R.id.out_of_attempts_button));
    private final Lazy<ImageView> coinsIconDelegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.out_of_attempt_coins_icon));
    private final Lazy<ImageView> creditsIconDelegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.out_of_attempt_credits_icon));
    private final Lazy<ImageView> playIconDelegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.out_of_attempt_play_icon));
    private final Lazy<TextView> renewForFreeTextDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.out_of_attempt_renew_for_free_text));
    /**
     * Created per view instance by the factory; every callback from this view goes to it.
     */
    private OutOfAttemptsContract.Presenter presenter;
    private OutOfAttemptsResourceProvider outOfAttemptsResourceProvider;

    /**
     * Takes a context and attribute set, as layout inflation does; inflating with attachToRoot
     * true puts the layout's children directly under this view, where the lazy findViewById
     * lookups find them.
     */
    public OutOfAttemptsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_renew_attempts, this, true);
        this.presenter = OutOfAttemptsFactory.INSTANCE.createPresenter();
        this.outOfAttemptsResourceProvider = new OutOfAttemptsResourceProvider();
    }

    private final void setCategoryBackground(Category category) {
        // Replaces the background of the whole panel, not the button's.
        setBackground(getContext().getDrawable(this.outOfAttemptsResourceProvider.geResource(category)));
    }

    /**
     * Sets the visibility of all five child views explicitly, so switching from a coins or credits
     * price leaves no stale icon or amount showing.
     */
    private final void setPlayVideoButton() {
        setBackgroundButton(R.drawable.background_button_play_video);
        getCoinsIcon().setVisibility(View.GONE);
        getCreditsIcon().setVisibility(View.GONE);
        getAmountText().setVisibility(View.GONE);
        getPlayIcon().setVisibility(View.VISIBLE);
        getRenewForFreeText().setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same button background as the coins style; only the icon differs.
     */
    private final void setCreditsButton(Price price) {
        setBackgroundButton(R.drawable.background_button_buy_credits);
        hidePlayIconAndFreeText();
        showCreditsAmount(price.getAmount());
    }

    private final void setBackgroundButton(int drawable) {
        LinearLayout button = getButton();
        button.setBackground(getContext().getDrawable(drawable));
    }

    @Override
    public void setCurrencyButton(final Category category, final String channel, final Price price, int attempts) {
        this.presenter.onSetCurrencyButtonClicked(category, channel, price, attempts);
        setCategoryBackground(category);
        updateForPrice(price);
        // The anonymous listener captures the arguments, which is why they are declared final.
        getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OutOfAttemptsView.this.presenter.onRenewClicked(category, channel, price);
            }
        });
    }

    private final void updateForPrice(Price price) {
        // A currency with no case leaves the button as the previous call left it, with no
        // exception; a null currency throws NullPointerException.
        switch (price.getCurrency()) {
            case COINS: {
                setCoinsButton(price);
                break;
            }
            case VIDEO_REWARD: {
                // The play icon and free text replace the amount and currency icons.
                setPlayVideoButton();
                break;
            }
            case CREDITS: {
                setCreditsButton(price);
                break;
            }
        }
    }

    private final void setCoinsButton(Price price) {
        setBackgroundButton(R.drawable.background_button_buy_credits);
        hidePlayIconAndFreeText();
        showCoinsAmount(price.getAmount());
    }

    /**
     * Shows the credits icon and the formatted amount; for example, an amount of 50 is passed as a
     * Long into the topics_renew_button_price_label format.
     */
    private final void showCreditsAmount(long amount) {
        ImageView coinsIcon = getCoinsIcon();
        // The coins icon is removed from layout so only the
        // credits icon shows.
        coinsIcon.setVisibility(View.GONE);
        ImageView creditsIcon = getCreditsIcon();
        creditsIcon.setVisibility(View.VISIBLE);
        TextView amountText = getAmountText();
        amountText.setVisibility(View.VISIBLE);
        // Same TextView as amountText, since the lazy getter returns the cached instance.
        TextView amountText2 = getAmountText();
        Context context = getContext();
        amountText2.setText(context.getResources().getString(R.string.topics_renew_button_price_label, Long.valueOf(amount)));
    }

    /**
     * Mirror of showCreditsAmount with the coins and credits icons swapped; both use the same
     * label format.
     */
    private final void showCoinsAmount(long amount) {
        ImageView coinsIcon = getCoinsIcon();
        coinsIcon.setVisibility(View.VISIBLE);
        ImageView creditsIcon = getCreditsIcon();
        creditsIcon.setVisibility(View.GONE);
        TextView amountText = getAmountText();
        amountText.setVisibility(View.VISIBLE);
        TextView amountText2 = getAmountText();
        Context context = getContext();
        amountText2.setText(context.getResources().getString(R.string.topics_renew_button_price_label, Long.valueOf(amount)));
    }

    /**
     * Shared by the coins and credits styles to clear what the video style showed.
     */
    private final void hidePlayIconAndFreeText() {
        ImageView playIcon = getPlayIcon();
        playIcon.setVisibility(View.GONE);
        TextView renewForFreeText = getRenewForFreeText();
        renewForFreeText.setVisibility(View.GONE);
    }

    /**
     * Each getter evaluates its Lazy on first call and caches the result, null included, so it
     * must not run before the constructor has inflated the layout.
     */
    private final TextView getAmountText() {
        return this.amountTextDelegate.getValue();
    }

    private final LinearButton getButton() {
        return this.buttonDelegate.getValue();
    }

    private final ImageView getCoinsIcon() {
        return this.coinsIconDelegate.getValue();
    }

    private final ImageView getCreditsIcon() {
        return this.creditsIconDelegate.getValue();
    }

    private final ImageView getPlayIcon() {
        return this.playIconDelegate.getValue();
    }

    private final TextView getRenewForFreeText() {
        return this.renewForFreeTextDelegate.getValue();
    }
}
