/*
 * Composite play button that inflates its own layout and forwards state to two inner views. The
 * text and button children are resolved lazily through the delegates. Each drawable state change
 * copies this view's enabled flag onto both, so callers enable or disable the whole control by
 * setting enabled on this view alone.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.design.Button;
import com.drabenex.preguntados.widgets.design.NewOutlineTextView;

import kotlin.Lazy;

public final class TopicsPlayButton extends ConstraintLayout {

    /**
     * Kotlin Lazy runs the child lookup on the first getValue, which comes after the constructor
     * has inflated the layout.
     */
    private final Lazy textDelegate = UIBindingsKt.bind(this, R.id.text);
    private final Lazy buttonDelegate = UIBindingsKt.bind(this, com.facebook.R.id.button);

    public TopicsPlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_button_topics_play, this, true);
    }

    public TopicsPlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicsPlayButton(Context context) {
        this(context, null);
    }

    private Button getButton() {
        return (Button) buttonDelegate.getValue();
    }

    private NewOutlineTextView getText() {
        return (NewOutlineTextView) textDelegate.getValue();
    }

    public void changeButtonBackground(final Drawable background) {
        getButton().setBackground(background);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Mirrored here because setEnabled on a ViewGroup refreshes its own drawable state but
        // does not pass the enabled flag down to its children.
        getText().setEnabled(isEnabled());
        getButton().setEnabled(isEnabled());
    }
}
