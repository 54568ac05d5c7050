/*
 * Connects the notification-permission bottom-sheet layout to typed view references. inflate turns
 * the layout resource into a view tree, adds it to a parent if asked, and hands it to bind. bind
 * looks up each required child by ID in a fixed order and builds the holder from the root and the
 * five children. If any lookup fails, it throws an exception that names the ID it was looking for.
 * Callers then reach the root through getRoot and the children through the public final fields.
 */
package com.drabenex.preguntados.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.notifications.R;
import com.drabenex.preguntados.styleguide.button.TextButton;

public final class BottomSheetNotificationPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View handler;
    @NonNull
    public final TextView reason;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextButton turnOnNotifications;

    @NonNull
    public static BottomSheetNotificationPermissionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing no parent and false means the view gets no layout params from a parent and stays
        // detached, so the caller must add getRoot() somewhere itself.
        return BottomSheetNotificationPermissionBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BottomSheetNotificationPermissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params; the
        // addView below then attaches the view, and only when asked.
        View view = layoutInflater.inflate(R.layout.bottom_sheet_notification_permission, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return BottomSheetNotificationPermissionBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public BottomSheetNotificationPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull View handler, @NonNull TextView reason, @NonNull TextView subTitle, @NonNull TextView title, @NonNull TextButton turnOnNotifications) {
        this.rootView = rootView;
        this.handler = handler;
        this.reason = reason;
        this.subTitle = subTitle;
        this.title = title;
        this.turnOnNotifications = turnOnNotifications;
    }

    @NonNull
    public static BottomSheetNotificationPermissionBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so that after a failure it still holds the ID that
        // came back null; if reason is absent, for example, id is R.id.reason when control drops
        // to the throw.
        int id = R.id.handler;
        View handler = ViewBindings.findChildViewById(view, id);
        if (handler != null) {
            id = R.id.reason;
            TextView reason = (TextView)ViewBindings.findChildViewById(view, id);
            if (reason != null) {
                id = R.id.subTitle;
                TextView subTitle = (TextView)ViewBindings.findChildViewById(view, id);
                if (subTitle != null) {
                    id = R.id.title;
                    TextView title = (TextView)ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        id = R.id.turn_on_notifications;
                        TextButton turnOnNotifications = (TextButton)ViewBindings.findChildViewById(view, id);
                        if (turnOnNotifications != null) {
                            // The root is cast to ConstraintLayout, so binding a view whose root
                            // is some other type throws ClassCastException instead of the
                            // missing-view error.
                            return new BottomSheetNotificationPermissionBinding((ConstraintLayout)view, handler, reason, subTitle, title, turnOnNotifications);
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the stored numeric ID
        // into its full resource name so the message says which view is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
