/*
 * Shows the head-to-head board of a match: each side's name, score, avatar and a short-lived
 * reaction animation. The main constructor inflates the layout and binds four TextViewProperty
 * delegates to its text views, and the name and score accessors go through those delegates. A
 * reaction setter first clears that side's CompositeDisposable, then loads the animation into that
 * side's image with Glide and shows the container, then starts a two-second timer that hides it
 * again. Each side has its own disposable, so a reaction on one side never cancels the pending
 * hide on the other.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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
     * Property descriptors handed to the delegates: index 0 is meUsername, 1 opponentUsername, 2
     * meScore, 3 opponentScore. Every getter and setter must pass the index that matches its own
     * delegate.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "meUsername", "getMeUsername()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "opponentUsername", "getOpponentUsername()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "meScore", "getMeScore()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "opponentScore", "getOpponentScore()Ljava/lang/String;"))};
    /**
     * Holds at most the one pending hide timer for the current player's reaction, because
     * setMyReaction clears it before adding a new one.
     */
    private final CompositeDisposable myReactionsSubscriptions = new CompositeDisposable();
    /**
     * The opponent's counterpart to myReactionsSubscriptions, cleared only by setOpponentReaction.
     */
    private final CompositeDisposable opponentReactionsSubscriptions = new CompositeDisposable();
    private final TextViewProperty meScore$delegate;
    private final TextViewProperty meUsername$delegate;
    private final TextViewProperty opponentScore$delegate;
    private final TextViewProperty opponentUsername$delegate;

    /**
     * The lookups must come after inflate(); before it the ids are absent, findViewById returns
     * null and the checks throw.
     */
    public PlayersBoardView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Horizontal, so the two players' halves of the inflated layout sit side by side.
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.view_match_players_board_v2, this);
        TextView meUsernameText = findViewById(R.id.meUsernameText);
        Intrinsics.checkExpressionValueIsNotNull(meUsernameText, "meUsernameText");
        this.meUsername$delegate = TextViewPropertyKt.textView(meUsernameText);
        TextView opponentUsernameText = findViewById(R.id.opponentUsernameText);
        Intrinsics.checkExpressionValueIsNotNull(opponentUsernameText, "opponentUsernameText");
        this.opponentUsername$delegate = TextViewPropertyKt.textView(opponentUsernameText);
        TextView meScoreText = findViewById(R.id.meScoreText);
        Intrinsics.checkExpressionValueIsNotNull(meScoreText, "meScoreText");
        this.meScore$delegate = TextViewPropertyKt.textView(meScoreText);
        TextView opponentScoreText = findViewById(R.id.opponentScoreText);
        Intrinsics.checkExpressionValueIsNotNull(opponentScoreText, "opponentScoreText");
        this.opponentScore$delegate = TextViewPropertyKt.textView(opponentScoreText);
    }

    public PlayersBoardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Mask 8 replaces only defStyleRes with 0 and keeps the given attributeSet and
        // defStyleAttr.
        this(context, attributeSet, defStyleAttr, 0, 8, null);
    }

    public PlayersBoardView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in mask swaps one argument for its default: bit 2 makes attributeSet null,
        // bit 4 makes defStyleAttr 0 and bit 8 makes defStyleRes 0. For example, 14 = 2|4|8
        // defaults all three.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public PlayersBoardView(Context context, AttributeSet attributeSet) {
        // Mask 12 = 4|8, so the attributeSet is kept and both style arguments become 0.
        this(context, attributeSet, 0, 0, 12, null);
    }

    public PlayersBoardView(Context context) {
        // Mask 14 defaults everything but the context: the attributeSet is null and both style
        // values are 0.
        this(context, null, 0, 0, 14, null);
    }

    // Hides the reaction container two seconds later, or right away if the timer fails.
    private final void scheduleHideReaction(FrameLayout frameLayout, CompositeDisposable compositeDisposable) {
        // The timer emits once after two seconds. The arguments are onError, then onComplete (nothing
        // to do), then onNext. Adding it to the given disposable lets clear()
        // cancel a pending hide.
        compositeDisposable.add(SubscribersKt.subscribeBy(SchedulerExtensionsKt.onDefaultSchedulers(Observable.timer((long) 2, TimeUnit.SECONDS)), (Function1) new HideOnError(frameLayout), () -> Unit.INSTANCE, new HideAfterDelay(frameLayout)));
    }

    /**
     * An unknown reaction id leaves the image and visibility untouched, though the caller still
     * schedules a hide.
     */
    private final void showReactionAnimation(String reactionId, ImageView imageView, FrameLayout frameLayout) {
        ReactionResource.Companion companion = ReactionResource.Companion;
        PlayersBoardView playersBoardView = this;
        // A null result means the id has no resource, and the image and visibility are then left
        // as they are.
        ReactionResource from = companion.from(reactionId);
        if (from != null) {
            // The resource id is boxed so that Glide loads it as a drawable resource rather than
            // as a string path.
            Glide.with(playersBoardView.getContext()).load(Integer.valueOf(from.getAnimatedResource())).into(imageView);
            // The container becomes visible in the same call, before the animation has necessarily
            // finished loading.
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    private final String getMeUsername() {
        return this.meUsername$delegate.getValue(this, $$delegatedProperties[0]);
    }

    private final String getOpponentUsername() {
        return this.opponentUsername$delegate.getValue(this, $$delegatedProperties[1]);
    }

    private final void setMeUsername(String username) {
        this.meUsername$delegate.setValue(this, $$delegatedProperties[0], username);
    }

    private final void setOpponentUsername(String username) {
        this.opponentUsername$delegate.setValue(this, $$delegatedProperties[1], username);
    }

    public final String getMeScore() {
        return this.meScore$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final String getOpponentScore() {
        return this.opponentScore$delegate.getValue(this, $$delegatedProperties[3]);
    }

    /**
     * Null is rejected by the check, so the score text can be cleared only with an empty string,
     * not with null.
     */
    public final void setMeScore(String score) {
        Intrinsics.checkParameterIsNotNull(score, "<set-?>");
        this.meScore$delegate.setValue(this, $$delegatedProperties[2], score);
    }

    public final void setMyProfile(Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        // The label shows the converted avatar name; the avatar view shows the current player's.
        setMeUsername(AvatarNameExtensionKt.toAvatarName(profile.getUserName()));
        // Looked up on each call rather than cached in a field; profile does not reach this view.
        AvatarBraggedView avatarBraggedView = findViewById(R.id.meAvatar);
        avatarBraggedView.showCurrentUser();
    }

    public final void setMyReaction(String reactionId) {
        Intrinsics.checkParameterIsNotNull(reactionId, "reactionId");
        // Clearing disposes the old timer so it cannot hide the new reaction early. Example: a
        // reaction at 0 s and another at 1.5 s; without this, the first timer hides everything at
        // 2 s, and with it the second stays until 3.5 s.
        this.myReactionsSubscriptions.clear();
        ImageView reactionImage = findViewById(R.id.elreRioMeReactionImage);
        Intrinsics.checkExpressionValueIsNotNull(reactionImage, "elreRioMeReactionImage");
        FrameLayout reactionContainer = findViewById(R.id.elreRioMeReactionContainer);
        Intrinsics.checkExpressionValueIsNotNull(reactionContainer, "elreRioMeReactionContainer");
        showReactionAnimation(reactionId, reactionImage, reactionContainer);
        // The same id as the container just shown, so the hide timer targets the view that
        // showReactionAnimation made visible.
        FrameLayout hideContainer = findViewById(R.id.elreRioMeReactionContainer);
        Intrinsics.checkExpressionValueIsNotNull(hideContainer, "elreRioMeReactionContainer");
        scheduleHideReaction(hideContainer, this.myReactionsSubscriptions);
    }

    /**
     * userId is not checked and is passed to the avatar view as given; only profile must be
     * non-null.
     */
    public final void setOpponentProfile(String userId, Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        setOpponentUsername(AvatarNameExtensionKt.toAvatarName(profile.getUserName()));
        AvatarBraggedView avatarBraggedView = findViewById(R.id.opponentAvatar);
        // The avatar gets the id, the name and the Facebook id from the profile; the last three
        // arguments are always null here.
        avatarBraggedView.show(userId, profile.getUserName(), profile.getFacebookId(), null, null, null);
    }

    public final void setOpponentReaction(String reactionId) {
        Intrinsics.checkParameterIsNotNull(reactionId, "reactionId");
        // Cancels only the opponent's pending hide and leaves the current player's reaction timer
        // running.
        this.opponentReactionsSubscriptions.clear();
        ImageView reactionImage = findViewById(R.id.elreRioOpponentReactionImage);
        Intrinsics.checkExpressionValueIsNotNull(reactionImage, "elreRioOpponentReactionImage");
        FrameLayout reactionContainer = findViewById(R.id.elreRioOpponentReactionContainer);
        Intrinsics.checkExpressionValueIsNotNull(reactionContainer, "elreRioOpponentReactionContainer");
        showReactionAnimation(reactionId, reactionImage, reactionContainer);
        FrameLayout hideContainer = findViewById(R.id.elreRioOpponentReactionContainer);
        Intrinsics.checkExpressionValueIsNotNull(hideContainer, "elreRioOpponentReactionContainer");
        scheduleHideReaction(hideContainer, this.opponentReactionsSubscriptions);
    }

    /**
     * Same rule as setMeScore: null throws, and index 3 must match the opponentScore delegate.
     */
    public final void setOpponentScore(String score) {
        Intrinsics.checkParameterIsNotNull(score, "<set-?>");
        this.opponentScore$delegate.setValue(this, $$delegatedProperties[3], score);
    }
}
