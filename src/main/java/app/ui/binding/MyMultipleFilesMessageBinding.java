/*
 * Gives typed access to the layout whose root is a MyMultipleFilesMessageView; no children are
 * looked up. inflate creates the view and delegates to bind. bind rejects a null root, casts it,
 * and stores the same object as both rootView and rootAlias.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.MyMultipleFilesMessageView;

public final class MyMultipleFilesMessageBinding implements ViewBinding {
  @NonNull
  public final MyMultipleFilesMessageView rootView;

  @NonNull
  public final MyMultipleFilesMessageView rootAlias;

  public MyMultipleFilesMessageBinding(@NonNull MyMultipleFilesMessageView rootView,
      @NonNull MyMultipleFilesMessageView rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public MyMultipleFilesMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMultipleFilesMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here and the view is not attached yet. The addView call
    // below does that on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.sb_view_my_multiple_files_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MyMultipleFilesMessageBinding.bind(root);
  }

  @NonNull
  public static MyMultipleFilesMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MyMultipleFilesMessageView rootAlias = (MyMultipleFilesMessageView) rootView;

    return new MyMultipleFilesMessageBinding((MyMultipleFilesMessageView) rootView, rootAlias);
  }
}
