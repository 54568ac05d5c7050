/*
 * Holds typed references to the children of the feed notification component layout: a rounded
 * content panel, a top barrier, an unread indicator and two text views. inflate creates the layout
 * and passes it to bind. bind looks up each child by id in a fixed order. It then either builds
 * the binding or throws, naming the first id it could not find. Every field is final and set once,
 * in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

public final class FeedNotificationComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerLayout contentPanel;

  @NonNull
  public final Barrier contentTopBarrier;

  @NonNull
  public final ImageView ivUnreadIndicator;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSentAt;

  public FeedNotificationComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerLayout contentPanel, @NonNull Barrier contentTopBarrier,
      @NonNull ImageView ivUnreadIndicator, @NonNull TextView tvLabel, @NonNull TextView tvSentAt) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.contentTopBarrier = contentTopBarrier;
    this.ivUnreadIndicator = ivUnreadIndicator;
    this.tvLabel = tvLabel;
    this.tvSentAt = tvSentAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedNotificationComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. The view is added only
    // when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_feed_notification_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FeedNotificationComponentBinding.bind(root);
  }

  @NonNull
  public static FeedNotificationComponentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if contentTopBarrier is absent, the block exits with id equal to
    // R.id.contentTopBarrier, and the message ends with that resource's name in
    // package:id/contentTopBarrier form.
    missingId: {
      id = R.id.contentPanel;
      RoundCornerLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.contentTopBarrier;
      Barrier contentTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentTopBarrier == null) {
        break missingId;
      }

      id = R.id.ivUnreadIndicator;
      ImageView ivUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadIndicator == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSentAt;
      TextView tvSentAt = ViewBindings.findChildViewById(rootView, id);
      if (tvSentAt == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root is cast to
      // ConstraintLayout, so a root of another type throws ClassCastException here.
      return new FeedNotificationComponentBinding((ConstraintLayout) rootView, contentPanel,
          contentTopBarrier, ivUnreadIndicator, tvLabel, tvSentAt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
