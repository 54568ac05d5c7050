/*
 * Wraps the multi_product_minishop_layout_v8 view tree in a typed holder. inflate builds the views
 * and hands the root to bind, which resolves the required TextView by id and stores it with the
 * ConstraintLayout root. Callers holding an already inflated view can skip inflate and call bind.
 */
package com.drabenex.preguntados.minishop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.minishop.R;

public final class MultiProductMinishopLayoutV8Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView minishop;

  @NonNull
  public static MultiProductMinishopLayoutV8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiProductMinishopLayoutV8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through the explicit addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.multi_product_minishop_layout_v8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public MultiProductMinishopLayoutV8Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView minishop) {
    this.rootView = rootView;
    this.minishop = minishop;
  }

  @NonNull
  public static MultiProductMinishopLayoutV8Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor, and id at that point names the view that
    // was not found, for the error message below.
    missingId: {
      id = R.id.minishop;
      TextView minishop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minishop == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new MultiProductMinishopLayoutV8Binding((ConstraintLayout) rootView, minishop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
