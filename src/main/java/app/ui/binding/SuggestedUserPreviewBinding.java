/*
 * Wraps a layout whose root is itself a SuggestedMentionPreview, exposing that one object under
 * two fields. inflate builds the root from the layout resource and passes it to bind. bind does no
 * child lookups; it rejects a null root and casts it to the view type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.widgets.SuggestedMentionPreview;

public final class SuggestedUserPreviewBinding implements ViewBinding {
  @NonNull
  public final SuggestedMentionPreview rootView;

  @NonNull
  public final SuggestedMentionPreview previewView;

  public SuggestedUserPreviewBinding(@NonNull SuggestedMentionPreview rootView,
      @NonNull SuggestedMentionPreview previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public SuggestedMentionPreview getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedUserPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is attached by hand next, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sb_view_suggested_user_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedUserPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // previewView and rootView refer to the same object; a root of another type throws
    // ClassCastException here.
    SuggestedMentionPreview previewView = (SuggestedMentionPreview) rootView;

    return new SuggestedUserPreviewBinding((SuggestedMentionPreview) rootView, previewView);
  }
}
