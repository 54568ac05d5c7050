/*
 * Shows whether the player is still playing or eliminated, using a framed image with a label. The
 * constructor calls showStillPlaying after inflating, so every new instance starts in the playing
 * state. showEliminated and showStillPlaying each replace both the image and the text, so they can
 * be called in any order and as often as needed.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;

import kotlin.Lazy;

public final class GameStatusFrameView extends ConstraintLayout {
    private final Lazy frameBackgroundImageViewDelegate = UIBindingsKt.bind(GameStatusFrameView.this, R.id.frame_background);
    private final Lazy frameTextViewDelegate = UIBindingsKt.bind(GameStatusFrameView.this, R.id.frame_text);

    public GameStatusFrameView(Context context) {
        this(context, null);
    }

    public GameStatusFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameStatusFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v3_view_game_status_frame, this, true);
        // This must run after inflation, because it writes to the inflated child views.
        showStillPlaying();
    }

    /**
     * Swaps both the frame image and the label, so nothing from the playing state is left visible.
     */
    public void showEliminated() {
        getFrameBackgroundImageView().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.trivialive_question_eliminated_frame));
        getFrameTextView().setText(getContext().getString(R.string.eliminated));
    }

    public void showStillPlaying() {
        getFrameBackgroundImageView().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.trivialive_question_playing_frame));
        getFrameTextView().setText(getContext().getString(R.string.playing));
    }

    private ImageView getFrameBackgroundImageView() {
        return (ImageView) frameBackgroundImageViewDelegate.getValue();
    }

    private TextView getFrameTextView() {
        return (TextView) frameTextViewDelegate.getValue();
    }
}
