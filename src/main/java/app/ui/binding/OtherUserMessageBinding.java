/*
 * Wraps a layout whose root is an OtherUserMessageView, so no children are looked up. bind casts
 * the root and stores it as both rootView and root, and inflate creates the view and passes it to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OtherUserMessageView;

public final class OtherUserMessageBinding implements ViewBinding {
    @NonNull
    public final OtherUserMessageView rootView;

    @NonNull
    public final OtherUserMessageView root;

    public OtherUserMessageBinding(@NonNull OtherUserMessageView rootView,
            @NonNull OtherUserMessageView root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public OtherUserMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherUserMessageBinding bind(@NonNull View rootView) {
        // A null view gets an exception naming the argument; a non-null view of another class
        // fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        OtherUserMessageView root = (OtherUserMessageView) rootView;
        return new OtherUserMessageBinding(root, root);
    }

    @NonNull
    public static OtherUserMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so it takes parent's layout parameters; attachToParent set to true
        // requires a non-null parent.
        View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_other_user_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
