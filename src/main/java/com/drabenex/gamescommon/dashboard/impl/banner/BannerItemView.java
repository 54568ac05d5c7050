/*
 * A single banner page. It inflates the banner layout into itself, shows a banner's title, text
 * and bitmap, and forwards image taps and close-button taps to one Callbacks receiver. bind must
 * run before getBanner returns anything but null. Until setCallbacks is given a receiver, taps do
 * nothing.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.datasource.dto.BannerDto;
import com.drabenex.preguntados.banner.R;

public class BannerItemView extends RelativeLayout
{
	public interface Callbacks {
		void onClick(BannerItemView sender);
		void onClose(BannerItemView sender);
	};

	// views
	protected ImageView mBannerImage;
	protected TextView mBannerTitle;
	protected TextView mBannerDescription;
	protected View mBannerCloseButton;

	private Callbacks mCallbacks;
	/**
	 * The banner most recently passed to bind. Callbacks get it back through getBanner, since they
	 * only receive the view.
	 */
	private BannerDto mBannerItem;

	/*
	Required constructor(s).
	 */
	public BannerItemView(Context context)
	{
		super(context);
		initViews();
	}

	// region - init views ----------------------------------------------------------------------------------------------
	private void initViews()
	{
		RelativeLayout.inflate(getContext(), R.layout.dashboard_banner_view, this);
		// Fills the parent so that each page covers the whole pager area.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// find views
		mBannerImage = (ImageView) findViewById(R.id.banner_image);
		mBannerTitle = (TextView) findViewById(R.id.banner_title);
		mBannerDescription = (TextView) findViewById(R.id.banner_description);
		mBannerCloseButton = findViewById(R.id.banner_close_button);

		// Both taps go through onClose and onClick, which check for a receiver before forwarding.
		// A tap that lands before setCallbacks is simply dropped.
		mBannerCloseButton.setOnClickListener(view -> onClose());
		mBannerImage.setOnClickListener(view -> onClick());
	}

	// endregion

	public void bind(BannerDto banner, Bitmap bitmap) {
		mBannerItem = banner;

		mBannerTitle.setText(banner.getTitle());
		mBannerDescription.setText(banner.getText());

		// A null bitmap leaves the image empty, and the title and text are still shown.
		mBannerImage.setImageBitmap(bitmap);

		// Non-closeable banners hide the close button with GONE, so it takes up no layout space.
		if (banner.isCloseable()) {
			mBannerCloseButton.setVisibility(View.VISIBLE);
		} else {
			mBannerCloseButton.setVisibility(View.GONE);
		}
	}

	public BannerDto getBanner()
	{
		return mBannerItem;
	}

	public void onClick() {
		if (mCallbacks != null) {
			mCallbacks.onClick(this);
		}
	}

	public void onClose() {
		if (mCallbacks != null) {
			mCallbacks.onClose(this);
		}
	}

	public void setCallbacks(final Callbacks callbacks) {
		mCallbacks = callbacks;
	}
}
