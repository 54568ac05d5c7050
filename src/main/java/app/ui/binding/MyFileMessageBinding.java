/*
 * Wraps the layout for a file message sent by the current user, whose root view is itself the file
 * message view. The binding therefore exposes one object under two names. inflate builds the tree
 * and passes it to bind, which checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyFileMessageView;

public final class MyFileMessageBinding implements ViewBinding {
  @NonNull
  public final MyFileMessageView rootView;

  @NonNull
  public final MyFileMessageView fileMessageView;

  public MyFileMessageBinding(@NonNull MyFileMessageView rootView,
      @NonNull MyFileMessageView fileMessageView) {
    this.rootView = rootView;
    this.fileMessageView = fileMessageView;
  }

  @Override
  @NonNull
  public MyFileMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFileMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. It is added to parent by hand only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_my_file_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFileMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not this message view type throws ClassCastException, and nothing is bound.
    MyFileMessageView fileMessageView = (MyFileMessageView) rootView;

    return new MyFileMessageBinding(fileMessageView, fileMessageView);
  }
}
