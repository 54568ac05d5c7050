/*
 * Base view for dashboard game-mode buttons: it inflates one of two button layouts, chosen by a
 * feature toggle, and exposes setters for the title, icon, numeric badge, enabled state and icon
 * animation. Child views are reached through lazy id bindings, so each lookup happens on first use
 * after inflation. Subclasses set their own icon, title and click handling on top of this.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public class GameModeButton extends FrameLayout {


    /**
     * Property references for the four bound views, in the same order as the Lazy fields below,
     * each with its getter's signature.
     */
    static final KProperty[] delegates = {
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModeButton.class), "image", "getImage()Landroid/widget/ImageView;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModeButton.class), "title", "getTitle()Landroid/widget/TextView;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModeButton.class), "badgeView", "getBadgeView()Landroid/view/View;")),
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModeButton.class), "badgeText", "getBadgeText()Landroid/widget/TextView;"))
    };
    /**
     * Each Lazy computes its value only on the first getValue call, which here comes after the
     * constructor has inflated the layout.
     */
    private final Lazy imageView$delegate = UIBindingsKt.bind(this, R.id.buttonImageView);
    private final Lazy titleView$delegate = UIBindingsKt.bind(this, R.id.game_mode_button_title);
    private final Lazy badgeView$delegate = UIBindingsKt.bind(this, R.id.notification_view);
    private final Lazy badgeTextView$delegate = UIBindingsKt.bind(this, R.id.badge_text);

    public GameModeButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateView(context);
    }

    private final ImageView getImage()
    {
        return (ImageView) this.imageView$delegate.getValue();
    }

    private final TextView getTitle()
    {
        return (TextView) this.titleView$delegate.getValue();
    }

    private final View getBadgeView()
    {
        return (View) this.badgeView$delegate.getValue();
    }

    private final TextView getBadgeText()
    {
        return (TextView) this.badgeTextView$delegate.getValue();
    }

    public void inflateView(Context context)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attaches the inflated layout to this FrameLayout; the layout choice is made now, once,
        // so a later toggle change does not affect an existing button.
        inflate(context, getLayoutRes(), this);
    }

    public final void setButtonTitle(String title)
    {
        Intrinsics.checkParameterIsNotNull(title, "title");
        getTitle().setText((CharSequence) title);
    }

    public void setButtonIcon(Drawable drawable)
    {
        // A null drawable is ignored and the current icon stays.
        if (drawable != null) {
            getImage().setImageDrawable(drawable);
        }
    }

    public final void hideBadge()
    {
        getBadgeView().setVisibility(View.GONE);
    }

    public final void showBadge()
    {
        getBadgeView().setVisibility(View.VISIBLE);
    }

    public final void showBadge(int number)
    {
        // Positive counts show the number, for example 3 shows "3"; zero or a negative count hides
        // the badge, leaving its old text in place.
        if (number > 0) {
            getBadgeText().setText((CharSequence) String.valueOf(number));
            showBadge();
            return;
        }
        hideBadge();
    }

    /**
     * Starts the icon's animation, where the icon is an animated drawable.
     */
    public final void resumeAnimation()
    {
        Drawable icon = getImage().getDrawable();
        if (icon instanceof Animatable) {
            ((Animatable) icon).start();
        }
    }

    public final void pauseAnimation()
    {
        // Stops only an animated icon; a plain or missing drawable fails the instanceof check and
        // nothing happens.
        Drawable icon = getImage().getDrawable();
        if (icon instanceof Animatable) {
            ((Animatable) icon).stop();
        }
    }

    public final void enableButton()
    {
        setEnabled(true);
    }

    public final void disableButton()
    {
        setEnabled(false);
    }

    /**
     * Re-reads the button's state into its views: the title and icon follow its enabled state and
     * are drawn again with the values last set.
     */
    public void updateButton()
    {
        boolean enabled = isEnabled();
        // setEnabled on this FrameLayout does not pass down to its children, so enableButton and
        // disableButton need this call before the title and image look enabled or disabled.
        getTitle().setEnabled(enabled);
        getImage().setEnabled(enabled);
        invalidate();
    }

    private final int getLayoutRes()
    {
        return isDashboardV4Enabled() ? R.layout.game_mode_button_layout_v4 : R.layout.game_mode_button_layout_v3;
    }

    private final boolean isDashboardV4Enabled()
    {
        // Looks the toggle up synchronously: blockingGet waits on the calling thread, here the one
        // constructing the view, until the toggle service returns.
        return ToggleFactory.Companion.createFeatureToggleService().findToggle(Tags.IS_DASHBOARD_V4_ENABLED.getValue()).blockingGet().isEnabled();
    }

    public View _$_findCachedViewById(int i)
    {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        // A missing id stores null, which reads back as absent, so it is searched again on each
        // later call.
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache()
    {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private HashMap cachedViews;
}
