/*
 * Binds the chat-notification component layout: a ConstraintLayout root with a rounded content
 * panel, a profile image and label and sent-at text views. inflate builds the view tree and passes
 * its root to bind, which looks up each required view by id in a fixed order and either returns a
 * binding holding all of them or throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

public final class ChatNotificationComponentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerLayout contentPanel;

    @NonNull
    public final ImageView ivProfileView;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvSentAt;

    public ChatNotificationComponentBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull RoundCornerLayout contentPanel,
                                            @NonNull ImageView ivProfileView,
                                            @NonNull TextView tvLabel,
                                            @NonNull TextView tvSentAt) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.ivProfileView = ivProfileView;
        this.tvLabel = tvLabel;
        this.tvSentAt = tvSentAt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatNotificationComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent only supplies layout params; the addView call below
        // attaches the root instead, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.sb_view_chat_notification_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatNotificationComponentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.contentPanel;
            // findChildViewById returns null when no view carries the id; its generic result is
            // cast to the declared type on assignment, so a view of another type throws
            // ClassCastException here rather than taking the break.
            RoundCornerLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.ivProfileView;
            ImageView ivProfileView = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileView == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvSentAt;
            TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
            if (tvSentAt == null) {
                break missingId;
            }

            return new ChatNotificationComponentBinding((ConstraintLayout) rootView, contentPanel,
                    ivProfileView, tvLabel, tvSentAt);
        }
        // Reached only through a break, with id still set to the failed lookup: if contentPanel
        // and ivProfileView are found but tvLabel is not, id is R.id.tvLabel and the message shows
        // its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
