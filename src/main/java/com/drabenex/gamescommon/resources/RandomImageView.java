/*
 * Image view that shows one drawable picked at random from a numbered set. The set is named by a
 * prefix and a count.
 */
package com.drabenex.gamescommon.resources;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drabenex.gamescommon.R;

import java.util.Random;

public class RandomImageView extends AppCompatImageView {

	private String mResourcesPrefix;
	private int mResourcesTotal;
	
	public RandomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context, attrs);
	}

	public RandomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context, attrs);
	}
	
	/**
	 * The count is read from PlayerTileView's styleable under eterResourcesTotal and is 0 when the
	 * attribute is absent.
	 */
	private void readResourcesTotal(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayerTileView);
      
		// Leemos el número de recurso al principio
		mResourcesTotal = a.getInt(R.styleable.PlayerTileView_eterResourcesTotal, 0);
			
        a.recycle();  	
	}

	public final void init(Context context, AttributeSet attrs) {
		readResourcesTotal(context, attrs);
		
		if (!TextUtils.isEmpty(mResourcesPrefix)) {			
			showRandomImage();
		}
	}

	public void setPrefix(String prefix) {
		mResourcesPrefix = prefix;
	}
	
	public void showRandomImage() {
		// nextInt(total)+1 yields 1 to total, so with prefix p and total 3 the name is p1, p2 or
		// p3. A total of 0 makes nextInt throw, and a null prefix gives names starting with
		// "null", so set both first.
		int random = new Random().nextInt(mResourcesTotal)+1;
		
		String num = mResourcesPrefix+String.valueOf(random);
		// getIdentifier returns 0 when no drawable has that name.
		int id = getContext().getResources().getIdentifier(num, "drawable", getContext().getPackageName());
		setImageBitmap(BitmapFactory.decodeResource(getResources(), id));
	}
}
