/*
 * Dashboard banner carousel: a view pager of banner pages with a dot indicator, advancing every
 * five seconds when there are two or more pages. displayBanners fills the adapter and resumes at
 * the last page seen. That page is kept in a static field, so it carries over to other instances
 * until clear resets it. A tap runs the banner's action through an optional provider. A close
 * removes the current page, persists a close count and date per user and banner, and tells a
 * listener once no pages remain. Taps and closes are also reported as analytics events.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.dashboard.impl.banner.filter.BannerClosedInfo;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.BannerDto;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.banner.R;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.utils.ServerUtils;
import com.drabenex.tools.widget.pageindicator.CirclePageIndicator;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class BannerSlideShow extends RelativeLayout implements ViewPager.OnPageChangeListener, BannerItemView.Callbacks
{
	/**
	 * Set by the AndroidAnnotations bean (BannerSlideShow_) when it builds this class.
	 */
	protected DtoPersistanceManager dtoPersistanceManager;
	protected CredentialsManager credentialsManager;
	protected AnalyticsLogger analyticsLogger;

	public interface BannerSlideShowListener
	{
		void onNoBannersToShow();
	}

	/**
	 * Auto-slide interval in milliseconds.
	 */
	private final static int sBannerAutoSlideDuration = 5000;
	private BannerPageAdapter mPageAdapter;
	/**
	 * Kept so that setOnInterceptTouchListener can reach the pager whether it runs before or after
	 * the pager exists. initViews also applies it if it is already set.
	 */
	BannerAutoScrollViewPager.OnInterceptTouchEventListener mOnInterceptTouchListener;
	/**
	 * True only after startAutoSlide actually started scrolling, which needs two or more pages.
	 * stopAutoSlide clears it.
	 */
	private boolean mIsSliding;
	private BannerSlideShowListener mOnNoBannersToShowListener;
	private CredentialsManager mCredentialManager;
	private DtoPersistanceManager mDtoPersistanceManager;
	private BannerActionProvider mBannerActionProvider;

	protected CirclePageIndicator mPageIndicator;
	protected BannerAutoScrollViewPager mViewPager;

	public BannerSlideShow(Context context)
	{
		super(context);
		initViews();
	}

	public BannerSlideShow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	// region - Init Views ----------------------------------------------------------------------------------------------
	private void initViews()
	{
		RelativeLayout.inflate(getContext(), R.layout.dashboard_banner_pager, this);
		// Fetched here, apart from the bean-injected fields above. onClose uses these references.
		mCredentialManager = CredentialsManager.getInstance();
		mDtoPersistanceManager = DtoPersistanceManager.getInstance();

		// views
		mViewPager = (BannerAutoScrollViewPager) findViewById(R.id.banner_view_pager);
		mPageIndicator = (CirclePageIndicator) findViewById(R.id.banner_page_indicator);

		mPageAdapter = new BannerPageAdapter(getContext());
		mViewPager.setAdapter(mPageAdapter);
		// Page-change events are taken from the indicator rather than registered on the pager
		// directly.
		mPageIndicator.setOnPageChangeListener(this);

		if(mOnInterceptTouchListener != null) {
			mViewPager.setOnInterceptTouchListener(mOnInterceptTouchListener);
		}
	}

	// endregion

	/**
	 * The bean's hook once its views are bound: they are set up in the constructor, so only the
	 * indicator's visibility is brought up to date.
	 */
	protected void afterViews()
	{
		updateIndicatorVisibility();
	}

	private void updateIndicatorVisibility()
	{
		// The indicator is shown and linked to the pager only when there are two or more pages.
		// With 0 or 1 page it is hidden.
		if (mPageAdapter.getCount() > 1)
		{
			mPageIndicator.setVisibility(View.VISIBLE);
			mPageIndicator.setViewPager(mViewPager);
		}
		else
		{
			mPageIndicator.setVisibility(View.GONE);
		}
	}

	// region - Tracking ------------------------------------------------------------------------------------------------
	private static long sTrackedBannerFirstShowId = -1;
	// endregion

	// region - Exposed functions --------------------------------------------------------------------------------------
	public void clear()
	{
		stopAutoSlide();
		sTrackedBannerFirstShowId = -1;
		// Resets the shared page so that the next displayBanners starts at page 0.
		sLastPage = 0;
		mPageAdapter.removeAllBanners();
		updateIndicatorVisibility();
	}

	/**
	 * Static last selected page, shared by every instance so a new slideshow resumes where the
	 * last one stopped. onPageSelected, removePage and clear update it.
	 */
	private static int sLastPage = 0;

	public void displayBanners(final ListBannerItem banner)
	{
		mViewPager.isManualSlide = false;

		mPageAdapter.addBanners(banner, this);
		updateIndicatorVisibility();
		// ViewPager clamps an out-of-range page to the last one. For example, sLastPage 4 with 3
		// banners lands on page 2, which is why the banner is read at getCurrentItem and not at
		// sLastPage.
		mViewPager.setCurrentItem(sLastPage);

		BannerDto firstBanner = banner.getBanners().get(mViewPager.getCurrentItem());
		if (firstBanner != null)
		{
			if (sTrackedBannerFirstShowId <= 0 || sTrackedBannerFirstShowId != firstBanner.getId())
			{

				sTrackedBannerFirstShowId = firstBanner.getId();
			}
		}
		// Only starts when at least two pages are present.
		startAutoSlide();
	}

	public boolean isSliding()
	{
		return mIsSliding;
	}

	@Override
	public void onClick(BannerItemView sender)
	{
		// Without a provider, a tap does nothing but the analytics event.
		if(mBannerActionProvider != null) {
			mBannerActionProvider.executeBannerAction(sender.getBanner());
		}
		UserInfoAnalytics.trackCustomEvent(getContext(), CommonUserInfoKeys.BANNER_LOCO_TAP);
	}

	@Override
	public void onClose(BannerItemView sender)
	{
		// Closes the current page. The close button is tapped on the visible page, which is the
		// view pager's current item.
		removePage(mViewPager.getCurrentItem());

		// Close info is stored per user and banner id. The first close creates it, and each close
		// adds 1 to the count and stamps the server's current time, so a third close stores a
		// count of 3.
		BannerClosedInfo closed = mDtoPersistanceManager.getDtoIfPresent(BannerClosedInfo.generateDtoKey(mCredentialManager.getUserId(), sender.getBanner().getId()), BannerClosedInfo.class);
		if (closed == null)
		{
			closed = new BannerClosedInfo(mCredentialManager.getUserId(), sender.getBanner().getId());
		}

		closed.setCloseCount(closed.getCloseCount() + 1);
		closed.setLastCloseDate(ServerUtils.getServerTimeNow(getContext()));

		mDtoPersistanceManager.persistDto(closed.getDtoKey(), closed);

		// This is checked after removePage, so it fires when the page just closed was the last one
		// left.
		if (mPageAdapter.getCount() == 0)
		{
			if (mOnNoBannersToShowListener != null)
			{
				mOnNoBannersToShowListener.onNoBannersToShow();
			}
			else
			{
				Log.w("BannerSlideShow", "OnNoBannersToShowListener not instantiated");
			}
		}

		updateIndicatorVisibility();
		UserInfoAnalytics.trackCustomEvent(getContext(), CommonUserInfoKeys.BANNER_LOCO_CLOSE);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		stopAutoSlide();
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		// Only clears the pager's manual-slide flag. The new position is remembered in either
		// case.
		if (mViewPager.isManualSlide)
		{
			mViewPager.isManualSlide = false;
		}
		sLastPage = position;
	}

	/**
	 * Removes a given page index. If it's the currentItem. then it will make the adjustments to the current page.
	 */
	public void removePage(int itemIndex)
	{
		int currentItem = mViewPager.getCurrentItem();

		// When the visible page is removed and others remain, the pager first moves to a
		// neighbour. From the last page it goes back one, so closing page 2 of 3 shows page 1.
		// From page 0 it goes to page 1. A middle page is removed in place, and the page after it
		// takes its index.
		if (itemIndex == currentItem && mPageAdapter.getCount() > 1)
		{
			if (itemIndex == mPageAdapter.getCount() - 1)
			{
				mViewPager.setCurrentItem(itemIndex - 1);
				sLastPage = itemIndex - 1;
			}
			else if (itemIndex == 0)
			{
				mViewPager.setCurrentItem(1);
				sLastPage = 1;
			}
		}

		mPageAdapter.removeBanner(itemIndex);
	}

	public void setBannerActionProvider(BannerActionProvider bannerActionProvider)
	{
		mBannerActionProvider = bannerActionProvider;
	}

	public void setBannerOnTouchListener(OnTouchListener listener)
	{
		// A plain touch listener on the pager itself, separate from the intercept listener.
		mViewPager.setOnTouchListener(listener);
	}

	public void setOnInterceptTouchListener(final BannerAutoScrollViewPager.OnInterceptTouchEventListener listener)
	{
		mOnInterceptTouchListener = listener;
		if(mViewPager != null) {
			mViewPager.setOnInterceptTouchListener(mOnInterceptTouchListener);
		}
	}

	public void setOnNoBannersToShowListener(BannerSlideShowListener listener)
	{
		mOnNoBannersToShowListener = listener;
	}

	public void startAutoSlide()
	{
		// With 0 or 1 page nothing starts, and mIsSliding keeps its previous value.
		if (mPageAdapter.getCount() > 1)
		{
			mIsSliding = true;
			mViewPager.setInterval(sBannerAutoSlideDuration);
			mViewPager.startAutoScroll();
		}
	}

	public void stopAutoSlide()
	{
		// Always clears the flag and stops the pager, even if sliding never started. clear and
		// onDetachedFromWindow both call it.
		mIsSliding = false;
		mViewPager.stopAutoScroll();
	}
}
