/*
 * Binds a section header row: a title plus an optional action label that appears only when both
 * its text and a click listener were supplied.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SocialProfileSectionItem implements ISocialProfileItem {

	private CharSequence mSectionName;
	private CharSequence mActionName;
	private View.OnClickListener mListener;
	private int mSpan;

	/**
	 * Header without an action; the action view is hidden on bind.
	 */
	public SocialProfileSectionItem(CharSequence name, int span) {
		this(name, null, null, span);
	}

	public SocialProfileSectionItem(CharSequence name, CharSequence action, View.OnClickListener listener, int span) {
		mSectionName = name;
		mActionName = action;
		mListener = listener;
		mSpan = span;
	}

	@Override
	public int getItemViewType() {
		return SocialProfileItemType.SECTION_HEADER.ordinal();
	}

	@Override
	public int getSpanSize() {
		return mSpan;
	}

	@Override
	public void populate(RecyclerView.ViewHolder holder) {
		if (holder instanceof SocialProfileAdapter.SectionViewHolder) {
			SocialProfileAdapter.SectionViewHolder sectionViewHolder = (SocialProfileAdapter.SectionViewHolder)holder;
			sectionViewHolder.title.setText(mSectionName);

			// Both conditions are needed: text without a listener, or a listener with empty text,
			// hides the action. Setting GONE also clears an action left visible by a recycled
			// holder.
			if (!TextUtils.isEmpty(mActionName) && mListener != null) {
				sectionViewHolder.action.setText(mActionName);
				sectionViewHolder.action.setOnClickListener(mListener);
				sectionViewHolder.action.setVisibility(View.VISIBLE);
			} else {
				sectionViewHolder.action.setVisibility(View.GONE);
			}

		}
	}

}
