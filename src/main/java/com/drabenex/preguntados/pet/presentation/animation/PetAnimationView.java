/*
 * A ConstraintLayout that inflates view_pet_animation into itself and shows one of two status
 * animations, chosen by the customization flag. When the flag is off, the StatusAnimationView with
 * id pet_animation_v1 is used; when it is on, the CompleteStatusAnimationView with id
 * pet_animation_v2 is used. The flag and both children are held as Lazy values and resolved only
 * on first use, after inflation. updateStatus forwards the badge setting read from XML attributes
 * and the AnimationData to whichever animation matches the flag.
 */
package com.drabenex.preguntados.pet.presentation.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.customization.presentation.status.CompleteStatusAnimationView;
import com.drabenex.preguntados.pet.presentation.status.AnimationData;
import com.drabenex.preguntados.pet.presentation.status.StatusAnimationView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PetAnimationView extends ConstraintLayout {

    /**
     * Read through CustomizationEnabledProvider on first access and then cached, so later changes
     * in PetModule are not seen by this view.
     */
    private final Lazy customizationEnabledLazy;
    private final Lazy statusAnimationV1Lazy;
    private final Lazy statusAnimationV2Lazy;
    /**
     * Stays false unless the XML sets pet_anim_view_badge_enabled; views built in code always have
     * it false.
     */
    private boolean badgeIsEnabled;

    public PetAnimationView(Context context) {
        this(context, null, 0, 6, null);
    }

    public PetAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public PetAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.customizationEnabledLazy = LazyKt.lazy(CustomizationEnabledProvider.INSTANCE);
        // Kept as Lazy values; getValue is only called in onFinishInflate and updateStatus, after
        // the inflate call at the end of this constructor.
        this.statusAnimationV1Lazy = UIBindingsKt.bind(this, R.id.pet_animation_v1);
        this.statusAnimationV2Lazy = UIBindingsKt.bind(this, R.id.pet_animation_v2);
        if (attrs != null) {
            TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.PetAnimationView);
            Intrinsics.checkExpressionValueIsNotNull(values, "values");
            this.badgeIsEnabled = readBadgeEnabled(values);
            // Recycling returns the TypedArray to the framework, so it must happen after the value
            // is read.
            values.recycle();
        }
        // Passing this as root makes the layout's views children of this view, which the id
        // lookups rely on.
        ViewGroup.inflate(context, R.layout.view_pet_animation, this);
    }

    // Uses the default value for each argument whose bit is set in mask.
    public PetAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: the one-argument constructor passes mask 6, so bits 2 and 4 are set and attrs
        // becomes null and defStyleAttr 0; the two-argument one passes 4, keeping attrs.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final boolean readBadgeEnabled(TypedArray values) {
        return values.getBoolean(R.styleable.PetAnimationView_pet_anim_view_badge_enabled, false);
    }

    private final boolean isCustomizationEnabled() {
        return ((Boolean)this.customizationEnabledLazy.getValue()).booleanValue();
    }

    private final StatusAnimationView getStatusAnimationV1() {
        return (StatusAnimationView) this.statusAnimationV1Lazy.getValue();
    }

    private final CompleteStatusAnimationView getStatusAnimationV2() {
        return (CompleteStatusAnimationView) this.statusAnimationV2Lazy.getValue();
    }

    @Override
    protected void onFinishInflate() {
        // Android calls this only when the view is inflated from XML. Exactly one of the two
        // animations is visible.
        super.onFinishInflate(); 
        getStatusAnimationV1().setVisibility(isCustomizationEnabled() ? View.GONE : View.VISIBLE);
        getStatusAnimationV2().setVisibility(isCustomizationEnabled() ? View.VISIBLE : View.GONE);
    }

    public final void updateStatus(AnimationData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Only the visible child is updated, and it receives the badge flag before the status on
        // every call.
        if (isCustomizationEnabled()) {
            getStatusAnimationV2().setBadgeIsEnabled(this.badgeIsEnabled);
            getStatusAnimationV2().updateStatus(data);
        } else {
            getStatusAnimationV1().setBadgeIsEnabled(this.badgeIsEnabled);
            getStatusAnimationV1().updateStatus(data);
        }
    }
}
