/*
 * Shows a dropdown popup of language flags anchored under a given view, whose text and tag receive
 * the chosen language. The constructor inflates the content once and builds the adapter, handing
 * it this object so a row tap can call dismiss. Each show measures the content, sizes a new
 * PopupWindow from the display height below the anchor and shows it. The casts require an Activity
 * context and an anchor that is a CustomFontTextView.
 */
package com.drabenex.gamescommon.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.List;

public class LanguagesListLayout {
	
	/**
	 * Serves both as the position reference for the popup and as the text view the adapter writes
	 * into.
	 */
	View mView;
	
	private final Context mContext;
    private final LayoutInflater mInflater;
    RelativeLayout contentView;
    ListView listView;
    LanguagesAdapter adapter;
	/**
	 * Null while no popup is open; show creates a new window each time and dismiss resets this to
	 * null.
	 */
	PopupWindow popUp = null;
	
	public LanguagesListLayout(Context context,View v, List<Flag> p) {        
        mView = v;
        mContext = context;
        mInflater = ((Activity) mContext).getLayoutInflater();                
        
        // Inflated without a parent, so the layout params are set explicitly on the next line.
        contentView = (RelativeLayout) mInflater.inflate(R.layout.flags_list_layout, null);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));        
        
        listView = (ListView) contentView.findViewById(R.id.list_languages);        
        adapter = new LanguagesAdapter(this.mContext,p, (CustomFontTextView)v,this);
        listView.setAdapter(adapter);
    }
	
	public final boolean isKindleFire(){
		String m = android.os.Build.MANUFACTURER;
		String mo = android.os.Build.MODEL;
		
		// True only when both build strings match; the model matches either exactly or by its
		// prefix.
		return  m.equals("Amazon") && (mo.equals("Kindle Fire") || mo.startsWith("KF"));
	}
	
	public void dismiss(){
		// The null check makes repeated dismiss calls harmless.
		if (popUp != null)
		{             
			popUp.dismiss();
			
			popUp = null;
		}
	}
	
	public void initPopUp(){
		// The popup stays non-focusable while outside touches are enabled with a transparent
		// background drawable.
		popUp.setFocusable(false);
		popUp.setTouchable(true);
	    popUp.setOutsideTouchable(true);
	    popUp.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	public void show(){
		// UNSPECIFIED gives the content's natural height before it is attached to any window.
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int listHeight = contentView.getMeasuredHeight();        
        int[] location = new int[2];
        mView.getLocationInWindow(location);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        
        // Height is the space below the anchor: display 1280, anchor top 200 and anchor height 60
        // give 1280 - 200 - 60 = 1020; on the matched devices the anchor height is subtracted
        // twice, giving 960.
        if (isKindleFire())
        	popUp = new PopupWindow(contentView,WindowManager.LayoutParams.MATCH_PARENT,display.getHeight() - location[1] - (mView.getHeight() * 2), false);
        else
        	popUp = new PopupWindow(contentView,WindowManager.LayoutParams.MATCH_PARENT,display.getHeight() - location[1] - mView.getHeight(), false);        
        
        // Must run after popUp is assigned above, since it configures that instance.
        initPopUp(); 
        
        // With list height 400 and anchor top 200, y is 200 + 400 - 100 = 500; x sits 10 pixels
        // left of the anchor.
        popUp.showAtLocation(mView, Gravity.NO_GRAVITY, location[0]-10, (location[1] + listHeight) - (listHeight/4));
	}
}
