/*
 * Wraps an sb_view_other_voice_message layout whose root is itself an OtherVoiceMessageView. That
 * single object is exposed as both rootView and voiceMessageView. inflate creates it and bind
 * checks for null and casts, with no child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OtherVoiceMessageView;

public final class OtherVoiceMessageBinding implements ViewBinding {
  @NonNull
  public final OtherVoiceMessageView rootView;

  @NonNull
  public final OtherVoiceMessageView voiceMessageView;

  public OtherVoiceMessageBinding(@NonNull OtherVoiceMessageView rootView,
      @NonNull OtherVoiceMessageView voiceMessageView) {
    this.rootView = rootView;
    this.voiceMessageView = voiceMessageView;
  }

  @Override
  @NonNull
  public OtherVoiceMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout parameters; attaching happens below
    // and requires a non-null parent.
    View root = inflater.inflate(com.sendbird.uikit.R.layout.sb_view_other_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherVoiceMessageBinding bind(@NonNull View rootView) {
    // This check gives a null argument a NullPointerException naming rootView, ahead of the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not an OtherVoiceMessageView, the cast throws ClassCastException.
    OtherVoiceMessageView voiceMessageView = (OtherVoiceMessageView) rootView;

    return new OtherVoiceMessageBinding((OtherVoiceMessageView) rootView, voiceMessageView);
  }
}
