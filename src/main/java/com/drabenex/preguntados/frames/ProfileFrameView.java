/*
 * Shows a user avatar with a frame image drawn over it, both held in one inflated layout. Each
 * constructor inflates and caches the two child views, so setProfile can be called any time after
 * construction to fill them.
 */
package com.drabenex.preguntados.frames;

import android.content.Context;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.drabenex.gamescommon.AvatarUser;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.pro.R;

public class ProfileFrameView extends PercentRelativeLayout {

    private AvatarView avatarView;
    private ImageView frameImageView;

    public ProfileFrameView(Context context) {
        super(context);
        initViews(context);
    }

    public ProfileFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProfileFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * With attachToRoot true the inflated children are added to this layout and the returned view
     * is this layout, so the lookups search those new children.
     */
    private void initViews(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.view_avatar_frame, this, true);
        avatarView = (AvatarView) view.findViewById(R.id.avatar_view);
        frameImageView = (ImageView) view.findViewById(R.id.frame_imageview);
    }

    /**
     * The frame id must name a drawable resource, because it is loaded through ContextCompat and
     * not used as an image id directly.
     */
    public void setProfile(AvatarUser profile, int frameImageResId) {
        avatarView.displayAvatar(profile);
        frameImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), frameImageResId));
    }
}
