/*
 * ViewPager adapter that owns one prebuilt BannerItemView per banner. addBanners builds all the
 * views up front, and the pager attaches and detaches them as it needs them. Removing a page drops
 * its view from the list. getItemPosition then reports POSITION_NONE for any view no longer held,
 * so notifyDataSetChanged makes the pager discard it.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.datasource.dto.BannerDto;

import java.util.ArrayList;
import java.util.List;

public class BannerPageAdapter extends PagerAdapter
{
	// models
	private List<BannerItemView> bannerViews = new ArrayList<BannerItemView>();

	private Context context;

	/*
	Required constructor(s).
	 */
	public BannerPageAdapter(Context context)
	{
		this.context = context;
	}

	// region - Helpers -------------------------------------------------------------------------------------------------
	private boolean isValidPosition(int position)
	{
		return position >= 0 && position < bannerViews.size();
	}

	// endregion

	// region - Exposed methods -----------------------------------------------------------------------------------------
	public void addBanners(final ListBannerItem bannerItem, BannerItemView.Callbacks callbacks)
	{
		// Replaces rather than appends: any earlier pages are dropped first. Each view's bitmap is
		// looked up by its banner's id, and every view shares the one callbacks receiver.
		bannerViews.clear();
		for(BannerDto banner : bannerItem.getBanners()) {
			BannerItemView view = new BannerItemView(context);
			view.bind(banner, bannerItem.getBitmaps().get(banner.getId()));
			view.setCallbacks(callbacks);
			bannerViews.add(view);
		}
		notifyDataSetChanged();
	}

	public void removeBanner(int position)
	{
		// Out-of-range positions are ignored, so the count and the pager stay unchanged.
		if (isValidPosition(position))
		{
			bannerViews.remove(position);
			notifyDataSetChanged();
		}
	}

	public void removeAllBanners()
	{
		bannerViews.clear();
		notifyDataSetChanged();
	}

	public BannerDto getBanner(int position)
	{
		// Unlike removeBanner, this has no range check, so an invalid position makes List.get
		// throw.
		return bannerViews.get(position).getBanner();
	}


	// endregion

	// region - Pager adapter functions ---------------------------------------------------------------------------------
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container)
	{
	}

	@Override
	public int getCount()
	{
		return bannerViews.size();
	}

	@Override
	public int getItemPosition(Object object)
	{
		// Views still held report their current index, which may have shifted after a removal.
		// Views that were removed report POSITION_NONE so the pager drops them.
		int index = bannerViews.indexOf(object);
		return index == -1 ? POSITION_NONE : index;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// The prebuilt view is reused, not created, so the same BannerItemView is added back each
		// time its page comes into range.
		BannerItemView itemView = bannerViews.get(position);
		((ViewPager) container).addView(itemView, 0);
		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Each page's key object is its view, so an identity comparison is enough.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	@Override
	public Parcelable saveState()
	{
		// No adapter state is saved, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public void startUpdate(View container)
	{
	}

	// endregion
}
