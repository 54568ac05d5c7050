/*
 * Binds the timeline message component layout, a ConstraintLayout root with one text child.
 * inflate creates it detached and calls bind. bind looks up tvTimeline by id and throws with its
 * resource name if it is absent.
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

public final class TimelineMessageComponentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTimeline;

  public TimelineMessageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTimeline) {
    this.rootView = rootView;
    this.tvTimeline = tvTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineMessageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_time_line_message_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TimelineMessageComponentBinding.bind(root);
  }

  @NonNull
  public static TimelineMessageComponentBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the only id that can reach the throw is R.id.tvTimeline. A root that is
    // not a ConstraintLayout fails the cast with ClassCastException instead.
    missingId: {
      id = R.id.tvTimeline;
      TextView tvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      return new TimelineMessageComponentBinding((ConstraintLayout) rootView, tvTimeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
