/*
 * Gives typed access to the sb_view_message_recycler_view layout: an ImageView, a
 * PagerRecyclerView, three TextViews and a FrameLayout, all under a ConstraintLayout root. inflate
 * builds the tree and hands it to bind. bind resolves the six required children in a fixed order
 * and throws a NullPointerException for the first one it does not find. Only the three-argument
 * inflate is provided here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;

public final class MessageRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivScrollFirstIcon;

  /**
   * This field is filled from R.id.rvMessageList, so the ID and the field name differ.
   */
  @NonNull
  public final PagerRecyclerView recyclerView;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvTooltipText;

  @NonNull
  public final TextView tvTypingIndicator;

  @NonNull
  public final FrameLayout vgTooltipBox;

  public MessageRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScrollFirstIcon, @NonNull PagerRecyclerView recyclerView,
      @NonNull TextView tvBanner, @NonNull TextView tvTooltipText,
      @NonNull TextView tvTypingIndicator, @NonNull FrameLayout vgTooltipBox) {
    this.root = rootView;
    this.ivScrollFirstIcon = ivScrollFirstIcon;
    this.recyclerView = recyclerView;
    this.tvBanner = tvBanner;
    this.tvTooltipText = tvTooltipText;
    this.tvTypingIndicator = tvTypingIndicator;
    this.vgTooltipBox = vgTooltipBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to parent only when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_message_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the ID before each lookup means that breaking out of the labelled block leaves the
      // ID of the failed lookup for the error message.
      id = R.id.ivScrollFirstIcon;
      ImageView ivScrollFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollFirstIcon == null) {
        break missingId;
      }

      id = R.id.rvMessageList;
      PagerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBanner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tvTooltipText;
      TextView tvTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipText == null) {
        break missingId;
      }

      id = R.id.tvTypingIndicator;
      TextView tvTypingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvTypingIndicator == null) {
        break missingId;
      }

      id = R.id.vgTooltipBox;
      FrameLayout vgTooltipBox = ViewBindings.findChildViewById(rootView, id);
      if (vgTooltipBox == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed. A root that is not a
      // ConstraintLayout passes every check and then fails with ClassCastException.
      return new MessageRecyclerViewBinding((ConstraintLayout) rootView, ivScrollFirstIcon,
          recyclerView, tvBanner, tvTooltipText, tvTypingIndicator, vgTooltipBox);
    }
    // Example: if tvTooltipText is absent, the later lookups never run, and the message names
    // R.id.tvTooltipText even if vgTooltipBox is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
