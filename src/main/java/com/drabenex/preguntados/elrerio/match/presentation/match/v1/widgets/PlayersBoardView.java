/*
 * Builds a horizontal board showing the current player and the opponent, each with a name, a score
 * and an avatar. The constructor inflates the layout into this view, then finds four text views
 * and wraps each in a TextViewProperty. Names and scores are read and written through getters and
 * setters that pass the matching entry of the static property array to their delegate. The profile
 * setters fill the name labels and drive the two avatar views, while the scores are public String
 * properties.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v1.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.common.core.domain.player.Profile;
import com.drabenex.preguntados.elrerio.common.presentation.extensions.TextViewProperty;
import com.drabenex.preguntados.elrerio.common.presentation.extensions.TextViewPropertyKt;
import com.drabenex.preguntados.elrerio.common.presentation.profile.AvatarNameExtensionKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class PlayersBoardView extends LinearLayout {

    /**
     * Each delegate is bound once, in the constructor, to one TextView of the inflated layout and
     * keeps that binding for the view's lifetime.
     */
    private final TextViewProperty meUsername$delegate;
    private final TextViewProperty opponentUsername$delegate;
    private final TextViewProperty meScore$delegate;
    private final TextViewProperty opponentScore$delegate;

    public PlayersBoardView(Context context) {
        // Mask 14 is 2|4|8, so attrs, defStyleAttr and defStyleRes all take their defaults of
        // null, 0 and 0.
        this(context, null, 0, 0, 14, null);
    }

    public PlayersBoardView(Context context, AttributeSet attrs) {
        // Mask 12 is 4|8, so attrs is forwarded and only the two style arguments default to 0.
        this(context, attrs, 0, 0, 12, null);
    }

    public PlayersBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Mask 8 defaults only defStyleRes to 0.
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    public PlayersBoardView(Context context,
                            AttributeSet attrs,
                            int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setOrientation(HORIZONTAL);

        // Inflating with this as root attaches the layout's children here, so the lookups below
        // must come after this call or they would find nothing.
        inflate(context, R.layout.view_match_players_board, this);

        TextView meUsernameText = findViewById(R.id.meUsernameText);
        // If the layout lacks this id the lookup returns null and this check throws, so a broken
        // layout fails at construction instead of at first use.
        Intrinsics.checkNotNullParameter(meUsernameText, "meUsernameText");
        meUsername$delegate = TextViewPropertyKt.textView(meUsernameText);
        TextView opponentUsernameText = findViewById(R.id.opponentUsernameText);
        Intrinsics.checkNotNullParameter(opponentUsernameText, "opponentUsernameText");
        opponentUsername$delegate = TextViewPropertyKt.textView(opponentUsernameText);
        TextView meScoreText = findViewById(R.id.meScoreText);
        Intrinsics.checkNotNullParameter(meScoreText, "meScoreText");
        meScore$delegate = TextViewPropertyKt.textView(meScoreText);
        TextView opponentScoreText = findViewById(R.id.opponentScoreText);
        Intrinsics.checkNotNullParameter(opponentScoreText, "opponentScoreText");
        opponentScore$delegate = TextViewPropertyKt.textView(opponentScoreText);
    }

    // Default-arguments constructor: each bit of the mask selects the default for one argument
    public PlayersBoardView(Context context,
                            AttributeSet attrs,
                            int defStyleAttr,
                            int defStyleRes,
                            int mask,
                            DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so the context is always forwarded as given.
        this(context,
                (mask & 2) != 0 ? null : attrs,
                (mask & 4) != 0 ? 0 : defStyleAttr,
                (mask & 8) != 0 ? 0 : defStyleRes);
    }

    private String getMeUsername() {
        // Index 0 must match the slot filled for meUsername in the static block; each accessor
        // below relies on the same alignment, 1 to 3 in declaration order.
        return meUsername$delegate.getValue(this, $$delegatedProperties[0]);
    }

    private void setMeUsername(String s) {
        meUsername$delegate.setValue(this, $$delegatedProperties[0], s);
    }

    private String getOpponentUsername() {
        return opponentUsername$delegate.getValue(this, $$delegatedProperties[1]);
    }

    private void setOpponentUsername(String s) {
        opponentUsername$delegate.setValue(this, $$delegatedProperties[1], s);
    }

    public String getMeScore() {
        return meScore$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public void setMeScore(String s) {
        // Score setters reject null with an exception before anything reaches the TextView.
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        meScore$delegate.setValue(this, $$delegatedProperties[2], s);
    }

    public String getOpponentScore() {
        return opponentScore$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public void setOpponentScore(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        opponentScore$delegate.setValue(this, $$delegatedProperties[3], s);
    }

    /**
     * Callers use this to fill the left side of the board.
     */
    public final void setMyProfile(Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        // The label shows the name after toAvatarName; the avatar view shows the current player's.
        setMeUsername(AvatarNameExtensionKt.toAvatarName(profile.getUserName()));
        ((AvatarBraggedView) findViewById(R.id.meAvatar)).showCurrentUser();
    }

    /**
     * userId goes only to the avatar; the label is built from the profile's user name the same way
     * as for the current player.
     */
    public final void setOpponentProfile(String userId, Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        setOpponentUsername(AvatarNameExtensionKt.toAvatarName(profile.getUserName()));
        ((AvatarBraggedView) findViewById(R.id.opponentAvatar)).show(userId, profile.getUserName(), profile.getFacebookId(), null, null, null);
    }

    /**
     * Holds one property reference per delegated property and is filled once by the static block
     * before any instance exists.
     */
    static final KProperty[] $$delegatedProperties;

    static {
        // Four slots, one per delegate, in the order meUsername, opponentUsername, meScore,
        // opponentScore that the accessors index by.
        KProperty[] properties = new KProperty[4];
        MutablePropertyReference1Impl meUsernameProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "meUsername",
                "getMeUsername()Ljava/lang/String;");
        Reflection.mutableProperty1(meUsernameProperty);
        properties[0] = meUsernameProperty;
        MutablePropertyReference1Impl opponentUsernameProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "opponentUsername",
                "getOpponentUsername()Ljava/lang/String;");
        Reflection.mutableProperty1(opponentUsernameProperty);
        properties[1] = opponentUsernameProperty;
        MutablePropertyReference1Impl meScoreProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "meScore",
                "getMeScore()Ljava/lang/String;");
        Reflection.mutableProperty1(meScoreProperty);
        properties[2] = meScoreProperty;
        MutablePropertyReference1Impl opponentScoreProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayersBoardView.class), "opponentScore",
                "getOpponentScore()Ljava/lang/String;");
        Reflection.mutableProperty1(opponentScoreProperty);
        properties[3] = opponentScoreProperty;
        $$delegatedProperties = properties;
    }

}
