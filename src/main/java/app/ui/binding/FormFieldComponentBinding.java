/*
 * Gives typed access to the views of the sb_view_form_field_component layout, so callers do not
 * have to look them up by id again. inflate builds the view tree and passes its root to bind. bind
 * looks up each required child in a fixed order, and either returns a binding whose fields are all
 * set or throws naming the first id it could not find. Apart from the final fields pointing at the
 * live views, the binding holds no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.R;

public final class FormFieldComponentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout answeredLayout;

    @NonNull
    public final Barrier formFieldTitleBarrier;

    /**
     * bind fills this field from the id etFormField.
     */
    @NonNull
    public final EditText formField;

    /**
     * bind fills this field from the id iconDone, not from an id that matches the field's name.
     */
    @NonNull
    public final ImageView formFieldGoToDetailsButton;

    /**
     * bind fills this field from the id tvAnswer.
     */
    @NonNull
    public final TextView answeredText;

    @NonNull
    public final TextView tvFormFieldError;

    @NonNull
    public final TextView tvFormFieldTitle;

    @NonNull
    public final TextView tvFormFieldTitleOptional;

    @NonNull
    public final ConstraintLayout unansweredLayout;

    public FormFieldComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout answeredLayout,
            @NonNull Barrier formFieldTitleBarrier,
            @NonNull EditText formField,
            @NonNull ImageView formFieldGoToDetailsButton,
            @NonNull TextView answeredText,
            @NonNull TextView tvFormFieldError,
            @NonNull TextView tvFormFieldTitle,
            @NonNull TextView tvFormFieldTitleOptional,
            @NonNull ConstraintLayout unansweredLayout) {
        this.rootView = rootView;
        this.answeredLayout = answeredLayout;
        this.formFieldTitleBarrier = formFieldTitleBarrier;
        this.formField = formField;
        this.formFieldGoToDetailsButton = formFieldGoToDetailsButton;
        this.answeredText = answeredText;
        this.tvFormFieldError = tvFormFieldError;
        this.tvFormFieldTitle = tvFormFieldTitle;
        this.tvFormFieldTitleOptional = tvFormFieldTitleOptional;
        this.unansweredLayout = unansweredLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormFieldComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets parent supply layout parameters for
        // the new root without adding it. When attachToParent is true, parent must be non-null,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.sb_view_form_field_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormFieldComponentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // Each step stores the id before its lookup, so a break leaves id at the missing view.
            // For example, if answeredLayout is found but barrierFormFieldTitle is not, id still
            // holds R.id.barrierFormFieldTitle when control reaches the throw. A child of the
            // wrong type fails at its cast with ClassCastException instead.
            id = R.id.answeredLayout;
            ConstraintLayout answeredLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (answeredLayout == null) {
                break missingId;
            }

            id = R.id.barrierFormFieldTitle;
            Barrier formFieldTitleBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (formFieldTitleBarrier == null) {
                break missingId;
            }

            id = R.id.etFormField;
            EditText formField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (formField == null) {
                break missingId;
            }

            id = R.id.iconDone;
            ImageView formFieldGoToDetailsButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (formFieldGoToDetailsButton == null) {
                break missingId;
            }

            id = R.id.tvAnswer;
            TextView answeredText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (answeredText == null) {
                break missingId;
            }

            id = R.id.tvFormFieldError;
            TextView tvFormFieldError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFormFieldError == null) {
                break missingId;
            }

            id = R.id.tvFormFieldTitle;
            TextView tvFormFieldTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFormFieldTitle == null) {
                break missingId;
            }

            id = R.id.tvFormFieldTitleOptional;
            TextView tvFormFieldTitleOptional = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFormFieldTitleOptional == null) {
                break missingId;
            }

            id = R.id.unansweredLayout;
            ConstraintLayout unansweredLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (unansweredLayout == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. rootView is cast here, so a root that
            // is not a ConstraintLayout throws ClassCastException, and does so only once every
            // child has been found.
            return new FormFieldComponentBinding((ConstraintLayout) rootView, answeredLayout,
                    formFieldTitleBarrier, formField, formFieldGoToDetailsButton, answeredText,
                    tvFormFieldError, tvFormFieldTitle, tvFormFieldTitleOptional,
                    unansweredLayout);
        }
        // Turns the numeric id into its resource name, so the error message names the view rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
