/*
 * Binds a ConstraintLayout root that holds a RecyclerView found by id. inflate creates the view
 * detached, optionally adds it to the parent, and hands it to bind. If the RecyclerView is absent,
 * bind throws a NullPointerException naming its id. The container field is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class MultipleFilesMessageBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView multipleFilesMessageRecyclerView;

  @NonNull
  public final ConstraintLayout container;

  public MultipleFilesMessageBinding(
      @NonNull ConstraintLayout root,
      @NonNull RecyclerView multipleFilesMessageRecyclerView,
      @NonNull ConstraintLayout container
  ) {
    this.root = root;
    this.multipleFilesMessageRecyclerView = multipleFilesMessageRecyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultipleFilesMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to one shared error path, with id already
    // set to the id being searched.
    missingId: {
      id = R.id.multiple_files_message_recycler_view;
      RecyclerView multipleFilesMessageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (multipleFilesMessageRecyclerView == null) {
        break missingId;
      }

      // Unlike EmojiComponentBinding, the root cast happens after the lookup, so a missing
      // RecyclerView is reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new MultipleFilesMessageBinding((ConstraintLayout) rootView, multipleFilesMessageRecyclerView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MultipleFilesMessageBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflating against parent without attaching still applies the parent's layout params; addView
    // then attaches explicitly.
    View root = inflater.inflate(R.layout.sb_view_multiple_files_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return MultipleFilesMessageBinding.bind(root);
  }
}
