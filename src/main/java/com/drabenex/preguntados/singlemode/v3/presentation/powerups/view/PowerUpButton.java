/*
 * Builds one power-up button from its view model: it inflates the button layout into itself, fills
 * in the name, image and price, and starts enabled. View references are bindings by id, read
 * through private getters. Clicks on the button area and on the name both report the model's
 * power-up type to a caller-supplied listener. disable and enable toggle that clickability and
 * apply or remove a grayscale filter on the image and token.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.powerups.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models.PowerUpButtonViewModel;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint("ViewConstructor")
public final class PowerUpButton extends RelativeLayout {

    /**
     * This is the layout weight passed to the LinearLayout params, so sibling PowerUpButtons, each
     * weighted 1, split the container's spare width equally.
     */
    private final float MAX_WEIGHT = 1f;

    private final PowerUpButtonViewModel model;

    private final Lazy powerUpNameLazy;

    private final Lazy powerUpImageLazy;

    private final Lazy powerUpPriceTextLazy;

    private final Lazy powerUpTokenLazy;

    private final Lazy powerUpPriceContainerLazy;

    private final Lazy buttonLazy;

    private Function1<? super View, Unit> onClickCallback;

    public PowerUpButton(Context context, PowerUpButtonViewModel model) {
        super(context);

        this.model = model;

        // Each binding is a Lazy whose value is read only through the getters below, and all of
        // them run after inflateLayout has added the layout's children.
        this.powerUpNameLazy = UIBindingsKt.bind(this, R.id.power_up_name);
        this.powerUpImageLazy = UIBindingsKt.bind(this, R.id.power_up_image);
        this.powerUpPriceTextLazy = UIBindingsKt.bind(this, R.id.power_up_cost_textview);
        this.powerUpTokenLazy = UIBindingsKt.bind(this, R.id.token);
        this.powerUpPriceContainerLazy = UIBindingsKt.bind(this, R.id.content);
        this.buttonLazy = UIBindingsKt.bind(this, R.id.power_up_button);

        inflateLayout();
        bindData();
        // enable clears any grayscale; no click callback exists yet, so the name's listener is set
        // to null.
        enable();
    }

    public PowerUpButtonViewModel getModel() {
        return model;
    }

    public PowerUp.Type getType() {
        return model.getType();
    }

    public void setOnClick(OnClickListener callback) {
        // Wraps the listener so that every click reports this button's type, whichever child view
        // was tapped.
        onClickCallback = (v -> {
            callback.onClicked(getModel().getType());
            return Unit.INSTANCE;
        });
        Function1<? super View, Unit> clickCallback = onClickCallback;
        getButton().setOnClickListener(clickCallback != null ? v -> clickCallback.invoke(v) : null);
        getPowerUpName().setOnClickListener(clickCallback != null ? v -> clickCallback.invoke(v) : null);
    }

    public void disable() {
        getButton().setClickable(false);
        // The button only loses clickability, while the name loses its listener entirely; enable
        // restores both using the stored callback.
        getPowerUpName().setOnClickListener(null);
        applyGrayscale(getPowerUpImage());
        applyGrayscale(getPowerUpToken());
    }

    public void enable() {
        getButton().setClickable(true);
        Function1<? super View, Unit> clickCallback = onClickCallback;
        getPowerUpName().setOnClickListener(clickCallback != null ? v -> clickCallback.invoke(v) : null);
        removeGrayscale(getPowerUpImage());
        removeGrayscale(getPowerUpToken());
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.view_game_question_power_up, this);
        // The height comes from a dimension resource, while the width wraps its content before the
        // weight is applied.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.power_up_height_question), MAX_WEIGHT));
    }

    private void applyGrayscale(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 turns the drawable fully gray; clearColorFilter in removeGrayscale
        // undoes it.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        view.setColorFilter(filter);
    }

    private boolean hasPrice(PowerUpButtonViewModel model) {
        // Only a price of exactly the string "0" counts as free: for example, "0" hides the price
        // container, while "50" is shown as text.
        return !"0".equals(model.getPrice());
    }

    private void bindData() {
        getPowerUpName().setText(getResources().getString(model.getNameResource()));
        getPowerUpName().setVisibility(VISIBLE);
        getPowerUpImage().setImageResource(model.getImageResource());
        bindPrice();
    }

    private void removeGrayscale(ImageView view) {
        view.clearColorFilter();
    }

    private void bindPrice() {
        if (hasPrice(model)) {
            getPowerUpPriceText().setText(model.getPrice());
        } else {
            getPowerUpPriceContainer().setVisibility(GONE);
        }
    }

    private ImageView getPowerUpImage() {
        return (ImageView) powerUpImageLazy.getValue();
    }

    private TextView getPowerUpName() {
        return (TextView) powerUpNameLazy.getValue();
    }

    private View getPowerUpPriceContainer() {
        return (View) powerUpPriceContainerLazy.getValue();
    }

    private TextView getPowerUpPriceText() {
        return (TextView) powerUpPriceTextLazy.getValue();
    }

    private ImageView getPowerUpToken() {
        return (ImageView) powerUpTokenLazy.getValue();
    }

    private View getButton() {
        return (View) buttonLazy.getValue();
    }

    public interface OnClickListener {

        void onClicked(PowerUp.Type type);
    }
}
