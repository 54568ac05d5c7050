/*
 * Custom view for one power-up button built from a single view model. The constructor inflates the
 * layout, fills name, icon and price from the model, and leaves the button enabled. Child views
 * come from lazy bindings that are first read only after inflation. setOnClick installs a callback
 * that reports the model's type. disable makes the button unclickable, drops the name's listener
 * and greys out the icon and token. enable reverses each of those steps and reattaches the stored
 * callback to the name.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view;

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
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class PowerUpButton extends RelativeLayout {

    /**
     * Layout weight given to every button, so spare width in the parent LinearLayout is split
     * evenly; for example, three buttons each get a third.
     */
    public static final float MAX_WEIGHT = 1;
    private final PowerUpButtonViewModel model;
    @NotNull
    private final kotlin.Lazy powerUpName$delegate;
    @NotNull
    private final kotlin.Lazy powerUpImage$delegate;
    @NotNull
    private final kotlin.Lazy powerUpPriceText$delegate;
    @NotNull
    private final kotlin.Lazy powerUpToken$delegate;
    @NotNull
    private final kotlin.Lazy powerUpPriceContainer$delegate;
    @NotNull
    private final kotlin.Lazy button$delegate;
    /**
     * Set only by setOnClick. Until then it is null, so the enable call in the constructor leaves
     * the name without a listener.
     */
    private kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onClickCallback;

    public PowerUpButton(@NotNull Context context, @NotNull PowerUpButtonViewModel model) {
        super(context);
        this.model = model;
        this.powerUpName$delegate = UIBindingsKt.bind(this, com.drabenex.preguntados.R.id.power_up_name);
        this.powerUpImage$delegate = UIBindingsKt.bind(this, com.drabenex.preguntados.R.id.power_up_image);
        this.powerUpPriceText$delegate = UIBindingsKt.bind(this, com.drabenex.preguntados.R.id.power_up_cost_textview);
        this.powerUpToken$delegate = UIBindingsKt.bind(this, com.drabenex.preguntados.R.id.token);
        this.powerUpPriceContainer$delegate = UIBindingsKt.bind(this, com.drabenex.preguntados.R.id.content);
        this.button$delegate = UIBindingsKt.bind(this, com.drabenex.preguntados.R.id.power_up_button);
        // Inflation has to come first, because bindContent and enable read the lazy bindings,
        // which need the inflated child views to exist.
        inflateLayout();
        bindContent();
        enable();
    }

    private final View getPowerUpPriceContainer() {
        return (View) powerUpPriceContainer$delegate.getValue();
    }

    private View getButton() {
        return (View) button$delegate.getValue();
    }


    private void inflateLayout() {
        inflate(getContext(), R.layout.view_game_question_power_up, this);
        // Builds LinearLayout params with a fixed height from the power_up_height_question
        // dimension, which suits a parent like the bar's LinearLayout button container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.power_up_height_question), MAX_WEIGHT);
        setLayoutParams(params);
    }

    private void bindContent() {
        getPowerUpName().setText(getResources().getString(model.getNameResource()));
        getPowerUpName().setVisibility(VISIBLE);
        getPowerUpImage().setImageResource(model.getImageResource());
        bindPrice();
    }

    private void desaturate(@NotNull ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 renders the image fully grey; resetSaturation removes the filter to bring
        // back the original colours.
        matrix.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private void resetSaturation(@NotNull ImageView imageView) {
        imageView.clearColorFilter();
    }

    private void bindPrice() {
        if (hasPrice(model)) {
            getPowerUpPriceText().setText(model.getPrice());
        } else {
            getPowerUpPriceContainer().setVisibility(GONE);
        }
    }

    private boolean hasPrice(PowerUpButtonViewModel viewModel) {
        // Only the exact string "0" counts as free: "0" hides the whole price container, while
        // "50" is written into the price text.
        return !"0".equals(viewModel.getPrice());
    }

    public final void disable() {
        // Once not clickable, the button stops delivering clicks, but the listener set by
        // setOnClick stays attached, so enable can bring it back by making the button clickable
        // again.
        getButton().setClickable(false);
        getPowerUpName().setOnClickListener(null);
        desaturate(getPowerUpImage());
        desaturate(getPowerUpToken());
    }

    public final void enable() {
        getButton().setClickable(true);
        getPowerUpName().setOnClickListener(onClickCallback != null ? new FunctionClickListener(onClickCallback) : null);
        resetSaturation(getPowerUpImage());
        resetSaturation(getPowerUpToken());
    }

    public final PowerUp.Type getType() {
        return model.getType();
    }

    @NotNull
    public final PowerUpButtonViewModel getModel() {
        return model;
    }

    public final void setOnClick(@NotNull final PowerUpButton.OnClickListener callback) {
        // The wrapper ignores the clicked View and reports only the model's type, so a tap on the
        // button and a tap on the name send the same value.
        this.onClickCallback = new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                callback.onClicked(getModel().getType());
                return Unit.INSTANCE;
            }
        };
        getButton().setOnClickListener(onClickCallback != null ? new FunctionClickListener(onClickCallback) : null);
        getPowerUpName().setOnClickListener(onClickCallback != null ? new FunctionClickListener(onClickCallback) : null);
    }

    public interface OnClickListener {

        void onClicked(PowerUp.Type powerUp);
    }

    @NotNull
    private TextView getPowerUpName() {
        return (TextView) powerUpName$delegate.getValue();
    }

    @NotNull
    private ImageView getPowerUpImage() {
        return (ImageView) powerUpImage$delegate.getValue();
    }

    @NotNull
    private TextView getPowerUpPriceText() {
        return (TextView) powerUpPriceText$delegate.getValue();
    }

    @NotNull
    private ImageView getPowerUpToken() {
        return (ImageView) powerUpToken$delegate.getValue();
    }
}
