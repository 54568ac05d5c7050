/*
 * Custom layout for the new-game versus header: the player's avatar, name and frame on the left,
 * the opponent or a random placeholder on the right, and a VS image between them. bindMyInfo and
 * bindOpponent fill the two sides from model objects, while hideLeftAvatar, hideRightAvatar and
 * hideVS switch parts between visible and invisible. getViewPositions records screen positions and
 * bitmaps of the player blocks and names into a ViewPositionInfo, so the view must already be laid
 * out with non-zero sizes. isRandom remembers the kind of opponent last bound.
 */
package com.drabenex.preguntados.classic.newgame.presentation.versus.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.newgame.presentation.ViewPositionInfo;
import com.drabenex.preguntados.classic.newgame.presentation.model.MyInfo;
import com.drabenex.preguntados.classic.newgame.presentation.model.Opponent;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewGameVersusView extends ConstraintLayout {
    /**
     * Mirrors the random flag of the opponent last passed to bindOpponent; true before any bind.
     */
    private boolean isRandom = true;

    public NewGameVersusView(Context context) {
        // Mask 6 defaults both attributeSet (null) and defStyleAttr (0).
        this(context, null, 0, 6, null);
    }

    public NewGameVersusView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attributes and defaults defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public NewGameVersusView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View.inflate(context, R.layout.view_new_game_versus, this);
        // One border width serves both avatars; the left border is white and the right aqua, both
        // set once at construction.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.size_5dp);
        ((AvatarView) findViewById(R.id.leftPlayer)).setBorderWidth(dimensionPixelSize);
        ((AvatarView) findViewById(R.id.leftPlayer)).setBorderColor(ContextCompat.getColor(context, R.color.white));
        ((AvatarView) findViewById(R.id.rightPlayer)).setBorderWidth(dimensionPixelSize);
        ((AvatarView) findViewById(R.id.rightPlayer)).setBorderColor(ContextCompat.getColor(context, R.color.aqua));
    }

    private final Bitmap captureView(View view) {
        // ARGB_8888 keeps transparency; createBitmap throws IllegalArgumentException when the view
        // has zero width or height, so this must run after layout.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkExpressionValueIsNotNull(createBitmap, "b");
        Canvas canvas = new Canvas(createBitmap);
        // Layout with unchanged bounds, then draw in the view's own coordinates so it fills the
        // bitmap from its top-left corner.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return createBitmap;
    }

    public final void bindMyInfo(MyInfo myInfo) {
        // Below, the avatar gets the Facebook id only when getShowFacebookPicture is true, else
        // null, together with the user name.
        Intrinsics.checkParameterIsNotNull(myInfo, "myInfo");
        ((AvatarView) findViewById(R.id.leftPlayer)).showAvatar(myInfo.getShowFacebookPicture() ? myInfo.getFacebookId() : null, myInfo.getUserName());
        TextView textView = (TextView) findViewById(R.id.leftName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "leftName");
        textView.setText(myInfo.getName());
        // With a frame resource the frame image is set and shown (0 is VISIBLE); without one it is
        // hidden with 8 (GONE).
        if (myInfo.getFrameResourceId() != null) {
            ((ImageView) findViewById(R.id.leftFrame)).setImageDrawable(AppCompatResources.getDrawable(getContext(), myInfo.getFrameResourceId().intValue()));
            ImageView imageView = (ImageView) findViewById(R.id.leftFrame);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "leftFrame");
            imageView.setVisibility(0);
            return;
        }
        ImageView imageView2 = (ImageView) findViewById(R.id.leftFrame);
        Intrinsics.checkExpressionValueIsNotNull(imageView2, "leftFrame");
        imageView2.setVisibility(8);
    }

    public final void bindOpponent(Opponent opponent) {
        Intrinsics.checkParameterIsNotNull(opponent, "opponent");
        ImageView imageView = (ImageView) findViewById(R.id.randomImage);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "randomImage");
        // Random shows the placeholder image (0 = VISIBLE); a real opponent sets it to 4
        // (INVISIBLE), which keeps its layout space.
        imageView.setVisibility(opponent.isRandom() ? 0 : 4);
        this.isRandom = opponent.isRandom();
        // The random branch only replaces the name and hides the right frame, leaving the right
        // avatar as it was last drawn.
        if (opponent.isRandom()) {
            TextView textView = (TextView) findViewById(R.id.rightName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "rightName");
            textView.setText(getContext().getString(R.string.button_random_opponent));
            ImageView imageView2 = (ImageView) findViewById(R.id.rightFrame);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "rightFrame");
            imageView2.setVisibility(8);
        } else {
            String str = null;
            // The Facebook id stays null unless the opponent shows the picture.
            if (opponent.getFacebookShowPicture()) {
                str = opponent.getFacebookId();
            }
            ((AvatarView) findViewById(R.id.rightPlayer)).showAvatar(str, opponent.getUsername());
            CharSequence facebookName;
            // The Facebook name is used only when shown and non-empty; null or empty falls back to
            // the username, e.g. showName true with an empty name gives the username.
            if (opponent.getFacebookShowName() && (facebookName = opponent.getFacebookName()) != null && facebookName.length() > 0) {
                TextView textView2 = (TextView) findViewById(R.id.rightName);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "rightName");
                textView2.setText(opponent.getFacebookName());
            } else {
                TextView textView2 = (TextView) findViewById(R.id.rightName);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "rightName");
                textView2.setText(opponent.getUsername());
            }
            // A null frame hides the right frame as GONE; otherwise the drawable is loaded and the
            // frame made visible.
            if (opponent.getFrameResourceId() == null) {
                ImageView imageView2 = (ImageView) findViewById(R.id.rightFrame);
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "rightFrame");
                imageView2.setVisibility(8);
            } else {
                ((ImageView) findViewById(R.id.rightFrame)).setImageDrawable(AppCompatResources.getDrawable(getContext(), opponent.getFrameResourceId()));
                ImageView imageView2 = (ImageView) findViewById(R.id.rightFrame);
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "rightFrame");
                imageView2.setVisibility(0);
            }
        }
    }

    public final ViewPositionInfo getViewPositions() {
        // Each array receives x at index 0 and y at index 1 from getLocationOnScreen.
        int[] iArr = new int[2];
        int[] iArr2 = new int[2];
        int[] iArr3 = new int[2];
        ((ImageView) findViewById(R.id.versusView)).getLocationOnScreen(iArr);
        ((AvatarView) findViewById(R.id.leftPlayer)).getLocationOnScreen(iArr2);
        ((AvatarView) findViewById(R.id.rightPlayer)).getLocationOnScreen(iArr3);
        // VS centre on screen is left plus half width, top plus half height; e.g. left 300, width
        // 120, top 500, height 80 gives (360, 540).
        Pair pair = TuplesKt.to(Integer.valueOf(ArraysKt.first(iArr) + (((ImageView) findViewById(R.id.versusView)).getWidth() / 2)), Integer.valueOf(ArraysKt.last(iArr) + (((ImageView) findViewById(R.id.versusView)).getHeight() / 2)));
        // The left avatar uses its top-left corner, not its centre.
        Pair pair2 = TuplesKt.to(Integer.valueOf(ArraysKt.first(iArr2)), Integer.valueOf(ArraysKt.last(iArr2)));
        // The right avatar uses its horizontal centre and top edge; e.g. x 600, width 100, y 200
        // gives (650, 200).
        Pair pair3 = TuplesKt.to(Integer.valueOf(ArraysKt.first(iArr3) + (((AvatarView) findViewById(R.id.rightPlayer)).getWidth() / 2)), Integer.valueOf(ArraysKt.last(iArr3)));
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.leftPlayerContainer);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "leftPlayerContainer");
        // Four snapshots follow, in the order the ViewPositionInfo constructor takes them: left
        // container, left name, right container, right name.
        Bitmap captureView = captureView(constraintLayout);
        TextView textView = (TextView) findViewById(R.id.leftName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "leftName");
        Bitmap captureView2 = captureView(textView);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewById(R.id.rightPlayerContainer);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout2, "rightPlayerContainer");
        Bitmap captureView3 = captureView(constraintLayout2);
        TextView textView2 = (TextView) findViewById(R.id.rightName);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "rightName");
        return new ViewPositionInfo(pair, pair2, pair3, captureView, captureView2, captureView3, captureView(textView2));
    }

    public final void hideLeftAvatar(boolean hide) {
        int visibility;
        // Hiding uses 4 (INVISIBLE) so the container and name keep their space; 0 restores them.
        if (hide) {
            visibility = 4;
        } else {
            visibility = 0;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.leftPlayerContainer);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "leftPlayerContainer");
        constraintLayout.setVisibility(visibility);
        TextView textView = (TextView) findViewById(R.id.leftName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "leftName");
        textView.setVisibility(visibility);
    }

    /**
     * Mirror of hideLeftAvatar for the right container and name.
     */
    public final void hideRightAvatar(boolean hide) {
        int visibility;
        if (hide) {
            visibility = 4;
        } else {
            visibility = 0;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.rightPlayerContainer);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "rightPlayerContainer");
        constraintLayout.setVisibility(visibility);
        TextView textView = (TextView) findViewById(R.id.rightName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "rightName");
        textView.setVisibility(visibility);
    }

    public final void hideVS(boolean hide) {
        ImageView imageView = (ImageView) findViewById(R.id.versusView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "versusView");
        // 4 (INVISIBLE) when hidden, 0 (VISIBLE) otherwise.
        imageView.setVisibility(hide ? 4 : 0);
    }

    /**
     * Bit 2 of defaultsMask swaps attributeSet for null and bit 4 swaps defStyleAttr for 0; e.g.
     * mask 6 yields (context, null, 0).
     */
    public NewGameVersusView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
