/*
 * Renders the pet-fled popup as a ConstraintLayout that inflates its own layout and builds its
 * presenter from factory-provided actions. Window attach and detach are forwarded to the
 * presenter, and clicks on the action button become claim requests. Presenter callbacks update the
 * button text or the countdown description, or show a toast, each only while the view is attached.
 * Purchase success and the mini-shop request go to replaceable listeners that default to no-ops.
 */
package com.drabenex.preguntados.pet.presentation.popup.fled;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.core.domain.Price;
import com.drabenex.preguntados.pet.core.exception.NotEnoughCurrencyToPurchaseException;
import com.drabenex.preguntados.pet.infrastructure.Factory;
import com.drabenex.preguntados.widgets.design.aqua.ImageAquaButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;
import org.joda.time.Hours;

public final class PetFledView extends ConstraintLayout implements Contract.View {
    private final PetFledPresenter presenter;
    /**
     * Both child views are looked up on first access rather than in the constructor; every access
     * here happens while attached, after the constructor has inflated the layout.
     */
    private final Lazy creditsButtonLazy;
    private final Lazy descriptionLazy;

    private ImageAquaButton getCreditsButton() {
        return (ImageAquaButton) this.creditsButtonLazy.getValue();
    }

    private TextView getDescription() {
        return (TextView) this.descriptionLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching the presenter shows the price and starts loading the status; the click
        // listener is set again on each attach and replaces the previous one.
        presenter.viewAttached();
        getCreditsButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                presenter.claimNow();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the presenter's subscriptions here stops late purchase or status results from
        // reaching a detached view.
        presenter.viewDetached();
    }

    @Override
    public void purchaseSuccess() {
        purchaseListener.invoke();
    }

    @Override
    public void purchaseFail(Throwable throwable) {
        // Only a not-enough-credits failure gets a long toast; any other error shows nothing here
        // and is left to the presenter's error reporting.
        if (isAttachedToWindow()) {
            if (throwable instanceof NotEnoughCurrencyToPurchaseException) {
                Toast toast = Toast.makeText(getContext(),
                        getResources().getString(R.string.not_enough_credits),
                        Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    @Override
    public void showCreditsMiniShop() {
        showMiniShopListener.invoke();
    }

    @Override
    public void showPrice(Price petPrice) {
        if (isAttachedToWindow()) {
            ImageAquaButton imageAquaButton = getCreditsButton();
            String string = getResources().getString(R.string.pet_fled_button);
            imageAquaButton.setStartText(string);
            // The start text is the localized label and the main text is the numeric amount; for
            // example, a price of 50 shows 50.
            getCreditsButton().setText(String.valueOf(petPrice.getAmount()));
        }
    }

    @Override
    public void showTime(DateTime serverTime, DateTime timeToUpdate) {
        if (isAttachedToWindow()) {
            // hoursBetween counts whole hours and drops the rest; for example, a server time of
            // 10:00 and an update at 13:40 give 3, which fills the format argument of
            // pet_fled_text.
            int hours = Hours.hoursBetween(serverTime, timeToUpdate).getHours();
            TextView description = getDescription();
            description.setText(getResources().getString(R.string.pet_fled_text, new Object[]{hours}));
        }
    }

    /**
     * Field initializers run before the constructor body, so both listeners hold the no-op
     * defaults from the start and are never null unless a setter is passed null.
     */
    private Function0<Unit> purchaseListener = DefaultPurchaseListener.INSTANCE;

    private Function0<Unit> showMiniShopListener = DefaultShowMiniShopListener.INSTANCE;

    public final Function0<Unit> getPurchaseListener() {
        return this.purchaseListener;
    }

    public final void setPurchaseListener(Function0<Unit> function0) {
        this.purchaseListener = function0;
    }

    public final Function0<Unit> getShowMiniShopListener() {
        return this.showMiniShopListener;
    }

    public final void setShowMiniShopListener(Function0<Unit> function0) {
        this.showMiniShopListener = function0;
    }

    public PetFledView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.creditsButtonLazy = LazyKt.lazy(new FindCreditsButton());
        this.descriptionLazy = LazyKt.lazy(new FindDescription());
        Context appContext = context.getApplicationContext();
        presenter = new PetFledPresenter(this, Factory.INSTANCE.getPetPriceAction(appContext), Factory.INSTANCE.getCanPurchasePet(appContext),
                Factory.INSTANCE.getPurchasePetAction(appContext), Factory.INSTANCE.createGetStatus(appContext),
                Factory.INSTANCE.createAnalytics(appContext), Factory.INSTANCE.createErrorService(appContext));
        LayoutInflater.from(context).inflate(R.layout.layout_pet_fled_dialog, this, true);
    }

    /**
     * Applies defaults from the bitmask: bit 2 replaces attrs with null and bit 4 replaces
     * defStyleAttr with 0. For example, mask 6 from the one-argument constructor yields (context,
     * null, 0).
     */
    public PetFledView(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker constructorMarker) {
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyleAttr);
    }

    public PetFledView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public PetFledView(Context context) {
        this(context, null, 0, 6, null);
    }

    final class FindCreditsButton extends Lambda<ImageAquaButton> implements Function0<ImageAquaButton> {

        FindCreditsButton() {
            super(0);
        }

        @Override
        public final ImageAquaButton invoke() {
            // Looks up the inflated action button among this view's descendants; the Lazy caches
            // the result after the first call.
            return findViewById(R.id.pop_up_action_button);
        }
    }

    final class FindDescription extends Lambda<TextView> implements Function0<TextView> {

        FindDescription() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return findViewById(R.id.pop_up_text_bottom);
        }
    }
}
