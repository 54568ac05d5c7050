/*
 * Binds the two views of a merge layout. inflate adds the layout's children to a required parent,
 * then bind looks up the image and text views by id under that parent. If either view is missing,
 * it fails at once with that view's resource name.
 */
package com.drabenex.extrachance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.extrachance.R;

/**
 * View binding of ec_question_image_view.xml (a merge layout: its root is the parent it is inflated into).
 */
public final class EcQuestionImageViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView questionImage;

    @NonNull
    public final TextView questionText;

    private EcQuestionImageViewBinding(@NonNull View rootView, @NonNull ImageView questionImage,
            @NonNull TextView questionText) {
        this.rootView = rootView;
        this.questionImage = questionImage;
        this.questionText = questionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EcQuestionImageViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout has no root of its own, so a parent is required.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // When a parent is given, the children are attached to it, so the binding's root is the
        // parent itself.
        inflater.inflate(R.layout.ec_question_image_view, parent);
        return bind(parent);
    }

    @NonNull
    public static EcQuestionImageViewBinding bind(@NonNull View rootView) {
        // id always holds the view being sought. After a failed lookup it names the missing view:
        // question_image if the first lookup fails, or question_text if only the second fails.
        int id = R.id.question_image;
        ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
        if (questionImage != null) {
            id = R.id.question_text;
            TextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText != null) {
                return new EcQuestionImageViewBinding(rootView, questionImage, questionText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
