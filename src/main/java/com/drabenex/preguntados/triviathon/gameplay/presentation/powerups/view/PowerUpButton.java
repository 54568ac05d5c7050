/*
 * Builds one power-up tile from a view model: it inflates a layout into itself, fills in the name,
 * image and price, and starts enabled. Clicks on the tile and on its name label report the model's
 * power-up type to a listener set through setOnClick. disable and enable switch the tile between a
 * non-clickable grayscale state and a clickable full-color state, and enable restores the name
 * label's click handler from the stored callback. The child views are reached through lazy
 * bindings keyed by view ids.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp;
import com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view.models.PowerUpButtonViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PowerUpButton extends RelativeLayout {
    private static final float MAX_WEIGHT = 1.0F;
    public static final Companion Companion = new Companion();

    public interface OnClickListener {
        void onClicked(PowerUp.Type powerUpName);
    }

    private final PowerUpButtonViewModel model;
    private final Lazy powerUpName$delegate = UIBindingsKt.bind(this, R.id.power_up_name);
    private final Lazy powerUpImage$delegate = UIBindingsKt.bind(this, R.id.power_up_image);
    private final Lazy powerUpPriceText$delegate = UIBindingsKt.bind(this, R.id.power_up_cost_textview);
    private final Lazy powerUpToken$delegate = UIBindingsKt.bind(this, R.id.token);
    private final Lazy powerUpPriceContainer$delegate = UIBindingsKt.bind(this, R.id.content);
    private final Lazy button$delegate = UIBindingsKt.bind(this, R.id.power_up_button);
    /**
     * Set only by setOnClick. enable reads it to reattach the name label's handler, so before
     * setOnClick is called it is null and the label gets no handler.
     */
    private Function1<? super View, Unit> onClickCallback;

    public PowerUpButton(Context context, PowerUpButtonViewModel model) {
        super(context);
        this.model = model;
        // Inflation comes first so that the ids the lazy getters resolve exist as children when
        // bindData and enable first read them.
        inflateLayout();
        bindData();
        enable();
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

    /**
     * Exact string comparison with "0": a null price, or a text such as "00", counts as priced and
     * is shown as given.
     */
    private final boolean hasPrice(PowerUpButtonViewModel powerUpButtonViewModel) {
        return !Intrinsics.areEqual(powerUpButtonViewModel.getPrice(), "0");
    }

    private final void inflateLayout() {
        inflate(getContext(), R.layout.sin_view_game_question_power_up, this);
        // The width is WRAP_CONTENT and the height is a fixed dimension. Weight 1 splits
        // leftover row width equally among the tiles.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.power_up_height_question), MAX_WEIGHT));
    }

    private final void bindData() {
        getPowerUpName().setText(getResources().getString(this.model.getNameResource()));
        getPowerUpName().setVisibility(View.VISIBLE);
        getPowerUpImage().setImageResource(this.model.getImageResource());
        updatePriceVisibility();
    }

    private final void applyGrayscale(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps every color to its gray level; clearColorFilter in removeGrayscale
        // undoes it.
        colorMatrix.setSaturation(0.0f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    private final void removeGrayscale(ImageView imageView) {
        imageView.clearColorFilter();
    }

    private final void updatePriceVisibility() {
        if (hasPrice(this.model)) {
            getPowerUpPriceText().setText(this.model.getPrice());
        } else {
            // GONE, so the container takes no space. The price text is left unset.
            getPowerUpPriceContainer().setVisibility(View.GONE);
        }
    }

    public final void disable() {
        // The name label's click handler is dropped as well, since the label carries its own
        // listener separate from the button's.
        getButton().setClickable(false);
        getPowerUpName().setOnClickListener(null);
        applyGrayscale(getPowerUpImage());
        applyGrayscale(getPowerUpToken());
    }

    public final void enable() {
        getButton().setClickable(true);
        TextView powerUpName = getPowerUpName();
        Function1<? super View, Unit> function = this.onClickCallback;
        // Reattaches the handler that disable removed. It is null if setOnClick has not been
        // called yet, which is always the case during construction.
        powerUpName.setOnClickListener(function == null ? null : new ClickCallbackWrapper(function));
        removeGrayscale(getPowerUpImage());
        removeGrayscale(getPowerUpToken());
    }

    public final PowerUp.Type getType() {
        return this.model.getType();
    }

    public final void setOnClick(final OnClickListener listener) {
        // The callback ignores the clicked view and always reports this tile's model type.
        this.onClickCallback = clickedView -> {
            listener.onClicked(model.getType());
            return Unit.INSTANCE;
        };
        // The same callback goes to both the button and the name label, so tapping either one
        // reports the type.
        getButton().setOnClickListener(this.onClickCallback == null ? null : new ClickCallbackWrapper(this.onClickCallback));
        TextView powerUpName = getPowerUpName();
        Function1<? super View, Unit> function = this.onClickCallback;
        powerUpName.setOnClickListener(function == null ? null : new ClickCallbackWrapper(function));
    }

    public static final class Companion {
        private Companion() {}
    }
}
