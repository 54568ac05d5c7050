/*
 * Builds one power-up entry for a question screen from a PowerUpButtonViewModel: the constructor
 * inflates the layout, fills the name, image and price, then enables the entry. Taps on the button
 * area or the name text report the model's type to a PowerUpButton.OnClickListener, but only after
 * setOnClick has stored a callback. disable() and enable() switch clickability, the name listener
 * and a grayscale filter together.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models.PowerUpButtonViewModel;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PowerUpButton extends RelativeLayout {
    private final PowerUpButtonViewModel model;
    /**
     * Passed as the layout weight in initView.
     */
    private final float MAX_WEIGHT = 1;
    /**
     * The views bound here are first read in bindData, which runs after initView has inflated the
     * layout that holds them.
     */
    private final Lazy powerUpNameDelegate = UIBindingsKt.bind(this, R.id.power_up_name);
    private final Lazy powerUpImageDelegate = UIBindingsKt.bind(this, R.id.power_up_image);
    private final Lazy powerUpPriceTextDelegate = UIBindingsKt.bind(this, R.id.power_up_cost_textview);
    private final Lazy powerUpTokenDelegate = UIBindingsKt.bind(this, R.id.token);
    private final Lazy powerUpPriceContainerDelegate = UIBindingsKt.bind(this, R.id.content);
    private final Lazy buttonDelegate = UIBindingsKt.bind(this, R.id.power_up_button);


    /**
     * The order matters: the views must be inflated before bindData fills them. At this point no
     * callback is stored yet, so enable() leaves the name text without a listener.
     */
    public PowerUpButton(Context context, PowerUpButtonViewModel model) {
        super(context);
        this.model = model;
        initView();
        bindData();
        enable();
    }

    /**
     * A saturation of 0 removes all colour, which leaves the drawable in shades of grey.
     */
    private void applyGrayscale(final ImageView iv) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        iv.setColorFilter(filter);
    }

    /**
     * Intrinsics.areEqual is a null-safe equals, so only the exact text "0" counts as free; a null
     * price counts as priced.
     */
    private boolean hasPrice(PowerUpButtonViewModel model) {
        return !Intrinsics.areEqual(model.getPrice(), "0");
    }

    /**
     * The LinearLayout params expect the parent to be a LinearLayout, as the bar's container is.
     * The width wraps the content, the height comes from a dimension resource, and the weight lets
     * the buttons share the row.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_game_question_power_up, this);
        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.power_up_height_question),
                MAX_WEIGHT));
    }

    private void bindData() {
        getPowerUpName().setText(getResources().getString(model.getNameResource()));
        getPowerUpName().setVisibility(VISIBLE);

        getPowerUpImage().setImageResource(model.getImageResource());

        updatePriceVisibility();
    }

    private void removeGrayscale(final ImageView iv) {
        iv.clearColorFilter();
    }

    /**
     * The price container is only ever hidden, never shown again. This holds because the method
     * runs just once, from bindData.
     */
    private void updatePriceVisibility() {
        if (hasPrice(model)) {
            getPowerUpPriceText().setText(model.getPrice());
        } else {
            getPowerUpPriceContainer().setVisibility(GONE);
        }
    }

    private View getButton() {
        return (View) buttonDelegate.getValue();
    }

    private ImageView getPowerUpImage() {
        return (ImageView) powerUpImageDelegate.getValue();
    }

    private TextView getPowerUpName() {
        return (TextView) powerUpNameDelegate.getValue();
    }

    private View getPowerUpPriceContainer() {
        return (View) powerUpPriceContainerDelegate.getValue();
    }

    private TextView getPowerUpPriceText() {
        return (TextView) powerUpPriceTextDelegate.getValue();
    }

    private ImageView getPowerUpToken() {
        return (ImageView) powerUpTokenDelegate.getValue();
    }

    /**
     * The button keeps its click listener and only loses clickability, so enable() does not need
     * to reattach it.
     */
    public final void disable() {
        getButton().setClickable(false);

        getPowerUpName().setOnClickListener(null);

        applyGrayscale(getPowerUpImage());

        applyGrayscale(getPowerUpToken());
    }

    /**
     * removeGrayscale clears every colour filter on the image and the token, not just the grey
     * one.
     */
    public final void enable() {
        getButton().setClickable(true);

        // Wraps the Kotlin callback as a click listener, or clears it when none is set
        final Function1<? super View, Unit> callback = onClickCallback;
        getPowerUpName().setOnClickListener(callback != null ? (View.OnClickListener) callback::invoke : null);

        removeGrayscale(getPowerUpImage());

        removeGrayscale(getPowerUpToken());
    }

    public final PowerUpButtonViewModel getModel() {
        return this.model;
    }

    public final PowerUp.Type getType() {
        return model.getType();
    }

    /**
     * Null until setOnClick runs; enable() reads it to restore the name listener.
     */
    private Function1<? super View, Unit> onClickCallback;

    /**
     * The callback ignores the tapped view and passes getModel().getType(). For example, a button
     * whose model reports PowerUp.Type.NONE calls onClicked(NONE).
     */
    public final void setOnClick(PowerUpButton.OnClickListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.onClickCallback = new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                callback.onClicked(getModel().getType());
                return Unit.INSTANCE;
            }
        };

        final Function1<? super View, Unit> buttonCallback = onClickCallback;
        getButton().setOnClickListener(buttonCallback != null ? (View.OnClickListener) buttonCallback::invoke : null);

        final Function1<? super View, Unit> nameCallback = onClickCallback;
        getPowerUpName().setOnClickListener(nameCallback != null ? (View.OnClickListener) nameCallback::invoke : null);
    }

    public interface OnClickListener {
        void onClicked(PowerUp.Type type);
    }

}
