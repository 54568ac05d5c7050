/*
 * Holds typed references to the six views of the layout_pet_bar layout, rooted at a
 * ConstraintLayout. inflate creates the layout and hands its root to bind, and bind looks up each
 * required ID in a fixed order. It either builds the holder or throws naming the first missing ID.
 * ActivityPetHomeBinding builds its bar by calling bind on an already inflated view, so nothing is
 * inflated on that path.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.pet.R;

public final class LayoutPetBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View barBackground;

    @NonNull
    public final View emptyHeart;

    @NonNull
    public final View fullHeart;

    @NonNull
    public final View happyBar;

    @NonNull
    public final View hungryBar;

    @NonNull
    public final View starvingBar;

    /**
     * Private, so every instance comes from bind with all six views already checked for null.
     */
    private LayoutPetBarBinding(@NonNull ConstraintLayout rootView, @NonNull View barBackground,
            @NonNull View emptyHeart, @NonNull View fullHeart, @NonNull View happyBar, @NonNull View hungryBar,
            @NonNull View starvingBar) {
        this.rootView = rootView;
        this.barBackground = barBackground;
        this.emptyHeart = emptyHeart;
        this.fullHeart = fullHeart;
        this.happyBar = happyBar;
        this.hungryBar = hungryBar;
        this.starvingBar = starvingBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPetBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPetBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the layout's own root rather than
        // parent; parent still supplies layout parameters. When attachToParent is true, parent
        // must be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_pet_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPetBarBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            View barBackground;
            id = R.id.bar_background;
            // Lookups run in this fixed order, so when several views are missing only the first in
            // this sequence is reported.
            barBackground = rootView.findViewById(id);
            if (barBackground == null) {
                break missingId;
            }

            View emptyHeart;
            id = R.id.empty_heart;
            emptyHeart = rootView.findViewById(id);
            if (emptyHeart == null) {
                break missingId;
            }

            View fullHeart;
            id = R.id.full_heart;
            fullHeart = rootView.findViewById(id);
            if (fullHeart == null) {
                break missingId;
            }

            View happyBar;
            id = R.id.happy_bar;
            happyBar = rootView.findViewById(id);
            if (happyBar == null) {
                break missingId;
            }

            View hungryBar;
            id = R.id.hungry_bar;
            hungryBar = rootView.findViewById(id);
            if (hungryBar == null) {
                break missingId;
            }

            View starvingBar;
            id = R.id.starving_bar;
            starvingBar = rootView.findViewById(id);
            if (starvingBar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all six lookups have succeeded.
            return new LayoutPetBarBinding((ConstraintLayout) rootView, barBackground, emptyHeart, fullHeart,
                    happyBar, hungryBar, starvingBar);
        }
        // Runs only after a break, when id holds the ID that failed; if happy_bar is missing, id
        // is R.id.happy_bar and getResourceName turns it into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
