/*
 * Draws one power-up button from a PowerUpButtonViewModel. The constructor inflates the layout
 * into the button itself, fills in name, image and price, and leaves the button enabled. Child
 * views are found lazily through UIBindingsKt.bind, so each lookup happens on first use, after
 * inflateLayout has run. A click on the button view or on the name label reports the model's
 * power-up type to the OnClickListener given to setOnClick. disable and enable switch
 * clickability, the name's click listener and a greyscale filter on the image and token icons.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PowerUpButton extends RelativeLayout {
    public static final float MAX_WEIGHT = 1.0f;
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PowerUpButton.class), "powerUpName", "getPowerUpName()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PowerUpButton.class), "powerUpImage", "getPowerUpImage()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PowerUpButton.class), "powerUpPriceText", "getPowerUpPriceText()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PowerUpButton.class), "powerUpToken", "getPowerUpToken()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PowerUpButton.class), "powerUpPriceContainer", "getPowerUpPriceContainer()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PowerUpButton.class), "button", "getButton()Landroid/view/View;"))};
    @Deprecated
    public static final Companion Companion = new Companion(null);
    private final Lazy button$delegate;
    private final PowerUpButtonViewModel model;
    /**
     * Null until setOnClick runs; enable attaches a name listener only when this is set.
     */
    private Function1<? super View, Unit> onClickCallback;
    private final Lazy powerUpImage$delegate;
    private final Lazy powerUpName$delegate;
    private final Lazy powerUpPriceContainer$delegate;
    private final Lazy powerUpPriceText$delegate;
    private final Lazy powerUpToken$delegate;

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface OnClickListener {
        void onClicked(PowerUp.Type type);
    }

    public PowerUpButton(Context context, PowerUpButtonViewModel powerUpButtonViewModel) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(powerUpButtonViewModel, "model");
        this.model = powerUpButtonViewModel;
        // These calls only record each view id. Views are resolved on the first getter call, which
        // is why inflateLayout must run before bindNameAndImage touches them.
        this.powerUpName$delegate = UIBindingsKt.bind(this, R.id.power_up_name);
        this.powerUpImage$delegate = UIBindingsKt.bind(this, R.id.power_up_image);
        this.powerUpPriceText$delegate = UIBindingsKt.bind(this, R.id.power_up_cost_textview);
        this.powerUpToken$delegate = UIBindingsKt.bind(this, R.id.token);
        this.powerUpPriceContainer$delegate = UIBindingsKt.bind(this, R.id.content);
        this.button$delegate = UIBindingsKt.bind(this, R.id.power_up_button);
        // Order matters: inflating first gives the lazy bindings views to find. enable() at the
        // end makes the button clickable and clears any filter, before any click listener exists.
        inflateLayout();
        bindNameAndImage();
        enable();
    }

    private final void bindNameAndImage() {
        // Name and image come from resource ids, so the model must return a real string id and
        // drawable id, or the lookup throws.
        getPowerUpName().setText(getResources().getString(this.model.getNameResource()));
        getPowerUpName().setVisibility(View.VISIBLE);
        getPowerUpImage().setImageResource(this.model.getImageResource());
        bindPrice();
    }

    private final void bindPrice() {
        // Example: a price of "15" is written into the price text and the container keeps its
        // layout visibility, while "0" takes the else branch.
        if (isPriced(this.model)) {
            getPowerUpPriceText().setText(this.model.getPrice());
        } else {
            // A free power-up hides the whole price block, not just the text.
            getPowerUpPriceContainer().setVisibility(View.GONE);
        }
    }

    private final View getButton() {
        return (View) this.button$delegate.getValue();
    }

    private final ImageView getPowerUpImage() {
        return (ImageView) this.powerUpImage$delegate.getValue();
    }

    private final TextView getPowerUpName() {
        return (TextView) this.powerUpName$delegate.getValue();
    }

    private final View getPowerUpPriceContainer() {
        return (View) this.powerUpPriceContainer$delegate.getValue();
    }

    private final TextView getPowerUpPriceText() {
        return (TextView) this.powerUpPriceText$delegate.getValue();
    }

    private final ImageView getPowerUpToken() {
        return (ImageView) this.powerUpToken$delegate.getValue();
    }

    private final void inflateLayout() {
        View.inflate(getContext(), R.layout.view_game_question_power_up, this);
        // Width wraps content (-2) and height is the power_up_height_question dimension. Weight 1
        // gives each button an equal share of the spare width in its parent LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(-2, getResources().getDimensionPixelSize(R.dimen.power_up_height_question), 1.0f));
    }

    private final boolean isPriced(PowerUpButtonViewModel model) {
        // Only the exact string "0" counts as free: "00", "0.0" and a null price all count as
        // priced, since areEqual compares null safely.
        return true ^ Intrinsics.areEqual(model.getPrice(), "0");
    }

    private final void restoreColor(ImageView imageView) {
        imageView.clearColorFilter();
    }

    private final void desaturate(ImageView imageView) {
        // Saturation 0 turns the icon greyscale. restoreColor undoes this by removing the filter
        // entirely, so any other filter set on the same ImageView is dropped too.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public final void disable() {
        // Making the button view unclickable stops its clicks, but the name label has its own
        // listener, so that listener is removed separately.
        getButton().setClickable(false);
        getPowerUpName().setOnClickListener(null);
        desaturate(getPowerUpImage());
        desaturate(getPowerUpToken());
    }

    public final void enable() {
        getButton().setClickable(true);
        TextView powerUpName = getPowerUpName();
        Function1<? super View, Unit> callback = this.onClickCallback;
        // Rebuilds the name's listener from the stored callback. Before setOnClick has run the
        // callback is null, so the name gets no listener.
        powerUpName.setOnClickListener(callback != null ? new ViewOnClickListenerAdapter(callback) : null);
        restoreColor(getPowerUpImage());
        restoreColor(getPowerUpToken());
    }

    public final PowerUpButtonViewModel getModel() {
        return this.model;
    }

    public final PowerUp.Type getType() {
        return this.model.getType();
    }

    public final void setOnClick(OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "callback");
        // Wraps the listener as a one-argument function that ignores the clicked view and reports
        // this button's model type, so both the button and the name report the same type.
        final class ClickCallback extends Lambda implements Function1 {
            final OnClickListener $callback;

            ClickCallback(OnClickListener onClickListener) {
                super(1);
                this.$callback = onClickListener;
            }

            public final void invoke(View view) {
                Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 0>");
                this.$callback.onClicked(PowerUpButton.this.getModel().getType());
            }

            /**
             * Generic function entry: casts the argument to View, runs the typed invoke and
             * returns Unit.
             */
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }
        }
        // The button and the name each get their own adapter around the same callback; calling
        // setOnClick again replaces both.
        this.onClickCallback = new ClickCallback(onClickListener);
        View button = getButton();
        Function1<? super View, Unit> callback = this.onClickCallback;
        button.setOnClickListener(callback != null ? new ViewOnClickListenerAdapter(callback) : null);
        TextView powerUpName = getPowerUpName();
        callback = this.onClickCallback;
        powerUpName.setOnClickListener(callback != null ? new ViewOnClickListenerAdapter(callback) : null);
    }
}
