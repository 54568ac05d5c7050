/*
 * Binds the layout for a video file message sent by the current user, whose root is a
 * MyVideoFileMessageView. inflate builds the layout and passes the root to bind. bind checks it
 * for null, casts it and stores it as both rootView and content, so the two fields always hold the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyVideoFileMessageView;

public final class MyFileVideoMessageBinding implements ViewBinding {
  @NonNull
  public final MyVideoFileMessageView rootView;

  @NonNull
  public final MyVideoFileMessageView content;

  public MyFileVideoMessageBinding(@NonNull MyVideoFileMessageView rootView,
      @NonNull MyVideoFileMessageView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public MyVideoFileMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFileVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent only for layout parameters. The explicit
    // addView below does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_my_file_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFileVideoMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the content view, so there are no child lookups. Any other root class fails this
    // cast with a ClassCastException.
    MyVideoFileMessageView content = (MyVideoFileMessageView) rootView;

    return new MyFileVideoMessageBinding((MyVideoFileMessageView) rootView, content);
  }
}
