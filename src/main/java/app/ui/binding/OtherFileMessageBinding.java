/*
 * Wraps a layout whose root is itself an OtherFileMessageView, exposing that one object under two
 * fields. inflate builds the root from the layout resource and hands it to bind. bind does no
 * child lookups; it rejects a null root and casts it to the view type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherFileMessageView;

public final class OtherFileMessageBinding implements ViewBinding {
  @NonNull
  public final OtherFileMessageView rootView;

  @NonNull
  public final OtherFileMessageView fileMessageView;

  public OtherFileMessageBinding(@NonNull OtherFileMessageView rootView,
      @NonNull OtherFileMessageView fileMessageView) {
    this.rootView = rootView;
    this.fileMessageView = fileMessageView;
  }

  @Override
  @NonNull
  public OtherFileMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherFileMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; it is attached by hand next, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sb_view_other_file_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherFileMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fileMessageView and rootView are the same object; a root of another type throws
    // ClassCastException here.
    OtherFileMessageView fileMessageView = (OtherFileMessageView) rootView;

    return new OtherFileMessageBinding((OtherFileMessageView) rootView, fileMessageView);
  }
}
