/*
 * inflate creates the layout, attaches it to the parent when asked, and then hands the new view to
 * bind. bind looks up five required children by id in a fixed order and stops at the first one
 * that is missing, throwing NullPointerException with that view's resource name. When all five are
 * found, it casts the root to FrameLayout and keeps every view in a final field, so later access
 * needs no further lookups.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.customization.presentation.progress.ProgressView;

/**
 * Typed handles to the views of view_pet_customization_item (one customization item card).
 */
public final class ViewPetCustomizationItemBinding implements ViewBinding {

    /**
     * The layout's own root, returned by getRoot so that callers can place the card in a
     * hierarchy.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final ImageView itemImageGlass;
    @NonNull
    public final View selectionFrame;
    @NonNull
    public final TextView inUseText;
    @NonNull
    public final ProgressView progressView;

    private ViewPetCustomizationItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemImage, @NonNull ImageView itemImageGlass, @NonNull View selectionFrame, @NonNull TextView inUseText, @NonNull ProgressView progressView) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemImageGlass = itemImageGlass;
        this.selectionFrame = selectionFrame;
        this.inUseText = inUseText;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPetCustomizationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the result is the layout root itself, which
        // bind then casts; attaching is done by hand afterwards. Passing attachToParent true with
        // a null parent fails with NullPointerException at addView.
        View view = inflater.inflate(R.layout.view_pet_customization_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewPetCustomizationItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null the code after the
        // nested ifs reports exactly that view. findChildViewById searches the children of the
        // given view.
        int id = R.id.item_image;
        ImageView itemImage = ViewBindings.findChildViewById(view, id);
        if (itemImage != null) {
            id = R.id.item_image_glass;
            ImageView itemImageGlass = ViewBindings.findChildViewById(view, id);
            if (itemImageGlass != null) {
                id = R.id.selection_frame;
                View selectionFrame = ViewBindings.findChildViewById(view, id);
                if (selectionFrame != null) {
                    id = R.id.in_use_text;
                    TextView inUseText = ViewBindings.findChildViewById(view, id);
                    if (inUseText != null) {
                        id = R.id.progress_view;
                        ProgressView progressView = ViewBindings.findChildViewById(view, id);
                        if (progressView != null) {
                            // Assumes the layout root is a FrameLayout; any other root type throws
                            // ClassCastException here.
                            return new ViewPetCustomizationItemBinding((FrameLayout) view, itemImage, itemImageGlass, selectionFrame, inUseText, progressView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // name such as package:id/progress_view for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
