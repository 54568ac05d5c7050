/*
 * Wraps the message-input dialog layout, whose FrameLayout root is itself the container, so bind
 * checks only for null and stores the root in both fields. The one-argument inflate builds the
 * view with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;

public final class MessageInputDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same FrameLayout as rootView.
     */
    @NonNull
    public final FrameLayout container;

    public MessageInputDialogBinding(@NonNull FrameLayout rootView,
                                     @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so layout
        // attributes on the XML root may not apply until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageInputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sb_view_message_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageInputDialogBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout container = (FrameLayout) rootView;
        return new MessageInputDialogBinding((FrameLayout) rootView, container);
    }
}
