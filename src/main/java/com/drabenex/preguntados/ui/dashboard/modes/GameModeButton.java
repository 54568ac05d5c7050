/*
 * Base dashboard game-mode button: a FrameLayout that inflates a shared layout holding an image, a
 * title and a notification badge, and offers setters for the icon and title and for badge
 * visibility. The child views are reached through lazy bind delegates, so each is looked up on
 * first use rather than at construction.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.tools.widget.CustomFontTextView;

public class GameModeButton extends FrameLayout {

	private final kotlin.Lazy imageDelegate;
	private final kotlin.Lazy titleDelegate;
	private final kotlin.Lazy badgeDelegate;

	public GameModeButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The delegates are created before inflateLayout runs, but they resolve only on the first
		// getValue, and by then the inflated children exist.
		imageDelegate = UIBindingsKt.bind(this, R.id.buttonImageView);
		titleDelegate = UIBindingsKt.bind(this, R.id.game_mode_button_title);
		badgeDelegate = UIBindingsKt.bind(this, R.id.notification_view);

		inflateLayout(context);
	}

	/**
	 * A subclass that overrides this to use another layout must still provide the three ids bound
	 * above, or the getters will not find their views.
	 */
	public void inflateLayout(Context context) {
		inflate(context, R.layout.game_mode_button_layout, this);
	}

	public final void setButtonTitle(String title) {
		getTitle().setText((CharSequence) title);
	}

	public void setButtonIcon(Drawable drawable) {
		// A null drawable, which ContextCompat.getDrawable can return, is skipped and the current
		// image is kept.
		if (drawable != null) {
			getImage().setImageDrawable(drawable);
		}
	}

	public final void hideBadge() {
		getBadgeView().setVisibility(GONE);
	}

	public final void showBadge() {
		getBadgeView().setVisibility(VISIBLE);
	}

	private final View getBadgeView() {
		kotlin.Lazy delegate = this.badgeDelegate;
		return (View) delegate.getValue();
	}

	private final ImageView getImage() {
		kotlin.Lazy delegate = this.imageDelegate;
		return (ImageView) delegate.getValue();
	}

	private final CustomFontTextView getTitle() {
		kotlin.Lazy delegate = this.titleDelegate;
		return (CustomFontTextView) delegate.getValue();
	}
}
