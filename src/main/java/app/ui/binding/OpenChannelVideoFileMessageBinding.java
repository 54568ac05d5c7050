/*
 * Binds the sb_view_open_channel_file_video_message layout, whose root is itself an
 * OpenChannelVideoFileMessageView, so no child lookups are needed. bind checks for null, casts the
 * root and stores the same object as both rootView and messageView. inflate creates the tree
 * detached, optionally adds it to parent, then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OpenChannelVideoFileMessageView;

public final class OpenChannelVideoFileMessageBinding implements ViewBinding {
    @NonNull
    public final OpenChannelVideoFileMessageView rootView;

    @NonNull
    public final OpenChannelVideoFileMessageView messageView;

    public OpenChannelVideoFileMessageBinding(@NonNull OpenChannelVideoFileMessageView rootView,
            @NonNull OpenChannelVideoFileMessageView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public OpenChannelVideoFileMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenChannelVideoFileMessageBinding bind(@NonNull View rootView) {
        // The explicit check throws with the message "rootView" for a null argument, since the
        // cast below would let null through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is any other view type.
        OpenChannelVideoFileMessageView messageView = (OpenChannelVideoFileMessageView) rootView;
        return new OpenChannelVideoFileMessageBinding(messageView, messageView);
    }

    @NonNull
    public static OpenChannelVideoFileMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sb_view_open_channel_file_video_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
