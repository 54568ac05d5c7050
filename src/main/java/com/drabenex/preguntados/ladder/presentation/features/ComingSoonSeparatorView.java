/*
 * Separator that inflates its own layout and offers its fade-in as an RxJava Completable, so it
 * can be chained between other animations. Each subscription starts the alpha animation, and the
 * animation's end action completes the emitter through EmitCompleteReference.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.drabenex.preguntados.ladder.R;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ComingSoonSeparatorView extends FrameLayout {

	public ComingSoonSeparatorView(Context context) {
		this(context, null, 0, 6, null);
	}

	public ComingSoonSeparatorView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0, 4, null);
	}

	public ComingSoonSeparatorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		FrameLayout.inflate(context, R.layout.view_coming_soon_separator, this);
	}

	public ComingSoonSeparatorView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
		// Default-argument constructor: mask bit 2 replaces attributeSet with null and bit 4
		// replaces defStyleAttr with 0. For example, mask 6 from the one-argument constructor
		// gives (context, null, 0).
		this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
	}

	private final void fadeIn(Function0<Unit> onEnd) {
		// Animates alpha from its current value to 1 over 250 ms, so the fade only shows if alpha
		// was lowered beforehand. A null onEnd sets no end action.
		animate().alpha(1f).setDuration(250).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(onEnd != null ? (Runnable) () -> onEnd.invoke() : null).start();
	}

	public final Completable playFadeIn() {
		Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter emitter) {
                fadeIn(new EmitCompleteReference(emitter));
            }
        });
		return completable;
	}
}
