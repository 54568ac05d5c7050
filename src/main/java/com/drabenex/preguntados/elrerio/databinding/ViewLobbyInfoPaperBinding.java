/*
 * Binds the fourteen child views of view_lobby_info_paper: three bullet images, three info texts,
 * a logo with two guidelines, a paper image and four paper guidelines. inflate hands the caller's
 * parent to bind, which looks up each child by id in a fixed order. Every lookup must succeed
 * before the constructor runs, so a binding made by bind holds no null field. The first missing id
 * stops the search and is reported by name in a NullPointerException.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.elrerio.R;

/**
 * Binding for view_lobby_info_paper. The views are inflated straight into a caller's parent, which
 * becomes the root. Field names keep the casing of their ids, so ElreRioFirstBullet and
 * elrerioBattleInfoPaper differ in case from the other fields.
 */
public final class ViewLobbyInfoPaperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ElreRioFirstBullet;

  @NonNull
  public final ImageView ElreRioSecondBullet;

  @NonNull
  public final ImageView ElreRioThirdBullet;

  /**
   * The four paper guidelines come from snake_case ids such as paper_bottom, which are converted
   * to camelCase field names, unlike the ElreRio ids.
   */
  @NonNull
  public final Guideline paperBottom;

  @NonNull
  public final Guideline paperEnd;

  @NonNull
  public final Guideline paperStart;

  @NonNull
  public final Guideline paperTop;

  @NonNull
  public final TextView elreRioInfoTxt1;

  @NonNull
  public final TextView elreRioInfoTxt2;

  @NonNull
  public final TextView elreRioInfoTxt3;

  @NonNull
  public final ImageView elreRioLogo;

  /**
   * Guidelines are invisible positioning references in ConstraintLayout, so these two are bound
   * even though they display nothing.
   */
  @NonNull
  public final Guideline elreRioLogoLeftGuideline;

  @NonNull
  public final Guideline elreRioLogoRightGuideline;

  @NonNull
  public final ImageView elrerioBattleInfoPaper;

  /**
   * The constructor assigns its fifteen arguments as given and checks none; only bind guarantees
   * they are non-null and found under rootView.
   */
  public ViewLobbyInfoPaperBinding(@NonNull View rootView, @NonNull ImageView ElreRioFirstBullet,
      @NonNull ImageView ElreRioSecondBullet, @NonNull ImageView ElreRioThirdBullet,
      @NonNull Guideline paperBottom, @NonNull Guideline paperEnd, @NonNull Guideline paperStart,
      @NonNull Guideline paperTop, @NonNull TextView elreRioInfoTxt1,
      @NonNull TextView elreRioInfoTxt2, @NonNull TextView elreRioInfoTxt3,
      @NonNull ImageView elreRioLogo, @NonNull Guideline elreRioLogoLeftGuideline,
      @NonNull Guideline elreRioLogoRightGuideline, @NonNull ImageView elrerioBattleInfoPaper) {
    this.rootView = rootView;
    this.ElreRioFirstBullet = ElreRioFirstBullet;
    this.ElreRioSecondBullet = ElreRioSecondBullet;
    this.ElreRioThirdBullet = ElreRioThirdBullet;
    this.paperBottom = paperBottom;
    this.paperEnd = paperEnd;
    this.paperStart = paperStart;
    this.paperTop = paperTop;
    this.elreRioInfoTxt1 = elreRioInfoTxt1;
    this.elreRioInfoTxt2 = elreRioInfoTxt2;
    this.elreRioInfoTxt3 = elreRioInfoTxt3;
    this.elreRioLogo = elreRioLogo;
    this.elreRioLogoLeftGuideline = elreRioLogoLeftGuideline;
    this.elreRioLogoRightGuideline = elreRioLogoRightGuideline;
    this.elrerioBattleInfoPaper = elrerioBattleInfoPaper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLobbyInfoPaperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order is bullets, paper guidelines, info texts, logo and its guidelines, then the battle
    // paper. If elreRioInfoTxt2 and elreRioLogo are both absent, the break leaves id at
    // R.id.elreRioInfoTxt2, so that id alone is named.
    missingId: {
      id = R.id.ElreRioFirstBullet;
      ImageView ElreRioFirstBullet = ViewBindings.findChildViewById(rootView, id);
      if (ElreRioFirstBullet == null) {
        break missingId;
      }

      id = R.id.ElreRioSecondBullet;
      ImageView ElreRioSecondBullet = ViewBindings.findChildViewById(rootView, id);
      if (ElreRioSecondBullet == null) {
        break missingId;
      }

      id = R.id.ElreRioThirdBullet;
      ImageView ElreRioThirdBullet = ViewBindings.findChildViewById(rootView, id);
      if (ElreRioThirdBullet == null) {
        break missingId;
      }

      id = R.id.paper_bottom;
      Guideline paperBottom = ViewBindings.findChildViewById(rootView, id);
      if (paperBottom == null) {
        break missingId;
      }

      id = R.id.paper_end;
      Guideline paperEnd = ViewBindings.findChildViewById(rootView, id);
      if (paperEnd == null) {
        break missingId;
      }

      id = R.id.paper_start;
      Guideline paperStart = ViewBindings.findChildViewById(rootView, id);
      if (paperStart == null) {
        break missingId;
      }

      id = R.id.paper_top;
      Guideline paperTop = ViewBindings.findChildViewById(rootView, id);
      if (paperTop == null) {
        break missingId;
      }

      id = R.id.elreRioInfoTxt1;
      TextView elreRioInfoTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (elreRioInfoTxt1 == null) {
        break missingId;
      }

      id = R.id.elreRioInfoTxt2;
      TextView elreRioInfoTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (elreRioInfoTxt2 == null) {
        break missingId;
      }

      id = R.id.elreRioInfoTxt3;
      TextView elreRioInfoTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (elreRioInfoTxt3 == null) {
        break missingId;
      }

      id = R.id.elreRioLogo;
      ImageView elreRioLogo = ViewBindings.findChildViewById(rootView, id);
      if (elreRioLogo == null) {
        break missingId;
      }

      id = R.id.elreRioLogoLeftGuideline;
      Guideline elreRioLogoLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (elreRioLogoLeftGuideline == null) {
        break missingId;
      }

      id = R.id.elreRioLogoRightGuideline;
      Guideline elreRioLogoRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (elreRioLogoRightGuideline == null) {
        break missingId;
      }

      id = R.id.elrerioBattleInfoPaper;
      ImageView elrerioBattleInfoPaper = ViewBindings.findChildViewById(rootView, id);
      if (elrerioBattleInfoPaper == null) {
        break missingId;
      }

      // No cast is applied to rootView here, so any View holding the fourteen ids can be bound,
      // including a parent passed through inflate.
      return new ViewLobbyInfoPaperBinding(rootView, ElreRioFirstBullet, ElreRioSecondBullet,
          ElreRioThirdBullet, paperBottom, paperEnd, paperStart, paperTop, elreRioInfoTxt1,
          elreRioInfoTxt2, elreRioInfoTxt3, elreRioLogo, elreRioLogoLeftGuideline,
          elreRioLogoRightGuideline, elrerioBattleInfoPaper);
    }
    // getResourceName gives the id's package:type/entry name, so a missing paper_top appears by
    // that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLobbyInfoPaperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check is explicit because @NonNull is only an annotation; without it a null parent
    // would reach inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with only a parent attaches the layout's views to that parent, so no separate root
    // is kept and bind searches the parent's children.
    inflater.inflate(R.layout.view_lobby_info_paper, parent);
    return bind(parent);
  }
}
