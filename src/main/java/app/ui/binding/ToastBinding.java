/*
 * Gives typed access to the toast layout: a LinearLayout root with an icon panel, error and
 * success images, and a text view. inflate builds the layout and passes it to bind, which looks up
 * the four children by id and either returns a filled instance or throws naming the first missing
 * view. bind passes the root in as both rootView and container.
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

public final class ToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout iconPanel;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvToastText;

  public ToastBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout iconPanel,
      @NonNull ImageView ivError, @NonNull ImageView ivSuccess, @NonNull LinearLayout container,
      @NonNull TextView tvToastText) {
    this.rootView = rootView;
    this.iconPanel = iconPanel;
    this.ivError = ivError;
    this.ivSuccess = ivSuccess;
    this.container = container;
    this.tvToastText = tvToastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; it is attached explicitly next, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out with id still set to that view's id, so the thrown message names
    // it; iconPanel is checked first, then ivError, ivSuccess and tvToastText.
    missingId: {
      id = R.id.iconPanel;
      FrameLayout iconPanel = ViewBindings.findChildViewById(rootView, id);
      if (iconPanel == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      // The root serves as container and is cast rather than looked up, so a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvToastText;
      TextView tvToastText = ViewBindings.findChildViewById(rootView, id);
      if (tvToastText == null) {
        break missingId;
      }

      return new ToastBinding((LinearLayout) rootView, iconPanel, ivError, ivSuccess, container,
          tvToastText);
    }
    // Produces a message such as the prefix below followed by package:id/tvToastText when the text
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
