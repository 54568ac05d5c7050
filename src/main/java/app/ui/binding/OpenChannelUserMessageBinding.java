/*
 * Wraps the layout for a user message in an open channel, whose root view is itself the user
 * message view. The binding therefore holds one view under two names. inflate builds the tree and
 * hands it to bind, which null-checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OpenChannelUserMessageView;

public final class OpenChannelUserMessageBinding implements ViewBinding {
  @NonNull
  public final OpenChannelUserMessageView rootView;

  @NonNull
  public final OpenChannelUserMessageView userMessageView;

  public OpenChannelUserMessageBinding(@NonNull OpenChannelUserMessageView rootView,
      @NonNull OpenChannelUserMessageView userMessageView) {
    this.rootView = rootView;
    this.userMessageView = userMessageView;
  }

  @Override
  @NonNull
  public OpenChannelUserMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenChannelUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, but parent still supplies its layout params.
    // Attaching happens by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_open_channel_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenChannelUserMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException. Both rootView and userMessageView then refer
    // to this one object.
    OpenChannelUserMessageView userMessageView = (OpenChannelUserMessageView) rootView;

    return new OpenChannelUserMessageBinding(userMessageView, userMessageView);
  }
}
