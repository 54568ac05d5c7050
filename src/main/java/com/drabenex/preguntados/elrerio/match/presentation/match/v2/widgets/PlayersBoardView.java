package com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.common.core.domain.player.Profile;
import com.drabenex.preguntados.elrerio.common.presentation.extensions.TextViewProperty;
import com.drabenex.preguntados.elrerio.common.presentation.extensions.TextViewPropertyKt;
import com.drabenex.preguntados.elrerio.common.presentation.profile.AvatarNameExtensionKt;
import com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets.reaction.ReactionResource;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PlayersBoardView extends LinearLayout {
    /**
     * Index order is fixed: 0 meUsername, 1 opponentUsername, 2 meScore, 3 opponentScore. Every
     * getter and setter below must pass its matching index.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "meUsername", "getMeUsername()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "opponentUsername", "getOpponentUsername()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "meScore", "getMeScore()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "opponentScore", "getOpponentScore()Ljava/lang/String;"))};
    /**
     * Each side has its own disposable, so a new reaction clears only that side's pending hide and
     * never cancels the other player's.
     */
    private final CompositeDisposable myReactionsSubscriptions = new CompositeDisposable();
    private final CompositeDisposable opponentReactionsSubscriptions = new CompositeDisposable();
    private final TextViewProperty meScore$delegate;
    private final TextViewProperty meUsername$delegate;
    private final TextViewProperty opponentScore$delegate;
    private final TextViewProperty opponentUsername$delegate;

    public PlayersBoardView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // 0 is horizontal orientation.
        setOrientation(0);
        // The layout is attached to this view before the lookups below, which throw if an id is
        // missing from it.
        inflate(context, R.layout.view_match_players_board_v2, this);
        TextView textView = (TextView) findViewById(R.id.meUsernameText);
        Intrinsics.checkExpressionValueIsNotNull(textView, "meUsernameText");
        this.meUsername$delegate = TextViewPropertyKt.textView(textView);
        TextView textView2 = (TextView) findViewById(R.id.opponentUsernameText);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "opponentUsernameText");
        this.opponentUsername$delegate = TextViewPropertyKt.textView(textView2);
        TextView textView3 = (TextView) findViewById(R.id.meScoreText);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "meScoreText");
        this.meScore$delegate = TextViewPropertyKt.textView(textView3);
        TextView textView4 = (TextView) findViewById(R.id.opponentScoreText);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "opponentScoreText");
        this.opponentScore$delegate = TextViewPropertyKt.textView(textView4);
    }

    public PlayersBoardView(Context context, AttributeSet attributeSet, int i) {
        this(context, attributeSet, i, 0, 8, null);
    }

    public PlayersBoardView(Context context, AttributeSet attributeSet, int i, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit restores a default: 2 sets attributeSet to null, 4 sets defStyleAttr to 0
        // and 8 sets defStyleRes to 0. For example, 12 (4|8) keeps attributeSet and zeroes both
        // styles, while 14 (2|4|8) also drops attributeSet.
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i, (i3 & 8) != 0 ? 0 : i2);
    }

    public PlayersBoardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 0, 12, null);
    }

    public PlayersBoardView(Context context) {
        this(context, null, 0, 0, 14, null);
    }

    // Hides the reaction container two seconds later, or right away if the timer fails.
    private final void scheduleHideReaction(FrameLayout frameLayout, CompositeDisposable compositeDisposable) {
        CompositeDisposable compositeDisposable2 = compositeDisposable;
        // The timer emits once after two seconds. The arguments are onError, then onComplete (nothing
        // to do), then onNext. Adding it to the given disposable lets clear()
        // cancel a pending hide.
        compositeDisposable2.add(SubscribersKt.subscribeBy(SchedulerExtensionsKt.onDefaultSchedulers(Observable.timer((long) 2, TimeUnit.SECONDS)), (Function1) new HideOnError(frameLayout), () -> Unit.INSTANCE, new HideAfterDelay(frameLayout)));
    }

    /**
     * An unknown reaction id leaves the image and visibility untouched, though the caller still
     * schedules a hide. 0 is VISIBLE.
     */
    private final void showReactionAnimation(String str, ImageView imageView, FrameLayout frameLayout) {
        ReactionResource.Companion companion = ReactionResource.Companion;
        PlayersBoardView playersBoardView = this;
        ReactionResource from = companion.from(str);
        if (from != null) {
            Glide.with(playersBoardView.getContext()).load(Integer.valueOf(from.getAnimatedResource())).into(imageView);
            frameLayout.setVisibility(0);
        }
    }

    private final String getMeUsername() {
        return (String) this.meUsername$delegate.getValue(this, $$delegatedProperties[0]);
    }

    private final String getOpponentUsername() {
        return (String) this.opponentUsername$delegate.getValue(this, $$delegatedProperties[1]);
    }

    private final void setMeUsername(String str) {
        this.meUsername$delegate.setValue(this, $$delegatedProperties[0], str);
    }

    private final void setOpponentUsername(String str) {
        this.opponentUsername$delegate.setValue(this, $$delegatedProperties[1], str);
    }

    public final String getMeScore() {
        return (String) this.meScore$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final String getOpponentScore() {
        return (String) this.opponentScore$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public final void setMeScore(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.meScore$delegate.setValue(this, $$delegatedProperties[2], str);
    }

    public final void setMyProfile(Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        // The label shows the converted avatar name; the avatar view shows the current player's.
        setMeUsername(AvatarNameExtensionKt.toAvatarName(profile.getUserName()));
        AvatarBraggedView avatarBraggedView = (AvatarBraggedView) findViewById(R.id.meAvatar);
        avatarBraggedView.showCurrentUser();
    }

    public final void setMyReaction(String str) {
        Intrinsics.checkParameterIsNotNull(str, "reactionId");
        // Cancels any earlier pending hide first. Without it, an older timer could hide this new
        // reaction before its full two seconds are up.
        this.myReactionsSubscriptions.clear();
        ImageView imageView = (ImageView) findViewById(R.id.elreRioMeReactionImage);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "elreRioMeReactionImage");
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.elreRioMeReactionContainer);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "elreRioMeReactionContainer");
        showReactionAnimation(str, imageView, frameLayout);
        FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.elreRioMeReactionContainer);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "elreRioMeReactionContainer");
        scheduleHideReaction(frameLayout2, this.myReactionsSubscriptions);
    }

    public final void setOpponentProfile(String userId, Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        setOpponentUsername(AvatarNameExtensionKt.toAvatarName(profile.getUserName()));
        AvatarBraggedView avatarBraggedView = (AvatarBraggedView) findViewById(R.id.opponentAvatar);
        avatarBraggedView.show(userId, profile.getUserName(), profile.getFacebookId(), null, null, null);
    }

    public final void setOpponentReaction(String str) {
        Intrinsics.checkParameterIsNotNull(str, "reactionId");
        // Cancels the previous opponent hide for the same reason as in setMyReaction.
        this.opponentReactionsSubscriptions.clear();
        ImageView imageView = (ImageView) findViewById(R.id.elreRioOpponentReactionImage);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "elreRioOpponentReactionImage");
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.elreRioOpponentReactionContainer);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "elreRioOpponentReactionContainer");
        showReactionAnimation(str, imageView, frameLayout);
        FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.elreRioOpponentReactionContainer);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "elreRioOpponentReactionContainer");
        scheduleHideReaction(frameLayout2, this.opponentReactionsSubscriptions);
    }

    public final void setOpponentScore(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.opponentScore$delegate.setValue(this, $$delegatedProperties[3], str);
    }
}
