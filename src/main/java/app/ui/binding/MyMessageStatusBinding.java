/*
 * Binds a FrameLayout-rooted layout holding a status ImageView and a MessageProgressView. inflate
 * creates the root from the layout resource and passes it to bind. bind requires both children,
 * looks them up by id in order, and throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.MessageProgressView;

public final class MyMessageStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final MessageProgressView mpvProgressStatus;

  public MyMessageStatusBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStatus,
      @NonNull MessageProgressView mpvProgressStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.mpvProgressStatus = mpvProgressStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMessageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.sb_view_my_message_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // ivStatus is checked first, so if both children are absent the message names only
    // R.id.ivStatus.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.mpvProgressStatus;
      MessageProgressView mpvProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (mpvProgressStatus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; another root type throws ClassCastException rather than
      // the missing-view error.
      return new MyMessageStatusBinding((FrameLayout) rootView, ivStatus, mpvProgressStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
