/*
 * A layout view that pairs an avatar picture with a frame image. Each constructor inflates the
 * same layout into this view and caches its two children. setAvatarWithFrame then fills both
 * children in one call.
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

public class AvatarFrameView extends PercentRelativeLayout {

    private AvatarView avatarView;
    private ImageView frameImageView;

    public AvatarFrameView(Context context) {
        super(context);
        initViews(context);
    }

    public AvatarFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AvatarFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this view as the root with attachToRoot true makes the layout's views children
        // of this view. Each findViewById below therefore searches inside this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_avatar_frame, this, true);

        avatarView = (AvatarView) view.findViewById(R.id.avatar_view);
        frameImageView = (ImageView) view.findViewById(R.id.frame_imageview);

    }

    /**
     * The frame argument is a drawable resource id. ContextCompat.getDrawable throws
     * Resources.NotFoundException if the id is not a valid drawable.
     */
    public void setAvatarWithFrame(AvatarUser avatarImage, int frame){
        avatarView.displayAvatar(avatarImage);
        frameImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), frame));
    }

}
