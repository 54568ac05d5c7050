/*
 * Binds the views of one screen layout to typed fields: a close image button, a title, a
 * featured-product view and a products container under a root ConstraintLayout. inflate inflates
 * the layout and passes the root to bind, and bind can also be called on an existing tree. Each
 * lookup is checked at once, and the first absent id ends binding with a NullPointerException
 * naming that id's resource, so a built instance has every field set.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v7.presentation.multiproduct.FeaturedProductView;

/**
 * View binding of fragment_minishop_multi_featured_v7.xml.
 */
public final class FragmentMinishopMultiFeaturedV7Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final FeaturedProductView featuredImageContainer;

    @NonNull
    public final ConstraintLayout productsContainer;

    private FragmentMinishopMultiFeaturedV7Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton closeButton, @NonNull TextView title, @NonNull FeaturedProductView featuredImageContainer, @NonNull ConstraintLayout productsContainer) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
        this.featuredImageContainer = featuredImageContainer;
        this.productsContainer = productsContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMinishopMultiFeaturedV7Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMinishopMultiFeaturedV7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, but attachment is left to the addView below, which
        // runs only when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_minishop_multi_featured_v7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMinishopMultiFeaturedV7Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.close_button;
        // findChildViewById searches only the root's children and their descendants, so the root
        // view itself never matches an id here; a match of another type throws ClassCastException
        // on assignment.
        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missing(rootView, id);
        }
        id = R.id.featured_image_container;
        FeaturedProductView featuredImageContainer = ViewBindings.findChildViewById(rootView, id);
        if (featuredImageContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.products_container;
        ConstraintLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
        if (productsContainer == null) {
            throw missing(rootView, id);
        }
        // Fields are filled only after all four lookups succeed; the root must be a
        // ConstraintLayout for this cast.
        return new FragmentMinishopMultiFeaturedV7Binding((ConstraintLayout) rootView, closeButton, title, featuredImageContainer, productsContainer);
    }

    /**
     * Builds rather than throws the exception, so each call site writes throw and the branch
     * visibly ends there; the message ends with the id's full resource name from getResourceName.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
