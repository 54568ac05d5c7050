/*
 * Status banner view that shows either a playing frame or an eliminated frame, each made of a
 * background image and a matching label string. It inflates its own layout and then shows the
 * playing frame right away, so a new view starts in the playing state. Callers switch to
 * eliminated with showEliminatedFrame and back again with showPlayingFrame.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import kotlin.Lazy;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;

public final class GameStatusFrameView extends ConstraintLayout {

    // Child views are looked up lazily on first access
    private final Lazy frameBackgroundImageViewDelegate = UIBindingsKt.bind(this, R.id.frame_background);
    private final Lazy frameTextViewDelegate = UIBindingsKt.bind(this, R.id.frame_text);

    public GameStatusFrameView(Context context) {
        this(context, null);
    }

    public GameStatusFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameStatusFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v2_view_game_status_frame, this, true);
        // This must run after the inflate above because showPlayingFrame reaches the child views
        // through the lazy bindings.
        showPlayingFrame();
    }

    private ImageView getFrameBackgroundImageView() {
        return (ImageView) frameBackgroundImageViewDelegate.getValue();
    }

    private TextView getFrameTextView() {
        return (TextView) frameTextViewDelegate.getValue();
    }

    public final void showPlayingFrame() {
        getFrameBackgroundImageView().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.trivialive_question_playing_frame));
        getFrameTextView().setText(getContext().getString(R.string.playing));
    }

    /**
     * Both the image and the text are replaced together, so no mix of the two frames is left on
     * screen.
     */
    public final void showEliminatedFrame() {
        getFrameBackgroundImageView().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.trivialive_question_eliminated_frame));
        getFrameTextView().setText(getContext().getString(R.string.eliminated));
    }
}
