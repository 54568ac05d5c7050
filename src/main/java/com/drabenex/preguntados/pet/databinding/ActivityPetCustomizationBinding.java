/*
 * Connects the pet customization screen layout to typed references for its eight required
 * children: buttons, inventory and item views, two guidelines, a status animation and a spacer.
 * inflate creates the view tree from the layout resource, adds it to a parent only on request, and
 * passes it to bind. bind checks each child in the order the fields are declared and returns the
 * holder only if all are present. The shared id variable records the ID being checked, so a
 * missing child throws an exception naming exactly that one. getRoot exposes the root
 * ConstraintLayout.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.customization.presentation.CustomizationItemsView;
import com.drabenex.preguntados.pet.customization.presentation.status.CompleteStatusAnimationView;
import com.drabenex.preguntados.pet.presentation.popup.inventory.CreditsInventorySmallView;
import com.drabenex.preguntados.styleguide.button.CircularButton;
import com.drabenex.preguntados.styleguide.button.CurrencyButton;

public final class ActivityPetCustomizationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CurrencyButton buttonBuy;
    @NonNull
    public final CircularButton buttonClose;
    @NonNull
    public final CreditsInventorySmallView creditsInventory;
    @NonNull
    public final CustomizationItemsView customizationItems;
    @NonNull
    public final Guideline guidelineButtonsTop;
    @NonNull
    public final Guideline guidelineCloseRight;
    @NonNull
    public final CompleteStatusAnimationView statusAnimation;
    @NonNull
    public final Space statusAnimationBottom;

    @NonNull
    public static ActivityPetCustomizationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent and does not attach, so the root's layout params are not resolved against
        // a container and the caller must attach getRoot() itself.
        return ActivityPetCustomizationBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPetCustomizationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false in every case; the parent, when given, only shapes
        // layout params, and attaching happens once in the next step, only if requested.
        View view = layoutInflater.inflate(R.layout.activity_pet_customization, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityPetCustomizationBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public ActivityPetCustomizationBinding(@NonNull ConstraintLayout rootView, @NonNull CurrencyButton buttonBuy, @NonNull CircularButton buttonClose, @NonNull CreditsInventorySmallView creditsInventory, @NonNull CustomizationItemsView customizationItems, @NonNull Guideline guidelineButtonsTop, @NonNull Guideline guidelineCloseRight, @NonNull CompleteStatusAnimationView statusAnimation, @NonNull Space statusAnimationBottom) {
        this.rootView = rootView;
        this.buttonBuy = buttonBuy;
        this.buttonClose = buttonClose;
        this.creditsInventory = creditsInventory;
        this.customizationItems = customizationItems;
        this.guidelineButtonsTop = guidelineButtonsTop;
        this.guidelineCloseRight = guidelineCloseRight;
        this.statusAnimation = statusAnimation;
        this.statusAnimationBottom = statusAnimationBottom;
    }

    @NonNull
    public static ActivityPetCustomizationBinding bind(@NonNull View view) {
        // Each nested check updates id before its lookup, so when statusAnimation is missing, for
        // example, id is R.id.status_animation and the message below names it; later IDs are never
        // looked up.
        int id = R.id.button_buy;
        // findChildViewById returns a plain View, and each cast to the expected class throws
        // ClassCastException if the view with that ID has a different type; the null check only
        // covers an absent ID.
        CurrencyButton buttonBuy = (CurrencyButton)ViewBindings.findChildViewById(view, id);
        if (buttonBuy != null) {
            id = R.id.button_close;
            CircularButton buttonClose = (CircularButton)ViewBindings.findChildViewById(view, id);
            if (buttonClose != null) {
                id = R.id.credits_inventory;
                CreditsInventorySmallView creditsInventory = (CreditsInventorySmallView)ViewBindings.findChildViewById(view, id);
                if (creditsInventory != null) {
                    id = R.id.customization_items;
                    CustomizationItemsView customizationItems = (CustomizationItemsView)ViewBindings.findChildViewById(view, id);
                    if (customizationItems != null) {
                        id = R.id.guideline_buttons_top;
                        Guideline guidelineButtonsTop = (Guideline)ViewBindings.findChildViewById(view, id);
                        if (guidelineButtonsTop != null) {
                            id = R.id.guideline_close_right;
                            Guideline guidelineCloseRight = (Guideline)ViewBindings.findChildViewById(view, id);
                            if (guidelineCloseRight != null) {
                                id = R.id.status_animation;
                                CompleteStatusAnimationView statusAnimation = (CompleteStatusAnimationView)ViewBindings.findChildViewById(view, id);
                                if (statusAnimation != null) {
                                    id = R.id.status_animation_bottom;
                                    Space statusAnimationBottom = (Space)ViewBindings.findChildViewById(view, id);
                                    if (statusAnimationBottom != null) {
                                        // Only reached when all eight lookups succeeded; the root
                                        // itself must be a ConstraintLayout or the cast throws.
                                        return new ActivityPetCustomizationBinding((ConstraintLayout)view, buttonBuy, buttonClose, creditsInventory, customizationItems, guidelineButtonsTop, guidelineCloseRight, statusAnimation, statusAnimationBottom);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here; the resource name comes from the last ID
        // assigned, which is the one that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
