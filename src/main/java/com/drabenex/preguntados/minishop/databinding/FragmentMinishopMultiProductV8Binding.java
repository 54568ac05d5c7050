/*
 * Binds the nine views of a product screen layout, namely a background, a pattern, a close button,
 * container and logo images, a featured-product view, a linear products container and two
 * guidelines, to typed fields under a root ConstraintLayout. inflate inflates the layout and
 * passes the root to bind, which checks each id in field order and throws a NullPointerException
 * naming the first one absent. Because construction happens only after all nine checks pass, a
 * live instance never holds a null field.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabenex.preguntados.minishop.R;
import com.drabenex.preguntados.minishop.v8.presentation.multiproduct.FeaturedProductView;

/**
 * View binding of fragment_minishop_multi_product_v8.xml.
 */
public final class FragmentMinishopMultiProductV8Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class under this id is accepted without a cast failure.
     */
    @NonNull
    public final View background;

    @NonNull
    public final ImageView pattern;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final ImageView container;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final FeaturedProductView featuredProductView;

    @NonNull
    public final LinearLayout productsContainer;

    /**
     * Guideline is a ConstraintLayout helper that positions other views; both guides must be
     * present in the layout, or bind fails as it would for any other view.
     */
    @NonNull
    public final Guideline itemsContainerBottomGuide;

    @NonNull
    public final Guideline bottomGuide;

    private FragmentMinishopMultiProductV8Binding(@NonNull ConstraintLayout rootView, @NonNull View background, @NonNull ImageView pattern, @NonNull AppCompatImageButton closeButton, @NonNull ImageView container, @NonNull ImageView logo, @NonNull FeaturedProductView featuredProductView, @NonNull LinearLayout productsContainer, @NonNull Guideline itemsContainerBottomGuide, @NonNull Guideline bottomGuide) {
        this.rootView = rootView;
        this.background = background;
        this.pattern = pattern;
        this.closeButton = closeButton;
        this.container = container;
        this.logo = logo;
        this.featuredProductView = featuredProductView;
        this.productsContainer = productsContainer;
        this.itemsContainerBottomGuide = itemsContainerBottomGuide;
        this.bottomGuide = bottomGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMinishopMultiProductV8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMinishopMultiProductV8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params without attaching; attachToParent true adds the root
        // below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_minishop_multi_product_v8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMinishopMultiProductV8Binding bind(@NonNull View rootView) {
        int id;
        // findChildViewById looks only below the root, so the root's own id never counts; the nine
        // checks run in field order and stop at the first absent one.
        id = R.id.background;
        View background = ViewBindings.findChildViewById(rootView, id);
        if (background == null) {
            throw missing(rootView, id);
        }
        id = R.id.pattern;
        ImageView pattern = ViewBindings.findChildViewById(rootView, id);
        if (pattern == null) {
            throw missing(rootView, id);
        }
        id = R.id.close_button;
        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.container;
        ImageView container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }
        id = R.id.logo;
        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            throw missing(rootView, id);
        }
        id = R.id.featured_product_view;
        // The layout must hold this id on a FeaturedProductView or a subclass; otherwise this
        // assignment throws ClassCastException rather than the missing-view error.
        FeaturedProductView featuredProductView = ViewBindings.findChildViewById(rootView, id);
        if (featuredProductView == null) {
            throw missing(rootView, id);
        }
        id = R.id.products_container;
        LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
        if (productsContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.items_container_bottom_guide;
        Guideline itemsContainerBottomGuide = ViewBindings.findChildViewById(rootView, id);
        if (itemsContainerBottomGuide == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottom_guide;
        Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
        if (bottomGuide == null) {
            throw missing(rootView, id);
        }
        // Runs only once all nine views are found; a root that is not a ConstraintLayout fails
        // this cast.
        return new FragmentMinishopMultiProductV8Binding((ConstraintLayout) rootView, background, pattern, closeButton, container, logo, featuredProductView, productsContainer, itemsContainerBottomGuide, bottomGuide);
    }

    /**
     * Builds the exception for the caller to throw, with the id's full resource name appended to
     * the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
