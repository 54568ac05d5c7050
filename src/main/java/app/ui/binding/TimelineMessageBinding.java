/*
 * Gives typed access to the timeline message layout, whose root is a TimelineMessageView with no
 * looked-up children. inflate builds the view and calls bind. bind rejects a null root, casts it,
 * and keeps the same object as rootView and rootAlias.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.TimelineMessageView;

public final class TimelineMessageBinding implements ViewBinding {
  @NonNull
  public final TimelineMessageView rootView;

  @NonNull
  public final TimelineMessageView rootAlias;

  public TimelineMessageBinding(@NonNull TimelineMessageView rootView,
      @NonNull TimelineMessageView rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public TimelineMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. The view is attached below only
    // when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_time_line_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TimelineMessageBinding.bind(root);
  }

  @NonNull
  public static TimelineMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TimelineMessageView rootAlias = (TimelineMessageView) rootView;

    return new TimelineMessageBinding((TimelineMessageView) rootView, rootAlias);
  }
}
