/*
 * Binds the open channel settings info layout to typed fields. The layout is a LinearLayout
 * holding a channel cover, two dividers, the channel name, and an information title and content.
 * inflate builds the tree without attaching it and passes it to bind. bind finds six children by
 * id in a fixed order, throws naming the first one missing, and casts the root only once all six
 * are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

public final class OpenChannelSettingsInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the id ccvChannelImage; the three text fields come from tvChannelName,
   * tvInformationContent and tvInformationTitle.
   */
  @NonNull
  public final ChannelCoverView channelCover;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView informationContent;

  @NonNull
  public final TextView informationTitle;

  public OpenChannelSettingsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ChannelCoverView channelCover, @NonNull View divider, @NonNull View divider1,
      @NonNull TextView channelName, @NonNull TextView informationContent,
      @NonNull TextView informationTitle) {
    this.rootView = rootView;
    this.channelCover = channelCover;
    this.divider = divider;
    this.divider1 = divider1;
    this.channelName = channelName;
    this.informationContent = informationContent;
    this.informationTitle = informationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenChannelSettingsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. When attachToParent is true the view is added to parent
    // afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.sb_view_open_channel_settings_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenChannelSettingsInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // A break from any lookup skips the return and lands on the error path, with id holding the
    // failed lookup's id.
    missingId: {
      id = R.id.ccvChannelImage;
      // The inferred target type acts as a cast, so a child with this id but of another class
      // throws ClassCastException instead of a missing-view error.
      ChannelCoverView channelCover = ViewBindings.findChildViewById(rootView, id);
      if (channelCover == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.tvInformationContent;
      TextView informationContent = ViewBindings.findChildViewById(rootView, id);
      if (informationContent == null) {
        break missingId;
      }

      id = R.id.tvInformationTitle;
      TextView informationTitle = ViewBindings.findChildViewById(rootView, id);
      if (informationTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has succeeded, so a missing child is
      // always reported before a wrong root type.
      return new OpenChannelSettingsInfoBinding((LinearLayout) rootView, channelCover, divider,
          divider1, channelName, informationContent, informationTitle);
    }
    // getResourceName yields package:type/entry. A missing divider1, for example, gives a message
    // ending in id/divider1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
