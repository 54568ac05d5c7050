/*
 * Binds a layout whose root is itself a FormMessageView, so there are no child views to look up.
 * inflate creates that view from sb_view_form_message and bind casts it, which leaves rootView and
 * messageView pointing at the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.FormMessageView;

public final class FormMessageBinding implements ViewBinding {
    @NonNull
    public final FormMessageView rootView;

    @NonNull
    public final FormMessageView messageView;

    public FormMessageBinding(@NonNull FormMessageView rootView,
            @NonNull FormMessageView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public FormMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static FormMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sb_view_form_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormMessageBinding bind(@NonNull View rootView) {
        // Java lets null pass a cast, so without this check bind would return a binding whose
        // fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with ClassCastException.
        FormMessageView messageView = (FormMessageView) rootView;

        return new FormMessageBinding((FormMessageView) rootView, messageView);
    }
}
