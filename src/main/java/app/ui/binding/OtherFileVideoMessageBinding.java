/*
 * Gives typed access to the video file message layout, whose root is an OtherVideoFileMessageView;
 * no children are resolved. inflate creates the view and hands it to bind. bind rejects a null
 * root, casts it, and stores that one object in both rootView and rootAlias.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.OtherVideoFileMessageView;

public final class OtherFileVideoMessageBinding implements ViewBinding {
  @NonNull
  public final OtherVideoFileMessageView rootView;

  @NonNull
  public final OtherVideoFileMessageView rootAlias;

  public OtherFileVideoMessageBinding(@NonNull OtherVideoFileMessageView rootView,
      @NonNull OtherVideoFileMessageView rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public OtherVideoFileMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherFileVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. The view is attached below only
    // on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_other_file_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OtherFileVideoMessageBinding.bind(root);
  }

  @NonNull
  public static OtherFileVideoMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OtherVideoFileMessageView rootAlias = (OtherVideoFileMessageView) rootView;

    return new OtherFileVideoMessageBinding((OtherVideoFileMessageView) rootView, rootAlias);
  }
}
