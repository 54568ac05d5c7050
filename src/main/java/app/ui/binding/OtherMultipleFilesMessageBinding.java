/*
 * Binds a layout whose root view is itself an OtherMultipleFilesMessageView, so the binding has no
 * children to resolve. inflate builds the view from sb_view_other_multiple_files_message and
 * passes it to bind. bind checks it for null and casts it, after which rootView and messageView
 * refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherMultipleFilesMessageView;

public final class OtherMultipleFilesMessageBinding implements ViewBinding {
    @NonNull
    public final OtherMultipleFilesMessageView rootView;

    @NonNull
    public final OtherMultipleFilesMessageView messageView;

    public OtherMultipleFilesMessageBinding(@NonNull OtherMultipleFilesMessageView rootView,
            @NonNull OtherMultipleFilesMessageView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public OtherMultipleFilesMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherMultipleFilesMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets parent supply the root's layout
        // parameters. If attachToParent is true, parent must be non-null because addView is called
        // on it next.
        View root = inflater.inflate(R.layout.sb_view_other_multiple_files_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherMultipleFilesMessageBinding bind(@NonNull View rootView) {
        // A cast lets null through, so this is the only step that stops a binding being built with
        // null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another view type throws ClassCastException here.
        OtherMultipleFilesMessageView messageView = (OtherMultipleFilesMessageView) rootView;

        return new OtherMultipleFilesMessageBinding((OtherMultipleFilesMessageView) rootView, messageView);
    }
}
