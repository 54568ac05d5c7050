/*
 * inflate creates the layout without attaching it, attaches it by hand when asked, and binds the
 * new view. bind then finds the tabs view, the animator and the two lists in that order. The first
 * id that is missing is reported through NullPointerException with its resource name; when all
 * four are found, the root is cast to LinearLayout. Each list is held as its own field, so showing
 * a tab's items means switching the animator, not rebuilding one list.
 */
package com.drabenex.preguntados.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.customization.presentation.CustomizationTabsView;

/**
 * Typed handles to the views of view_pet_customization_items: the category tabs and one list per
 * tab inside the animator that switches between them.
 */
public final class ViewPetCustomizationItemsBinding implements ViewBinding {

    /**
     * The layout's root, which getRoot returns for adding to a hierarchy.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomizationTabsView customizationTabs;
    @NonNull
    public final ViewAnimator recyclersViewAnimator;
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;

    private ViewPetCustomizationItemsBinding(@NonNull LinearLayout rootView, @NonNull CustomizationTabsView customizationTabs, @NonNull ViewAnimator recyclersViewAnimator, @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView) {
        this.rootView = rootView;
        this.customizationTabs = customizationTabs;
        this.recyclersViewAnimator = recyclersViewAnimator;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPetCustomizationItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root that bind casts; a
        // true attachToParent with a null parent throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.view_pet_customization_items, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewPetCustomizationItemsBinding bind(@NonNull View view) {
        // Each lookup first stores its id, so a null result leaves the right id for the error that
        // follows the nested ifs. The lookups stop at the first view that is missing.
        int id = R.id.customization_tabs;
        CustomizationTabsView customizationTabs = ViewBindings.findChildViewById(view, id);
        if (customizationTabs != null) {
            id = R.id.recyclers_view_animator;
            ViewAnimator recyclersViewAnimator = ViewBindings.findChildViewById(view, id);
            if (recyclersViewAnimator != null) {
                id = R.id.first_recycler_view;
                RecyclerView firstRecyclerView = ViewBindings.findChildViewById(view, id);
                if (firstRecyclerView != null) {
                    id = R.id.second_recycler_view;
                    RecyclerView secondRecyclerView = ViewBindings.findChildViewById(view, id);
                    if (secondRecyclerView != null) {
                        // Throws ClassCastException if the layout root is not a LinearLayout.
                        return new ViewPetCustomizationItemsBinding((LinearLayout) view, customizationTabs, recyclersViewAnimator, firstRecyclerView, secondRecyclerView);
                    }
                }
            }
        }
        // Only reached on a missing view. The numeric id becomes a readable name, such as
        // package:id/second_recycler_view, for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
