/*
 * Binds a layout whose root is itself the OpenChannelImageFileMessageView, so no child lookup is
 * needed. bind casts that root and stores it in both fields, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OpenChannelImageFileMessageView;

public final class OpenChannelImageFileMessageBinding implements ViewBinding {
    @NonNull
    public final OpenChannelImageFileMessageView messageView;

    /**
     * Refers to the same view as messageView, since bind passes that one object for both
     * parameters.
     */
    @NonNull
    public final OpenChannelImageFileMessageView messageViewAlias;

    public OpenChannelImageFileMessageBinding(
            @NonNull OpenChannelImageFileMessageView messageView,
            @NonNull OpenChannelImageFileMessageView messageViewAlias) {
        this.messageView = messageView;
        this.messageViewAlias = messageViewAlias;
    }

    @Override
    @NonNull
    public OpenChannelImageFileMessageView getRoot() {
        return messageView;
    }

    @NonNull
    public static OpenChannelImageFileMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the message view itself. parent must be
        // non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_open_channel_file_image_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenChannelImageFileMessageBinding bind(@NonNull View rootView) {
        // A cast of null succeeds in Java, so without this check the binding would be built
        // holding null in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is a different view type.
        OpenChannelImageFileMessageView messageView = (OpenChannelImageFileMessageView) rootView;
        return new OpenChannelImageFileMessageBinding(messageView, messageView);
    }
}
