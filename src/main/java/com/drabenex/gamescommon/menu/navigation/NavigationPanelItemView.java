/*
 * Shows one navigation menu row. The constructors inflate the row layout into this RelativeLayout,
 * and loadData then copies an item's text, new sticker, counter and picture into the child views.
 * For a PROFILE item it builds an avatar URL from the stored credentials and loads it with Glide.
 * Otherwise it shows the item's icon resource, and a ViewSwitcher picks which of the two is
 * visible. preferences and credentials are not set here; NavigationPanelItemView_ injects them,
 * and the PROFILE path dereferences credentials.
 */
package com.drabenex.gamescommon.menu.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.user.UserUtils;
import com.drabenex.tools.widget.CustomFontTextView;

public class NavigationPanelItemView extends RelativeLayout {
    protected ImageView icon;
    protected ImageView avatar;
    protected ViewSwitcher iconSwitcher;
    protected CustomFontTextView text;
    protected TextView counter;
    protected View newItem;

    protected DrabenexGamesPreferences preferences;
    protected CredentialsManager credentials;

    public NavigationPanelItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateLayout();
    }

    public NavigationPanelItemView(Context context) {
        super(context);
        inflateLayout();
    }

    /**
     * Runs from both constructors, so the child fields are ready before any other method runs. A
     * missing id in the layout leaves its field null.
     */
    private void inflateLayout() {
        inflate(getContext(), R.layout.navigation_panel_item_layout, this);
        icon = findViewById(R.id.icon_item);
        avatar = findViewById(R.id.avatar);
        iconSwitcher = findViewById(R.id.icon_switcher);
        text = findViewById(R.id.text_item);
        counter = findViewById(R.id.counter_item);
        newItem = findViewById(R.id.new_item);
    }

    /**
     * Called by NavigationPanelItemView_ once inflation finishes, not from the constructors here.
     */
    protected void applyBackgroundStates() {
        setBackgroundResource(R.drawable.navigation_panel_item_states);
    }

    public void loadData(NavigationPanelItem navigationPanelItem) {
        text.setText(navigationPanelItem.getText());

        if (navigationPanelItem.newTextEnabled()) {
            newItem.setVisibility(View.VISIBLE);
        } else {
            newItem.setVisibility(View.GONE);
        }

        // A count of 0 hides the badge; any other value, including a negative one, is shown as
        // text.
        int counterValue = navigationPanelItem.getCounter();
        if(counterValue == 0) {
            counter.setVisibility(View.GONE);
        } else {
            counter.setText(String.valueOf(counterValue));
            counter.setVisibility(View.VISIBLE);
        }

        if(navigationPanelItem.getConfiguration().getType() == NavigationPanelItemType.PROFILE) {

            String url;

            // Prefer the user's photo, then the Facebook picture, else the plain icon
            if(!TextUtils.isEmpty(credentials.getPhotoUrl())) {
                // The requested size is the avatar view's current width in pixels, which is 0
                // before the view has been laid out.
                url = UserUtils.getUserPictureUrl(credentials.getPhotoUrl(), avatar.getWidth());
                setAvatar(navigationPanelItem, url);
            } else if(!TextUtils.isEmpty(credentials.getFacebookId())) {
                url = UserUtils.getFacebookImageUrl(credentials.getFacebookId(), avatar.getWidth());
                setAvatar(navigationPanelItem, url);
            } else {
                clearGlideTargetAndSetImageResource(navigationPanelItem);
            }

        } else {
            clearGlideTargetAndSetImageResource(navigationPanelItem);
        }

    }

    /**
     * The item's icon serves as both placeholder and error image, so a pending or failed download
     * still shows the menu icon. The switcher then moves to child index 1, the one used whenever
     * an avatar URL is loaded.
     */
    private void setAvatar(NavigationPanelItem navigationPanelItem, String url) {
        Glide.with(getContext()).load(url).apply(RequestOptions
                    .placeholderOf(navigationPanelItem.getIconResource())
                    .error(navigationPanelItem.getIconResource())
        ).into(avatar);

        iconSwitcher.setDisplayedChild(1);
    }

    /**
     * Cancels any Glide request on the icon view first, so a late result cannot replace the
     * resource set next. The switcher then moves to child index 0.
     */
    private void clearGlideTargetAndSetImageResource(NavigationPanelItem navigationPanelItem) {
        Glide.with(getContext()).clear(icon);
        icon.setImageResource(navigationPanelItem.getIconResource());
        iconSwitcher.setDisplayedChild(0);
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    /**
     * Changes only the icon view and does not move the switcher.
     */
    public void setImage(int image) {
        this.icon.setImageResource(image);
    }
}
