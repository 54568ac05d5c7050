/*
 * Binds the layout for an image file message from another user, whose root is an
 * OtherImageFileMessageView. inflate builds the layout and passes the root to bind. bind checks it
 * for null, casts it and stores it as both rootView and content, so the two fields always refer to
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherImageFileMessageView;

public final class OtherFileImageMessageBinding implements ViewBinding {
  @NonNull
  public final OtherImageFileMessageView rootView;

  @NonNull
  public final OtherImageFileMessageView content;

  public OtherFileImageMessageBinding(@NonNull OtherImageFileMessageView rootView,
      @NonNull OtherImageFileMessageView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public OtherImageFileMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherFileImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout parameters. The addView
    // below attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_other_file_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherFileImageMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed because the root is the content. A root of any other class fails
    // this cast with a ClassCastException.
    OtherImageFileMessageView content = (OtherImageFileMessageView) rootView;

    return new OtherFileImageMessageBinding((OtherImageFileMessageView) rootView, content);
  }
}
