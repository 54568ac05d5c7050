/*
 * Wraps a layout whose root is the OpenChannelPreview itself, so root and preview refer to one
 * object; inflate creates the view detached and optionally adds it, and bind checks for null and
 * casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.channels.OpenChannelPreview;

public final class OpenChannelPreviewBinding implements ViewBinding {

  @NonNull
  public final OpenChannelPreview root;

  @NonNull
  public final OpenChannelPreview preview;

  public OpenChannelPreviewBinding(
      @NonNull OpenChannelPreview root,
      @NonNull OpenChannelPreview preview
  ) {
    this.root = root;
    this.preview = preview;
  }

  @Override
  @NonNull
  public OpenChannelPreview getRoot() {
    return root;
  }

  @NonNull
  public static OpenChannelPreviewBinding bind(@NonNull View rootView) {
    // Casting null would pass silently and leave the non-null fields null, so null is rejected
    // with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OpenChannelPreview view = (OpenChannelPreview) rootView;
    return new OpenChannelPreviewBinding(view, view);
  }

  @NonNull
  public static OpenChannelPreviewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.sb_view_open_channel_preview, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }

    return OpenChannelPreviewBinding.bind(root);
  }
}
