/*
 * Wraps an inflated chat-notification layout whose root is itself the ChatNotificationView, so
 * bind needs no child lookups and stores that one root in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.ChatNotificationView;

public final class ChatNotificationBinding implements ViewBinding {
    @NonNull
    public final ChatNotificationView rootView;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final ChatNotificationView notification;

    public ChatNotificationBinding(@NonNull ChatNotificationView rootView,
                                   @NonNull ChatNotificationView notification) {
        this.rootView = rootView;
        this.notification = notification;
    }

    @Override
    @NonNull
    public ChatNotificationView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it; attaching is left
        // to the addView call below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_chat_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatNotificationBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type makes this cast throw ClassCastException.
        ChatNotificationView notification = (ChatNotificationView) rootView;
        return new ChatNotificationBinding((ChatNotificationView) rootView, notification);
    }
}
