/*
 * Binds a FrameLayout that holds an action panel, an alert panel with icon and text, and a
 * progress panel with a ProgressView. inflate builds it detached, optionally adds it to the
 * parent, and passes it to bind. bind looks up eight children by id in a fixed order and throws a
 * NullPointerException naming the first missing id. The container field is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;

public final class StatusFrameBinding implements ViewBinding {

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout actionPanel;

  @NonNull
  public final LinearLayout alertPanel;

  @NonNull
  public final FrameLayout container;

  /**
   * Found under ivAction, while actionText uses tvAction; the field names differ from the ids.
   */
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView alertIcon;

  /**
   * Looked up by ivAlertText but typed as TextView, so the view under that id must be a TextView
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextView alertText;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final FrameLayout progressPanel;

  @NonNull
  public final TextView actionText;

  public StatusFrameBinding(
      @NonNull FrameLayout root,
      @NonNull LinearLayout actionPanel,
      @NonNull LinearLayout alertPanel,
      @NonNull FrameLayout container,
      @NonNull ImageView actionIcon,
      @NonNull ImageView alertIcon,
      @NonNull TextView alertText,
      @NonNull ProgressView progress,
      @NonNull FrameLayout progressPanel,
      @NonNull TextView actionText
  ) {
    this.root = root;
    this.actionPanel = actionPanel;
    this.alertPanel = alertPanel;
    this.container = container;
    this.actionIcon = actionIcon;
    this.alertIcon = alertIcon;
    this.alertText = alertText;
    this.progress = progress;
    this.progressPanel = progressPanel;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static StatusFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so the failure path can name it; with ivAlertIcon missing,
      // for instance, bind stops there and reports that id.
      id = R.id.actionPanel;
      LinearLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.alertPanel;
      LinearLayout alertPanel = ViewBindings.findChildViewById(rootView, id);
      if (alertPanel == null) {
        break missingId;
      }

      // container is the cast root, so a root that is not a FrameLayout throws ClassCastException
      // after actionPanel and alertPanel were found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ivAction;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.ivAlertIcon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.ivAlertText;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressPanel;
      FrameLayout progressPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressPanel == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView is cast again for root.
      return new StatusFrameBinding((FrameLayout) rootView, actionPanel, alertPanel, container, actionIcon,
          alertIcon, alertText, progress, progressPanel, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StatusFrameBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflating with parent but without attaching gives the root the parent's layout params;
    // attachToParent true then requires parent to be non-null.
    View root = inflater.inflate(R.layout.sb_view_status_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return StatusFrameBinding.bind(root);
  }
}
