/*
 * Wraps a form field layout whose root view is itself the FormFieldView, and stores that one view
 * as both rootView and content. A caller either inflates the layout with inflate, which then calls
 * bind, or passes an already inflated view straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.R;
import com.sendbird.uikit.internal.ui.messages.FormFieldView;

public final class FormFieldBinding implements ViewBinding {
    @NonNull
    public final FormFieldView rootView;

    @NonNull
    public final FormFieldView content;

    public FormFieldBinding(@NonNull FormFieldView rootView, @NonNull FormFieldView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public FormFieldView getRoot() {
        return rootView;
    }

    @NonNull
    public static FormFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing the parent with attachToRoot false lets a non-null parent supply layout params
        // without attaching; attaching happens next, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.sb_view_form_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormFieldBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FormFieldView content = (FormFieldView) rootView;

        return new FormFieldBinding((FormFieldView) rootView, content);
    }
}
