/*
 * Custom ConstraintLayout that drives a play button and a notification view from its inflated
 * layout. Clicks on the button are forwarded to a Kotlin function. playBounceIn wraps a two-stage
 * animation in an RxJava Completable: first the whole view bounces in, then the button does, and
 * the Completable completes only from the second stage's callback. showNotification and
 * hideNotification animate the notification view in and out and change its visibility around those
 * animations. Child views are looked up by id on every call, which needs the layout to be inflated
 * first; every constructor path reaches the three-argument constructor, which does that.
 */
package com.drabenex.preguntados.ladder.presentation.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.widgets.design.SmallPlayButton;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Play button plus notification view, inflated from view_play_elrerio into this layout.
 */
public final class PlayElreRioView extends ConstraintLayout {

    public PlayElreRioView(Context context) {
        // Mask 6 sets bits 2 and 4, so both attrs and defStyleAttr fall back to null and 0, and
        // the null passed here is ignored.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public PlayElreRioView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and sets only defStyleAttr to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public PlayElreRioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating with this view as the root attaches the layout's children directly to it,
        // which every findViewById below relies on.
        ViewGroup.inflate(context, com.drabenex.preguntados.ladder.R.layout.view_play_elrerio, this);
    }

    // Default-arguments constructor: the mask bits select which arguments fall back to defaults.
    public PlayElreRioView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setOnPlayClickListener(Function0<Unit> listener) {
        // Passing null clears the button's listener instead of leaving the old one in place.
        if (listener == null) {
            ((SmallPlayButton)this.findViewById(com.drabenex.preguntados.ladder.R.id.playElreRioButton)).setOnClickListener((OnClickListener)null);
        } else {
            ((SmallPlayButton)this.findViewById(com.drabenex.preguntados.ladder.R.id.playElreRioButton)).setOnClickListener((OnClickListener)(new PlayElreRioView.PlayClickListener(listener)));
        }

    }

    public final Completable playBounceIn() {

        // Nothing animates until something subscribes, and each subscription starts its own run
        // through BounceInSubscriber.
        Completable completable = Completable.create((CompletableOnSubscribe)(new PlayElreRioView.BounceInSubscriber(this)));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create { emi…}\n            }\n        }");

        return completable;
    }

    public final void showNotification() {

        View notificationView = this.findViewById(com.drabenex.preguntados.ladder.R.id.playElreRioNotificationView);
        Intrinsics.checkExpressionValueIsNotNull(notificationView, "playElreRioNotificationView");
        // The view is shown before animateIn so the animation is visible.
        notificationView.setVisibility(View.VISIBLE);

        notificationView = this.findViewById(com.drabenex.preguntados.ladder.R.id.playElreRioNotificationView);
        Intrinsics.checkExpressionValueIsNotNull(notificationView, "playElreRioNotificationView");
        // No end action: animateIn's optional argument is null.
        PlayElreRioViewKt.animateIn(notificationView, null);
    }

    public final void hideNotification() {

        final class HideNotificationAction extends Lambda implements Function0 {

            HideNotificationAction() {
                super(0);
            }


            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {

                View notificationView = PlayElreRioView.this.findViewById(com.drabenex.preguntados.ladder.R.id.playElreRioNotificationView);
                Intrinsics.checkExpressionValueIsNotNull(notificationView, "playElreRioNotificationView");
                // GONE frees the view's space once the animation is done.
                notificationView.setVisibility(View.GONE);
            }
        }

        View notificationView = this.findViewById(com.drabenex.preguntados.ladder.R.id.playElreRioNotificationView);
        Intrinsics.checkExpressionValueIsNotNull(notificationView, "playElreRioNotificationView");
        // The view becomes GONE only when animateOut invokes this callback, not directly in this
        // method.
        PlayElreRioViewKt.animateOut(notificationView, new HideNotificationAction());
    }

    /**
     * Called once per subscription. It starts the first bounce and passes the emitter along so
     * completion waits for the last stage.
     */
    final class BounceInSubscriber implements CompletableOnSubscribe {

        final PlayElreRioView playView;


        BounceInSubscriber(PlayElreRioView playView) {
            this.playView = playView;
        }

        @Override
        public final void subscribe(CompletableEmitter emitter) {
            Intrinsics.checkParameterIsNotNull(emitter, "emitter");
            // Stage one bounces this whole view; its BounceInAction callback starts stage two.
            PlayElreRioViewKt.bounceIn(this.playView, new PlayElreRioView.BounceInSubscriber.BounceInAction(this, emitter));
        }

        /**
         * Callback for the first bounce. It keeps the emitter so that the inner callback of the
         * second bounce can signal completion.
         */
        final class BounceInAction extends Lambda implements Function0 {

            final PlayElreRioView.BounceInSubscriber subscriber;
            final CompletableEmitter emitter;

            BounceInAction(PlayElreRioView.BounceInSubscriber subscriber, CompletableEmitter emitter) {
                super(0);
                this.subscriber = subscriber;
                this.emitter = emitter;
            }


            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                // The button is found through the outer view that the subscriber holds.
                SmallPlayButton button = (SmallPlayButton)this.subscriber.playView.findViewById(com.drabenex.preguntados.ladder.R.id.playElreRioButton);
                Intrinsics.checkExpressionValueIsNotNull(button, "playElreRioButton");
                // Stage two bounces only the button, and its callback completes the emitter.
                PlayElreRioViewKt.bounceIn(button, new PlayElreRioView.BounceInSubscriber.BounceInAction.EmitterCompleteAction());
            }

        final class EmitterCompleteAction extends Lambda implements Function0 {

            EmitterCompleteAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                // The Completable completes here and nowhere else, and no path in this class
                // signals an error.
                BounceInAction.this.emitter.onComplete();
            }
        }
        }
    }

    /**
     * Adapts a Kotlin no-argument function to Android's OnClickListener, ignoring which view was
     * clicked.
     */
    static final class PlayClickListener implements OnClickListener {

        final Function0 listener;

        PlayClickListener(Function0 original) {
            this.listener = original;
        }

        @Override
        public final void onClick(View view) {
            // The function's Unit result is discarded.
            this.listener.invoke();
        }
    }
}
