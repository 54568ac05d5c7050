/*
 * A frame layout that inflates a fixed layout into itself and then exposes setters for a title, an
 * icon and the visibility of a notification badge. The three child views are held as Lazy values
 * and are resolved only when a getter first reads them. That lookup works only because the
 * constructor has already inflated the children into this layout.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class GameModeButton extends FrameLayout {

    private final Lazy imageView = UIBindingsKt.bind(this, R.id.buttonImageView);
    private final Lazy titleView = UIBindingsKt.bind(this, R.id.game_mode_button_title);
    private final Lazy badgeView = UIBindingsKt.bind(this, R.id.notification_view);

    public GameModeButton(Context context) {
        this(context, null);
    }

    public GameModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflateLayout is public and not final, so a subclass override runs here, during
        // construction, before that subclass's own fields are initialized.
        inflateLayout(context);
    }

    public void inflateLayout(Context context) {
        inflate(context, R.layout.game_mode_button_layout, this);
    }

    public final void setButtonTitle(String title) {
        getTitle().setText(title);
    }

    /**
     * A null drawable is ignored, which leaves the current icon in place rather than clearing it.
     */
    public void setButtonIcon(Drawable bitmap) {
        if (bitmap != null) {
            getImage().setImageDrawable(bitmap);
        }
    }

    public final void hideBadge() {
        // GONE takes the badge out of layout as well as hiding it, so the space it used is freed;
        // showBadge restores it with VISIBLE.
        getBadgeView().setVisibility(GONE);
    }

    public final void showBadge() {
        getBadgeView().setVisibility(VISIBLE);
    }

    private View getBadgeView() {
        return (View) badgeView.getValue();
    }

    private ImageView getImage() {
        return (ImageView) imageView.getValue();
    }

    private CustomFontTextView getTitle() {
        return (CustomFontTextView) titleView.getValue();
    }

    // Property metadata for the lazily bound views.
    static final KProperty[] delegatedProperties = {((KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModeButton.class), "image", "getImage()Landroid/widget/ImageView;"))), ((KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModeButton.class), "title", "getTitle()Lcom/drabenex/tools/widget/CustomFontTextView;"))), ((KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GameModeButton.class), "badgeView", "getBadgeView()Landroid/view/View;")))};
}
