/*
 * Wraps an inflated sb_view_channel_preview layout whose root view is itself a ChannelPreview.
 * That one object is exposed twice, as rootView and as channelPreview. inflate builds the view and
 * hands it to bind, which does no child lookup: it only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.channels.ChannelPreview;

public final class ChannelPreviewBinding implements ViewBinding {
  @NonNull
  public final ChannelPreview rootView;

  @NonNull
  public final ChannelPreview channelPreview;

  public ChannelPreviewBinding(@NonNull ChannelPreview rootView,
      @NonNull ChannelPreview channelPreview) {
    this.rootView = rootView;
    this.channelPreview = channelPreview;
  }

  @Override
  @NonNull
  public ChannelPreview getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so a non-null parent only supplies layout
    // parameters, and attaching is done by hand below. Callers must pass a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_channel_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a ChannelPreview, this cast throws ClassCastException.
    ChannelPreview channelPreview = (ChannelPreview) rootView;

    return new ChannelPreviewBinding((ChannelPreview) rootView, channelPreview);
  }
}
