/*
 * Gives typed access to the feed notification layout, whose root is itself a FeedNotificationView
 * and whose children are not looked up. inflate builds the view and passes it to bind. bind
 * rejects a null root, casts it, and stores that same object in both rootView and rootAlias.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.FeedNotificationView;

public final class FeedNotificationBinding implements ViewBinding {
  @NonNull
  public final FeedNotificationView rootView;

  @NonNull
  public final FeedNotificationView rootAlias;

  public FeedNotificationBinding(@NonNull FeedNotificationView rootView,
      @NonNull FeedNotificationView rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public FeedNotificationView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size layout params from the parent
    // without adding the view. The view is added by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sb_view_feed_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FeedNotificationBinding.bind(root);
  }

  @NonNull
  public static FeedNotificationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FeedNotificationView rootAlias = (FeedNotificationView) rootView;

    return new FeedNotificationBinding((FeedNotificationView) rootView, rootAlias);
  }
}
