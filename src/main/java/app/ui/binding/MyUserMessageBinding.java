/*
 * Binds a layout whose root is a MyUserMessageView; the root is the only view the binding needs.
 * inflate builds it from sb_view_my_user_message and bind casts it, so rootView and messageView
 * always point at the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyUserMessageView;

public final class MyUserMessageBinding implements ViewBinding {
    @NonNull
    public final MyUserMessageView rootView;

    @NonNull
    public final MyUserMessageView messageView;

    public MyUserMessageBinding(@NonNull MyUserMessageView rootView,
            @NonNull MyUserMessageView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public MyUserMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static MyUserMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only when attachToParent is true, and in that case parent
        // must not be null.
        View root = inflater.inflate(R.layout.sb_view_my_user_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyUserMessageBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what prevents a binding whose fields are
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        MyUserMessageView messageView = (MyUserMessageView) rootView;

        return new MyUserMessageBinding((MyUserMessageView) rootView, messageView);
    }
}
