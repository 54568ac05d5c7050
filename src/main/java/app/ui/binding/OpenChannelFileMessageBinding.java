/*
 * Wraps the open-channel file-message layout, whose root is itself the OpenChannelFileMessageView;
 * inflate builds it and bind stores that one root in both fields without searching for children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OpenChannelFileMessageView;

public final class OpenChannelFileMessageBinding implements ViewBinding {
    @NonNull
    public final OpenChannelFileMessageView rootView;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final OpenChannelFileMessageView fileMessage;

    public OpenChannelFileMessageBinding(@NonNull OpenChannelFileMessageView rootView,
                                         @NonNull OpenChannelFileMessageView fileMessage) {
        this.rootView = rootView;
        this.fileMessage = fileMessage;
    }

    @Override
    @NonNull
    public OpenChannelFileMessageView getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenChannelFileMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_open_channel_file_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenChannelFileMessageBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here
        // with an exception naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of a different type throws ClassCastException.
        OpenChannelFileMessageView fileMessage = (OpenChannelFileMessageView) rootView;
        return new OpenChannelFileMessageBinding((OpenChannelFileMessageView) rootView, fileMessage);
    }
}
