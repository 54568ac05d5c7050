/*
 * Wraps an sb_view_open_channel_admin_message layout whose root is itself an
 * OpenChannelAdminMessageView. The same object is exposed as both rootView and adminMessageView.
 * bind checks for null and casts, with no child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OpenChannelAdminMessageView;

public final class OpenChannelAdminMessageBinding implements ViewBinding {
  @NonNull
  public final OpenChannelAdminMessageView rootView;

  @NonNull
  public final OpenChannelAdminMessageView adminMessageView;

  public OpenChannelAdminMessageBinding(@NonNull OpenChannelAdminMessageView rootView,
      @NonNull OpenChannelAdminMessageView adminMessageView) {
    this.rootView = rootView;
    this.adminMessageView = adminMessageView;
  }

  @Override
  @NonNull
  public OpenChannelAdminMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenChannelAdminMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_open_channel_admin_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenChannelAdminMessageBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a NullPointerException naming rootView,
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is any other view class.
    OpenChannelAdminMessageView adminMessageView = (OpenChannelAdminMessageView) rootView;

    return new OpenChannelAdminMessageBinding((OpenChannelAdminMessageView) rootView, adminMessageView);
  }
}
