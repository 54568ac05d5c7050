/*
 * Binds a layout whose root is a MyVoiceMessageView and has no looked-up children. inflate creates
 * it, bind casts it, and both rootView and root end up pointing at that one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.MyVoiceMessageView;

public final class MyVoiceMessageBinding implements ViewBinding {
  @NonNull
  public final MyVoiceMessageView rootView;

  @NonNull
  public final MyVoiceMessageView root;

  public MyVoiceMessageBinding(@NonNull MyVoiceMessageView rootView,
      @NonNull MyVoiceMessageView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public MyVoiceMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_my_voice_message, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVoiceMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException, not the NullPointerException
    // above.
    MyVoiceMessageView root = (MyVoiceMessageView) rootView;

    return new MyVoiceMessageBinding((MyVoiceMessageView) rootView, root);
  }
}
