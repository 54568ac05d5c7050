/*
 * Binds the item_view_v6 layout's styled amount text, guideline and image to typed fields,
 * following the same inflate-into-parent, then bind flow as the plain item binding. inflate
 * attaches the layout's views under the given parent and binds that parent as the root. bind fails
 * with a NullPointerException carrying the resource name of the first required view it cannot
 * find.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.widgets.styleguide.StyleGuideTextView;

public final class ItemViewV6Binding implements ViewBinding {
    @NonNull
    public final StyleGuideTextView amount;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView image;
    @NonNull
    private final View rootView;

    private ItemViewV6Binding(@NonNull View rootView, @NonNull StyleGuideTextView amount, @NonNull Guideline guideline, @NonNull ImageView image) {
        this.rootView = rootView;
        this.amount = amount;
        this.guideline = guideline;
        this.image = image;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemViewV6Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected explicitly despite the annotation, so the failure message is
        // just "parent".
        if (parent != null) {
            // Attaching through the two-argument inflate places the views inside parent, so parent
            // is what bind receives and what getRoot later returns.
            inflater.inflate(R.layout.item_view_v6, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ItemViewV6Binding bind(@NonNull View rootView) {
        // Id of the first required view that could not be found
        int missingId;
        // Each lookup is cast to the expected class, so a view with this ID of another type throws
        // ClassCastException instead of reaching the missing-view message.
        StyleGuideTextView styleGuideTextView = (StyleGuideTextView) rootView.findViewById(R.id.amount);
        // Checks go amount, then guideline, then image, and the first failure sets missingId, so
        // only one missing view is ever named.
        if (styleGuideTextView != null) {
            Guideline guideline = (Guideline) rootView.findViewById(R.id.guideline);
            if (guideline != null) {
                ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
                if (imageView != null) {
                    return new ItemViewV6Binding(rootView, styleGuideTextView, guideline, imageView);
                }
                missingId = R.id.image;
            } else {
                missingId = R.id.guideline;
            }
        } else {
            missingId = R.id.amount;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
