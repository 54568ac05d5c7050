/*
 * Custom layout that shows a frame image over a user avatar, together with a placeholder image and
 * a level label, all inflated from one layout into this view. The two constructors that take
 * attributes copy border width and color onto both the avatar and the placeholder, and take the
 * placeholder drawable from this view's own attributes. display draws the avatar from a view
 * model, then shows or hides the frame depending on whether a frame resource is present. Showing a
 * frame also resets the avatar's border width to zero.
 */
package com.drabenex.preguntados.frames.presentation.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.avatar.presentation.AvatarView;
import com.drabenex.preguntados.frames.presentation.avatar.model.AvatarSource;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;
import com.drabenex.tools.widget.CustomFontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFrameView extends ConstraintLayout {

    private ImageView frameImageView;
    private CircleImageView avatarPlaceHolderImageView;
    private AvatarView avatarView;
    private CustomFontTextView playerLevel;

    public ProfileFrameView(Context context) {
        super(context);
        initViews(context);
    }

    public ProfileFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyStyledAttributes(attrs);
    }

    public ProfileFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyStyledAttributes(attrs);
    }

    private void applyStyledAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Unset attributes fall back to 0, giving both views a zero-width border with color 0.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedView);
            avatarView.setBorderWidth(typedArray.getDimensionPixelSize(5, 0));
            avatarView.setBorderColor(typedArray.getColor(4, 0));
            avatarPlaceHolderImageView.setBorderWidth(typedArray.getDimensionPixelSize(5, 0));
            avatarPlaceHolderImageView.setBorderColor(typedArray.getColor(4, 0));
            // Each TypedArray is recycled before the next is obtained, returning it to the shared
            // pool.
            typedArray.recycle();

            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProfileFrameView);
            // getDrawable returns null when the attribute is unset, which leaves the placeholder
            // with no image.
            avatarPlaceHolderImageView.setImageDrawable(typedArray.getDrawable(0));
            typedArray.recycle();
        }
    }

    private void initViews(Context context) {
        // Passing true attaches the inflated children to this view, so the lookups below search
        // this view's own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_avatar_frame, this, true);

        avatarView = view.findViewById(R.id.avatar_view);
        frameImageView = view.findViewById(R.id.frame_imageview);
        avatarPlaceHolderImageView = view.findViewById(R.id.avatar_view_placeholder);
        playerLevel = view.findViewById(R.id.player_level);
    }

    /**
     * Only the width is reset; the avatar keeps its border color and the placeholder keeps its
     * whole border.
     */
    private void resetAvatarBorder() {
        avatarView.setBorderWidth(0);
    }

    /**
     * Resets the avatar, placeholder and frame only; the level label and the avatar border stay as
     * they are.
     */
    public void clearImages() {
        avatarView.clearImage();
        hidePlaceHolder();
        hideFrame();
    }

    public void display(PlayerViewModel playerViewModel) {
        displayAvatar(playerViewModel.getUserPopulable());
        // An absent frame resource hides any frame left by an earlier call, so a reused view does
        // not keep a stale frame.
        playerViewModel.getFrameResourceId().ifPresentOrElse(this::displayFrame, this::hideFrame);
    }

    public void displayAvatar(IUserPopulable user) {
        // The placeholder is hidden whenever an avatar is displayed and returns only through
        // showPlaceHolder.
        avatarPlaceHolderImageView.setVisibility(GONE);
        avatarView.displayUserAvatarImage(user.getId(), user.getName(), user.getFacebookId(), user.isFbShowPicture());
    }

    public void showAvatar(AvatarSource source) {
        // AvatarSource is passed where an IUserPopulable is expected, so it must implement that
        // interface.
        displayAvatar(source);
    }

    @Deprecated
    public void displayAvatarWithFrame(IUserPopulable user, @DrawableRes int resId) {
        displayAvatar(user);
        displayFrame(resId);
    }

    public void displayFrame(@DrawableRes int resId) {
        frameImageView.setVisibility(VISIBLE);
        // VectorDrawableCompat.create returns null if the resource cannot be loaded as a vector,
        // which leaves the frame visible but empty.
        frameImageView.setImageDrawable(VectorDrawableCompat
                .create(getResources(), resId, null));
        resetAvatarBorder();
    }

    public void displayLevel(int level) {
        // The label is shown on the first call, and no method of this class hides it again.
        playerLevel.setVisibility(VISIBLE);
        playerLevel.setText(String.valueOf(level));
    }

    public void hideFrame() {
        frameImageView.setVisibility(GONE);
    }

    public void hidePlaceHolder() {
        avatarPlaceHolderImageView.setVisibility(GONE);
    }

    public void showFrame() {
        frameImageView.setVisibility(VISIBLE);
    }

    public void showPlaceHolder() {
        avatarPlaceHolderImageView.setVisibility(VISIBLE);
    }

}
