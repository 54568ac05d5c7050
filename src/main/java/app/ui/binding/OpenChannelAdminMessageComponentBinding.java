/*
 * Binds the sb_view_open_channel_admin_message_component layout, a ConstraintLayout holding one
 * TextView for the message text. inflate creates the tree and passes it to bind. bind finds the
 * TextView by id and throws a NullPointerException naming the id if it is absent.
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

public final class OpenChannelAdminMessageComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  public OpenChannelAdminMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenChannelAdminMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so that parent only contributes layout parameters; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_open_channel_admin_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenChannelAdminMessageComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup means a failure always names R.id.tvMessage. A view of another class
      // under that id throws ClassCastException at the assignment.
      id = com.sendbird.uikit.R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new OpenChannelAdminMessageComponentBinding((ConstraintLayout) rootView, tvMessage);
    }
    // Reached only via the break above; getResourceName turns the int id into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
