/*
 * Holds three custom feature views of the supported features layout: an available feature view, a
 * coming-soon feature view and a coming-soon separator view. inflate adds the layout's views into
 * a caller's parent and binds that parent as root. bind finds the three views in order and throws
 * with the resource name of the first one it cannot find.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.treasuremine.R;
import com.drabenex.preguntados.treasuremine.presentation.features.AvailableFeatureView;
import com.drabenex.preguntados.treasuremine.presentation.features.ComingSoonFeatureView;
import com.drabenex.preguntados.treasuremine.presentation.features.ComingSoonSeparatorView;

public final class ViewSupportedFeaturesBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AvailableFeatureView supportedAvailableFeature;

    @NonNull
    public final ComingSoonFeatureView supportedComingSoonFeature;

    @NonNull
    public final ComingSoonSeparatorView supportedComingSoonSeparator;

    public ViewSupportedFeaturesBinding(@NonNull View rootView,
            @NonNull AvailableFeatureView supportedAvailableFeature,
            @NonNull ComingSoonFeatureView supportedComingSoonFeature,
            @NonNull ComingSoonSeparatorView supportedComingSoonSeparator) {
        this.rootView = rootView;
        this.supportedAvailableFeature = supportedAvailableFeature;
        this.supportedComingSoonFeature = supportedComingSoonFeature;
        this.supportedComingSoonSeparator = supportedComingSoonSeparator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSupportedFeaturesBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            // The checks stop at the first absent view: if the available feature view is missing,
            // the two coming-soon IDs are never searched.
            id = R.id.supportedAvailableFeature;
            AvailableFeatureView supportedAvailableFeature = ViewBindings.findChildViewById(rootView, id);
            if (supportedAvailableFeature == null) {
                break missingId;
            }

            id = R.id.supportedComingSoonFeature;
            ComingSoonFeatureView supportedComingSoonFeature = ViewBindings.findChildViewById(rootView, id);
            if (supportedComingSoonFeature == null) {
                break missingId;
            }

            id = R.id.supportedComingSoonSeparator;
            // A view under this ID must be a ComingSoonSeparatorView or a subclass, or the
            // assignment throws ClassCastException.
            ComingSoonSeparatorView supportedComingSoonSeparator = ViewBindings.findChildViewById(rootView, id);
            if (supportedComingSoonSeparator == null) {
                break missingId;
            }

            // Only reached once all three lookups returned non-null views.
            return new ViewSupportedFeaturesBinding(rootView, supportedAvailableFeature,
                    supportedComingSoonFeature, supportedComingSoonSeparator);
        }
        // The message joins the fixed prefix with the resource name. A missing separator, for
        // example, yields a message ending in supportedComingSoonSeparator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewSupportedFeaturesBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // parent must be non-null here, both to hold the inflated views and to serve as the
        // binding's root.
        inflater.inflate(R.layout.view_supported_features, parent);
        return bind(parent);
    }
}
