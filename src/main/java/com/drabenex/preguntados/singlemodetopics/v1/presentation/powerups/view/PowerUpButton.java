/*
 * A single power-up button that shows a name, an image and an optional price, and reports its
 * power-up type to a listener when tapped. The constructor registers lazy view lookups first, then
 * inflates the layout and fills in content from the model, so the lookups only resolve once the
 * views exist. `setOnClick` builds one click action that is shared by the button view and the name
 * label. `disable` and `enable` toggle clickability, detach or reattach the name's listener, and
 * swap the image and token between grayscale and full color.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models.PowerUpButtonViewModel;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class PowerUpButton extends RelativeLayout {
    /**
     * Matches the weight of 1 given to the layout params in `inflateLayout`.
     */
    public static final float MAX_WEIGHT = 1f;

    public interface OnClickListener {
        public void onClicked(PowerUp.Type type);
    }

    private static final class CompanionMarker {
        private CompanionMarker() {}
    }

    @Deprecated public static final PowerUpButton.CompanionMarker Companion = new CompanionMarker();
    private HashMap _$_findViewCache;
    private Function1<? super View, Unit> onClickAction;
    private final PowerUpButtonViewModel model;
    /**
     * Each delegate finds its view on first `getValue()`, so no getter may be called before
     * `inflateLayout` has run.
     */
    private final Lazy powerUpNameView$delegate;
    private final Lazy powerUpImageView$delegate;
    private final Lazy powerUpPriceTextView$delegate;
    private final Lazy powerUpTokenView$delegate;
    private final Lazy powerUpPriceContainerView$delegate;
    private final Lazy buttonView$delegate;

    public final PowerUpButtonViewModel getModel() {
        return this.model;
    }

    public final PowerUp.Type getType() {
        return this.model.getType();
    }

    private final void clearGrayscale(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /**
     * A saturation of zero removes all color, leaving the image's brightness as shades of gray.
     */
    private final void applyGrayscale(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0F);
        ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(colorFilter);
    }

    /**
     * Replaces any earlier action. The name label gets the same action, so tapping either view
     * reports the same type.
     */
    public final void setOnClick(PowerUpButton.OnClickListener callback) {
        this.onClickAction = new PowerUpClickHandler(this, callback);
        View button = this.getButton();
        Function1<? super View, Unit> buttonAction = this.onClickAction;
        button.setOnClickListener(buttonAction != null ? new ClickListenerAdapter(buttonAction) : null);
        TextView powerUpName = this.getPowerUpName();
        Function1<? super View, Unit> nameAction = this.onClickAction;
        powerUpName.setOnClickListener(nameAction != null ? new ClickListenerAdapter(nameAction) : null);
    }

    /**
     * Only the name's listener is dropped. The button keeps its listener but stops taking clicks
     * through `setClickable(false)`.
     */
    public final void disable() {
        this.getButton().setClickable(false);
        this.getPowerUpName().setOnClickListener(null);
        this.applyGrayscale(this.getPowerUpImage());
        this.applyGrayscale(this.getPowerUpToken());
    }

    /**
     * Reattaches the name listener from the stored action. When `setOnClick` has not run yet, as
     * during construction, the action is null and the name gets no listener.
     */
    public final void enable() {
        this.getButton().setClickable(true);
        TextView powerUpName = this.getPowerUpName();
        Function1<? super View, Unit> action = this.onClickAction;
        powerUpName.setOnClickListener(action != null ? new ClickListenerAdapter(action) : null);
        this.clearGrayscale(this.getPowerUpImage());
        this.clearGrayscale(this.getPowerUpToken());
    }

    private final void inflateLayout() {
        inflate(this.getContext(), R.layout.view_game_question_power_up, this);
        // A width of -2 is `WRAP_CONTENT`, and a weight of 1 lets sibling buttons share the row's
        // width. These params assume the parent is a `LinearLayout`.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, this.getResources().getDimensionPixelSize(R.dimen.power_up_height_question), 1.0F);
        this.setLayoutParams(params);
    }

    /**
     * Compares the price text exactly, so "0" counts as free while "00" or "0.0" count as priced.
     */
    private final boolean hasPrice(PowerUpButtonViewModel model) {
        return !"0".equals(model.getPrice());
    }

    private final void renderPrice() {
        // For example, a price of "25" is written into the text view, while "0" hides the whole
        // price container.
        if(this.hasPrice(this.model)) {
            this.getPowerUpPriceText().setText(this.model.getPrice());
        } else {
            // Nothing here shows the container again, so a button built free never
            // shows a price.
            this.getPowerUpPriceContainer().setVisibility(View.GONE);
        }

    }

    private final void renderContent() {
        this.getPowerUpName().setText(this.getResources().getString(this.model.getNameResource()));
        this.getPowerUpName().setVisibility(View.VISIBLE);
        this.getPowerUpImage().setImageResource(this.model.getImageResource());
        this.renderPrice();
    }

    private final ImageView getPowerUpImage() {
        return (ImageView)this.powerUpImageView$delegate.getValue();
    }

    private final View getPowerUpPriceContainer() {
        return (View)this.powerUpPriceContainerView$delegate.getValue();
    }

    private final TextView getPowerUpPriceText() {
        return (TextView)this.powerUpPriceTextView$delegate.getValue();
    }

    private final ImageView getPowerUpToken() {
        return (ImageView)this.powerUpTokenView$delegate.getValue();
    }

    private final TextView getPowerUpName() {
        return (TextView)this.powerUpNameView$delegate.getValue();
    }

    private final View getButton() {
        return (View)this.buttonView$delegate.getValue();
    }

    public PowerUpButton(Context context, PowerUpButtonViewModel model) {
        super(context);
        this.model = model;
        this.powerUpNameView$delegate = UIBindingsKt.bind(this, R.id.power_up_name);
        this.powerUpImageView$delegate = UIBindingsKt.bind(this, R.id.power_up_image);
        this.powerUpPriceTextView$delegate = UIBindingsKt.bind(this, R.id.power_up_cost_textview);
        this.powerUpTokenView$delegate = UIBindingsKt.bind(this, R.id.token);
        this.powerUpPriceContainerView$delegate = UIBindingsKt.bind(this, R.id.content);
        this.buttonView$delegate = UIBindingsKt.bind(this, R.id.power_up_button);
        // Inflation must come before `renderContent`, because rendering reads the bound child
        // views.
        this.inflateLayout();
        this.renderContent();
        // Starts the button clickable and in full color even though no listener has been set yet.
        this.enable();
    }

    /**
     * Caches views by id. A null lookup result is stored too, but it is looked up again on the
     * next call because the cache entry reads as null.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    // A click on the button or its name tells the callback which power-up was chosen.
    static final class PowerUpClickHandler implements Function1<View, Unit> {
        private final PowerUpButton button;
        private final PowerUpButton.OnClickListener callback;

        PowerUpClickHandler(PowerUpButton button, PowerUpButton.OnClickListener callback) {
            this.button = button;
            this.callback = callback;
        }

        @Override
        public Unit invoke(View view) {
            // The type is read at click time from the button's model, and the clicked view is
            // ignored.
            callback.onClicked(button.getType());
            return Unit.INSTANCE;
        }
    }

    /**
     * Bridges a one-argument function to Android's `View.OnClickListener` so the shared action can
     * be set on views.
     */
    static final class ClickListenerAdapter implements View.OnClickListener {
        private final Function1<? super View, Unit> action;

        ClickListenerAdapter(Function1<? super View, Unit> action) {
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            action.invoke(view);
        }
    }
}
