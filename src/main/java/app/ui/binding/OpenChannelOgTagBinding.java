/*
 * Binds a ConstraintLayout holding a RoundCornerView and three text views. inflate builds the
 * layout detached, optionally adds it to the parent, and passes it to bind. bind looks up four
 * children by id in order and throws a NullPointerException naming the first one missing. Field
 * names match their ids, and the root has no second field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class OpenChannelOgTagBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundCornerView ivOgImage;

  @NonNull
  public final TextView tvOgDescription;

  @NonNull
  public final TextView tvOgTitle;

  @NonNull
  public final TextView tvOgUrl;

  public OpenChannelOgTagBinding(
      @NonNull ConstraintLayout root,
      @NonNull RoundCornerView ivOgImage,
      @NonNull TextView tvOgDescription,
      @NonNull TextView tvOgTitle,
      @NonNull TextView tvOgUrl
  ) {
    this.root = root;
    this.ivOgImage = ivOgImage;
    this.tvOgDescription = tvOgDescription;
    this.tvOgTitle = tvOgTitle;
    this.tvOgUrl = tvOgUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OpenChannelOgTagBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so the shared failure path after the block reports the id
    // that was not found; for example, a layout lacking tvOgTitle fails there and tvOgUrl is never
    // searched.
    missingId: {
      id = R.id.ivOgImage;
      RoundCornerView ivOgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOgImage == null) {
        break missingId;
      }

      id = R.id.tvOgDescription;
      TextView tvOgDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOgDescription == null) {
        break missingId;
      }

      id = R.id.tvOgTitle;
      TextView tvOgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOgTitle == null) {
        break missingId;
      }

      id = R.id.tvOgUrl;
      TextView tvOgUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvOgUrl == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of the wrong type shows up as
      // ClassCastException only when every child exists.
      return new OpenChannelOgTagBinding((ConstraintLayout) rootView, ivOgImage, tvOgDescription,
          tvOgTitle, tvOgUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OpenChannelOgTagBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.sb_view_open_channel_ogtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return OpenChannelOgTagBinding.bind(root);
  }
}
