/*
 * Row view for one ranking entry, showing position, name, earnings and an avatar. Construction
 * inflates its layout into itself, looks up the four child views and applies the default style.
 * bindPlayerInfo then fills the views, and showBoldStyle or showDefaultStyle switches between the
 * highlighted look and the normal look. All three of those methods depend on bindViews having run,
 * which the three-argument constructor guarantees.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.PlayerRanking;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class RankingItemView extends ConstraintLayout {

    private TextView positionTextView;
    private TextView nameTextView;
    private TextView earningsTextView;
    private AvatarView avatarView;

    public RankingItemView(@NotNull final Context context) {
        // Mask 6 is 2 plus 4, so both attrs and defStyleAttr are replaced by their defaults.
        this(context, null, 0, 6, null);
    }

    public RankingItemView(@NotNull final Context context, final AttributeSet attrs) {
        // Mask 4 keeps the given attrs and replaces only defStyleAttr, with 0.
        this(context, attrs, 0, 4, null);
    }

    public RankingItemView(@NotNull final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes it the parent of the inflated children, which is what lets
        // findViewById in bindViews find them.
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v3_view_ranking_list_item, this, true);
        int size = super.getResources().getDimensionPixelSize(R.dimen.size_48dp);
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, size));
        bindViews();
        // Starting in the default style means a view that is never highlighted still gets the
        // normal colour and weight.
        showDefaultStyle();
    }

    // Bits set in defaultsMask select the default value for attrs (2) and defStyleAttr (4).
    public RankingItemView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                           final int defaultsMask, final DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private void bindViews() {
        positionTextView = findViewById(R.id.positionTextView);
        nameTextView = findViewById(R.id.nameTextView);
        earningsTextView = findViewById(R.id.earningsTextView);
        avatarView = findViewById(R.id.avatar_image_view);
    }

    public final void bindPlayerInfo(final @NotNull PlayerRanking playerRanking) {
        // The int position is shown as text, so a user outside the ranking, whose position is 0,
        // shows "0".
        this.positionTextView.setText(String.valueOf(playerRanking.getPosition()));

        this.nameTextView.setText(playerRanking.getName());

        this.earningsTextView.setText(playerRanking.getEarnings());

        AvatarView playerAvatarView = this.avatarView;
        String facebookId = playerRanking.getFacebookId();

        // The avatar receives the name together with the Facebook id, which can be null when the
        // configuration has none.
        playerAvatarView.showAvatar(facebookId, playerRanking.getName());
    }

    public final void showBoldStyle() {
        nameTextView.setTextColor(getResources().getColor(R.color.yellow_ranking));
        earningsTextView.setTextColor(getResources().getColor(R.color.yellow_ranking));
        positionTextView.setTextColor(getResources().getColor(R.color.yellow_ranking));
        // Style 1 is Typeface.BOLD, applied on top of each view's current typeface.
        nameTextView.setTypeface(nameTextView.getTypeface(), 1);
        earningsTextView.setTypeface(earningsTextView.getTypeface(), 1);
        positionTextView.setTypeface(positionTextView.getTypeface(), 1);
    }

    public final void showDefaultStyle() {
        nameTextView.setTextColor(getResources().getColor(R.color.violet_ranking));
        earningsTextView.setTextColor(getResources().getColor(R.color.violet_ranking));
        positionTextView.setTextColor(getResources().getColor(R.color.violet_ranking));
        // Deriving a normal typeface first is needed because setTypeface with style 0 keeps the
        // given typeface as it is. Without this step the bold typeface from showBoldStyle would
        // stay in place.
        nameTextView.setTypeface(Typeface.create(nameTextView.getTypeface(), 0), 0);
        earningsTextView.setTypeface(Typeface.create(earningsTextView.getTypeface(), 0), 0);
        positionTextView.setTypeface(Typeface.create(positionTextView.getTypeface(), 0), 0);
    }
}
