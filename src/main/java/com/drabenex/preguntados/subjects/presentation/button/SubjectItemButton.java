/*
 * Button view that inflates subject_button into itself and shows a subject as "#" plus its name.
 * It recolors that text for the followed, unfollowed and disliked states that the contract's
 * caller reports. Each method looks up subject_text by id on every call rather than caching the
 * view.
 */
package com.drabenex.preguntados.subjects.presentation.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.drabenex.preguntados.subjects.R;
import com.drabenex.preguntados.widgets.LinearButton;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectItemButton extends LinearButton implements SubjectItemButtonContract.View {
    public SubjectItemButton(Context context) {
        super(context);
        // attachToRoot is true, so the layout's views become children of this button.
        LayoutInflater.from(context).inflate(R.layout.subject_button, this, true);
    }

    @Override
    public void disliked() {
        TextView textView = (TextView)this.findViewById(R.id.subject_text);
        int color = this.getResources().getColor(R.color.subjects_disliked_color_text);
        textView.setTextColor(color);
    }

    @Override
    public void followed() {
        TextView textView = (TextView)this.findViewById(R.id.subject_text);
        int color = this.getResources().getColor(R.color.subjects_followed_color_text);
        textView.setTextColor(color);
    }

    @Override
    public void setSubjectText(String subject) {
        Intrinsics.checkParameterIsNotNull(subject, "subject");
        StringBuilder stringBuilder = new StringBuilder();
        // The "#" prefix is added here. For example, "math" is shown as "#math", so callers pass
        // the bare name.
        stringBuilder.append('#');
        stringBuilder.append(subject);
        subject = stringBuilder.toString();
        TextView textView = (TextView)this.findViewById(R.id.subject_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "subject_text");
        textView.setText(subject);
    }

    @Override
    public void unfollowed() {
        TextView textView = (TextView)this.findViewById(R.id.subject_text);
        int color = this.getResources().getColor(R.color.subjects_no_followed_color_text);
        textView.setTextColor(color);
    }
}
