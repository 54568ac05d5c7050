/*
 * Binds the elixir popup content layout: two Lottie animation views, a subtitle text, an
 * auto-sizing time text and a currency revive button. inflate attaches the layout to the caller's
 * parent and binds that parent, so getRoot returns the parent. bind resolves the five views in
 * declaration order and throws, naming the first id it cannot find.
 */
package com.drabenex.preguntados.survivalarena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.styleguide.button.CurrencyButton;
import com.drabenex.preguntados.styleguide.text.AutoSizeTextView;
import com.drabenex.preguntados.survivalarena.R;

public final class ViewElixirPopupContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Both animations are LottieAnimationView instances; the binding only stores them, and playback
   * is driven through these references by other code.
   */
  @NonNull
  public final LottieAnimationView elixirClockAnimationView;

  @NonNull
  public final LottieAnimationView elixirOpeningAnimation;

  @NonNull
  public final TextView elixirSubtitle;

  /**
   * The lookups are cast to these style guide widget types on assignment, so the layout must
   * declare AutoSizeTextView and CurrencyButton (or subclasses) under these ids, or the cast
   * fails.
   */
  @NonNull
  public final AutoSizeTextView elixirTimeTextView;

  @NonNull
  public final CurrencyButton reviveButton;

  public ViewElixirPopupContentBinding(@NonNull View rootView,
      @NonNull LottieAnimationView elixirClockAnimationView,
      @NonNull LottieAnimationView elixirOpeningAnimation, @NonNull TextView elixirSubtitle,
      @NonNull AutoSizeTextView elixirTimeTextView, @NonNull CurrencyButton reviveButton) {
    this.rootView = rootView;
    this.elixirClockAnimationView = elixirClockAnimationView;
    this.elixirOpeningAnimation = elixirOpeningAnimation;
    this.elixirSubtitle = elixirSubtitle;
    this.elixirTimeTextView = elixirTimeTextView;
    this.reviveButton = reviveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewElixirPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here by
    // name before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the popup views to parent, so bind(parent) finds them as children of parent.
    inflater.inflate(R.layout.view_elixir_popup_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewElixirPopupContentBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so that after a break the exception message names the
    // failing view.
    int id;
    missingId: {
      id = R.id.elixir_clock_animation_view;
      LottieAnimationView elixirClockAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (elixirClockAnimationView == null) {
        break missingId;
      }

      id = R.id.elixir_opening_animation;
      LottieAnimationView elixirOpeningAnimation = ViewBindings.findChildViewById(rootView, id);
      if (elixirOpeningAnimation == null) {
        break missingId;
      }

      id = R.id.elixir_subtitle;
      TextView elixirSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (elixirSubtitle == null) {
        break missingId;
      }

      id = R.id.elixir_time_text_view;
      AutoSizeTextView elixirTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (elixirTimeTextView == null) {
        break missingId;
      }

      // Looked up last: if only the revive button is missing, the four earlier lookups succeed
      // before the break, and the message names revive_button.
      id = R.id.revive_button;
      CurrencyButton reviveButton = ViewBindings.findChildViewById(rootView, id);
      if (reviveButton == null) {
        break missingId;
      }

      return new ViewElixirPopupContentBinding(rootView, elixirClockAnimationView,
          elixirOpeningAnimation, elixirSubtitle, elixirTimeTextView, reviveButton);
    }
    // Converts the numeric id to its resource name so the message identifies the element in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
