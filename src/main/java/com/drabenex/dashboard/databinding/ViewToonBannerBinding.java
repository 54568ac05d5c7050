/*
 * Binds the view_toon_banner layout's image, subtitle, title and text guideline to typed fields.
 * inflate adds the layout into a parent and binds that parent, so the parent is the root returned
 * by getRoot. bind looks up the four children in order and throws at the first one absent, so no
 * field of a returned binding is null. The title is typed as BannerTextView, so a view of another
 * class with that id fails when it is cast.
 */
package com.drabenex.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.presentation.BannerTextView;

public final class ViewToonBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView bannerSubtitle;

  @NonNull
  public final BannerTextView bannerTitle;

  @NonNull
  public final Guideline textGuideline;

  public ViewToonBannerBinding(@NonNull View rootView, @NonNull ImageView bannerImage,
      @NonNull TextView bannerSubtitle, @NonNull BannerTextView bannerTitle,
      @NonNull Guideline textGuideline) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerSubtitle = bannerSubtitle;
    this.bannerTitle = bannerTitle;
    this.textGuideline = textGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The null check is explicit because the annotation is not enforced at runtime. Attaching to
   * parent during inflation is what lets bind(parent) find the banner views.
   */
  @NonNull
  public static ViewToonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_toon_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewToonBannerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so the error can name the missing view.
    int id;
    // Any absent id breaks out here and skips the constructor. Example: if bannerImage and
    // bannerSubtitle exist but bannerTitle does not, id is R.id.bannerTitle at the break and
    // text_guideline is never checked.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerSubtitle;
      TextView bannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubtitle == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      // The lookup's generic result is cast to BannerTextView here, so the id must belong to a
      // view of that class.
      BannerTextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.text_guideline;
      Guideline textGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textGuideline == null) {
        break missingId;
      }

      return new ViewToonBannerBinding(rootView, bannerImage, bannerSubtitle, bannerTitle,
          textGuideline);
    }
    // Reached only after a break. The id is turned into its resource name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
