package com.drabenex.preguntados.ui.dashboard.modes.v4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import com.drabenex.preguntados.pro.R;

/**
 * Base of the v4 dashboard mode buttons: an icon, a title and a count badge from
 * game_mode_button_layout_v4 (subclasses may inflate another layout with the same ids).
 */
public class GameModeButton extends FrameLayout {

    public GameModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public void inflateView(Context context) {
        inflate(context, R.layout.game_mode_button_layout_v4, this);
    }

    public final void setButtonTitle(String title) {
        ((TextView) findViewById(R.id.game_mode_button_title)).setText(title);
    }

    /**
     * A null drawable keeps the icon from the layout.
     */
    public void setButtonIcon(Drawable drawable) {
        if (drawable != null) {
            ((ImageView) findViewById(R.id.buttonImageView)).setImageDrawable(drawable);
        }
    }

    public final void hideBadge() {
        findViewById(R.id.notification_view).setVisibility(View.GONE);
    }

    public final void showBadge() {
        findViewById(R.id.notification_view).setVisibility(View.VISIBLE);
    }

    /**
     * Only a positive count shows the badge, with the count as its text.
     */
    public final void showBadge(int number) {
        if (number > 0) {
            ((TextView) findViewById(R.id.badge_text)).setText(String.valueOf(number));
            showBadge();
        } else {
            hideBadge();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    private HashMap cachedViews;
}
