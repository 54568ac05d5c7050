/*
 * Wraps a layout whose root is the MyImageFileMessageView itself, so root and fileMessageView are
 * one object; inflate creates it detached and optionally adds it to the parent, and bind checks
 * for null and casts with no child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyImageFileMessageView;

public final class MyImageFileMessageBinding implements ViewBinding {

  @NonNull
  public final MyImageFileMessageView root;

  @NonNull
  public final MyImageFileMessageView fileMessageView;

  public MyImageFileMessageBinding(
      @NonNull MyImageFileMessageView root,
      @NonNull MyImageFileMessageView fileMessageView
  ) {
    this.root = root;
    this.fileMessageView = fileMessageView;
  }

  @Override
  @NonNull
  public MyImageFileMessageView getRoot() {
    return root;
  }

  @NonNull
  public static MyImageFileMessageBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both non-null fields null, so null is rejected first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MyImageFileMessageView view = (MyImageFileMessageView) rootView;
    return new MyImageFileMessageBinding(view, view);
  }

  @NonNull
  public static MyImageFileMessageBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // A root that is not a MyImageFileMessageView makes bind throw ClassCastException.
    View root = inflater.inflate(R.layout.sb_view_my_file_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return MyImageFileMessageBinding.bind(root);
  }
}
