/*
 * Status frame shown during questions that tells the player whether they are still playing or have
 * been eliminated. It inflates its layout into itself and then shows the playing look, so a new
 * view starts in that state. showPlaying and showEliminated each replace both the frame's
 * background image and its label string. Either can therefore be called at any time, and as often
 * as needed, without leaving anything from the other state.
 */
package com.drabenex.preguntados.trivialive.presentation.question;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GameStatusFrameView extends ConstraintLayout {
    /**
     * The frame_background and frame_text bindings are held lazily and read only through the
     * private getters, after the constructor has inflated the layout.
     */
    private final Lazy frameBackgroundImageViewLazy =
            UIBindingsKt.bind(this, R.id.frame_background);
    private final Lazy frameTextViewLazy =
            UIBindingsKt.bind(this, R.id.frame_text);
    static final KProperty[] propertyReferences = new KProperty[]{
            Reflection.property1(
                    new PropertyReference1Impl(
                            Reflection.getOrCreateKotlinClass(GameStatusFrameView.class),
                            "frameBackgroundImageView",
                            "getFrameBackgroundImageView()Landroid/widget/ImageView;"
                    )
            ),
            Reflection.property1(
                    new PropertyReference1Impl(
                            Reflection.getOrCreateKotlinClass(GameStatusFrameView.class),
                            "frameTextView",
                            "getFrameTextView()Landroid/widget/TextView;"
                    )
            )
    };

    public final void showPlaying() {
        getFrameBackgroundImageView().setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.trivialive_question_playing_frame));
        // Image and label are set together; changing only one would leave the frame showing a mix
        // of both states.
        getFrameTextView().setText((CharSequence) this.getContext().getString(R.string.playing));
    }

    public final void showEliminated() {
        getFrameBackgroundImageView().setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.trivialive_question_eliminated_frame));
        getFrameTextView().setText((CharSequence) this.getContext().getString(R.string.eliminated));
    }

    // Applies default values for the arguments flagged in defaultsMask.
    public GameStatusFrameView(Context context, AttributeSet attrs, int defStyle, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Bit 2 turns attrs into null and bit 4 turns defStyle into 0. The one-argument
        // constructor passes 6 for both; the two-argument one passes 4 for defStyle only.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    public GameStatusFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.trivia_live_view_game_status_frame, this, true);
        // Must run after inflation, since it reads the bound child views. This makes playing the
        // default state.
        this.showPlaying();
    }

    public GameStatusFrameView(Context context) {
        this(context, null, 0, 6, null);
    }

    public GameStatusFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    private final ImageView getFrameBackgroundImageView() {
        Lazy lazy = this.frameBackgroundImageViewLazy;
        KProperty property = propertyReferences[0];
        return (ImageView) lazy.getValue();
    }

    private final TextView getFrameTextView() {
        Lazy lazy = this.frameTextViewLazy;
        KProperty property = propertyReferences[1];
        return (TextView) lazy.getValue();
    }
}
