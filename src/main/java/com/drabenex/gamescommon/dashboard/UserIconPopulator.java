/*
 * Fills a two-child ViewSwitcher used as a user icon tile. Child 0 shows a photo loaded by Glide,
 * and child 1 is a default container. The entry points pick a source: a placeholder for a user
 * with id 0, the user's photo URL, or a profile picture URL built from a Facebook id.
 * loadIconImage then shows a waiting state on child 1 and flips to child 0 only when the image
 * arrives. If there is no URL or the load fails, the default image is shown. Whenever the default
 * container implements IDefaultIcon, drawing is delegated to it; otherwise a fixed drawable is set
 * as its background.
 */
package com.drabenex.gamescommon.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.R;

/**
 * Keeps no state, so one instance can serve many tiles. Every call expects the switcher to contain
 * R.id.tile_image_icon and R.id.tile_default views.
 */
@Deprecated
public class UserIconPopulator {

    public void displayIconImage(final ViewSwitcher switcher, final String facebookId, final String name) {
        loadFacebookIcon(switcher, facebookId, name);
    }

    private void loadFacebookIcon(final ViewSwitcher switcher, final String facebookId, final String name) {

        String imageUrl = null;
        if (!TextUtils.isEmpty(facebookId)) {
            String fbImageFormat = "https://graph.facebook.com/" + facebookId + "/picture?width=%s&height=%s";

            // The size follows the switcher's current width. For example, a width of 300 gives 250
            // and 800 gives 720. An unmeasured view of width 0 gets 120.
            String size = "120";
            if (switcher.getWidth() >= 720) {
                size = "720";
            } else if (switcher.getWidth() >= 250) {
                size = "250";
            }

            imageUrl = String.format(fbImageFormat, size, size);
        }

        // A null or empty id leaves imageUrl null, which makes loadIconImage show the default
        // image.
        loadIconImage(switcher, imageUrl, name);

    }

    private void loadPhotoUrlIcon(final ViewSwitcher switcher, final String photoUrl, final String name) {

        String imageUrl = null;
        if (!TextUtils.isEmpty(photoUrl)) {

            imageUrl = "";

            // A scheme is added only when the URL does not already start with "http". The suffix
            // then depends on width, so a photo "abc" on a 180-wide switcher becomes "abc_p.jpg"
            // after the prefix.
            if (!photoUrl.startsWith("http")) {
                imageUrl = "http://";
            }

            imageUrl += photoUrl;

            if (switcher.getWidth() > 200) {
                imageUrl += "_l";
            } else if (switcher.getWidth() > 160) {
                imageUrl += "_p";
            } else {
                imageUrl += "_t";
            }

            imageUrl += ".jpg";

        }

        loadIconImage(switcher, imageUrl, name);

    }

    private void loadIconImage(final ViewSwitcher switcher, final String imageUrl, final String name) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The waiting state stays on child 1 until the listener flips to child 0 on success or
            // to the default image on failure.
            showWaitingImage(switcher, name);

            final ImageView iconImage = (ImageView) switcher.findViewById(R.id.tile_image_icon);
            Glide.with(iconImage.getContext()).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    switcher.setDisplayedChild(0);
                    // Returning false from either callback lets Glide go on with its usual
                    // handling of the result.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showDefaultImage(switcher, name);
                    return false;
                }

            }).into(iconImage);
        } else {
            showDefaultImage(switcher, name);
        }
    }

    public void showDefaultImage(final ViewSwitcher switcher, final String name) {
        final ImageView iconImage = (ImageView) switcher.findViewById(R.id.tile_image_icon);
        // Cancels any load still pending for the image view, so a late result cannot switch the
        // tile back to child 0.
        Glide.with(iconImage.getContext()).clear(iconImage);
        switcher.setDisplayedChild(1);
        final View defaultContainer = switcher.findViewById(R.id.tile_default);
        if (defaultContainer instanceof IDefaultIcon) {
            ((IDefaultIcon) defaultContainer).loadUser(null, name);
        } else {
            showDefaultBackground(switcher);
        }
    }

    public void showWaitingImage(ViewSwitcher switcher, final String name) {
        switcher.setDisplayedChild(1);
        final View defaultContainer = switcher.findViewById(R.id.tile_default);
        if (defaultContainer instanceof IDefaultIcon) {
            ((IDefaultIcon) defaultContainer).loadWaitingUser(name);
        } else {
            showDefaultBackground(switcher);
        }
    }

    public void displayIconImage(final ViewSwitcher switcher, final IUserPopulable userPopulable) {
        displayIconImage(switcher, userPopulable, userPopulable.getName());
    }

    public void displayIconImage(final ViewSwitcher switcher, final IUserPopulable userPopulable, final String name) {
        // Id 0 takes priority over any photo or Facebook data. A photo URL comes before the
        // Facebook picture, which is used only when its id is non-empty and isFbShowPicture is
        // true; otherwise null is passed and the default image appears.
        if (userPopulable.getId() == 0) {
            showRandomUserImage(switcher);
        } else if (!TextUtils.isEmpty(userPopulable.getPhotoUrl())) {
            loadPhotoUrlIcon(switcher, userPopulable.getPhotoUrl(), name);
        } else {
            loadFacebookIcon(switcher, userPopulable.getFacebookId() != null && !TextUtils.isEmpty(userPopulable.getFacebookId()) && userPopulable.isFbShowPicture() ? userPopulable.getFacebookId() : null, name);
        }
    }

    private void showDefaultBackground(final ViewSwitcher switcher) {
        switcher.setDisplayedChild(1);
        final View defaultContainer = switcher.findViewById(R.id.tile_default);
        // The fallback for containers that do not implement IDefaultIcon.
        defaultContainer.setBackgroundDrawable(getDefaultDrawable(switcher.getContext()));
    }

    private void showRandomUserImage(final ViewSwitcher switcher) {
        final ImageView iconImage = (ImageView) switcher.findViewById(R.id.tile_image_icon);
        Glide.with(iconImage.getContext()).clear(iconImage);
        switcher.setDisplayedChild(1);
        final View defaultContainer = switcher.findViewById(R.id.tile_default);

        if (defaultContainer instanceof IDefaultIcon) {
            ((IDefaultIcon) defaultContainer).loadRandomUser();
        } else {
            showDefaultBackground(switcher);
        }
    }

    private Drawable getDefaultDrawable(final Context context) {
        return context.getResources().getDrawable(R.drawable.dashboard_item_default_icon);
    }

    /**
     * May be implemented by the R.id.tile_default view to draw its own random, named or waiting
     * placeholder instead of the fixed background.
     */
    public interface IDefaultIcon {
        void loadRandomUser();
        void loadUser(final String id, final String name);
        void loadWaitingUser(final String name);
    }

}
