/*
 * Builds a small popup bubble from an inflated layout holding a text, a title and an arrow image,
 * and shows it next to the anchor view given at construction. Each show method measures the
 * content, creates a new PopupWindow sized to it, applies focus and touch settings through
 * initPopUp, places it from the anchor's window coordinates, then sets the arrow's left margin so
 * it points at the anchor. Text and title should be set before showing, since the size is measured
 * only inside the show call.
 */
package com.drabenex.gamescommon.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;

public class QuickActionWindow implements KeyEvent.Callback {

	View mView;
	//De este quien obtengo el contexto? de la vista no...
	private final Context mContext;
	private final LayoutInflater mInflater;
	PopupWindow popUp = null;
	RelativeLayout contentView;
	ImageView arrow;
	
	public static final int ARROW_LEFT = 0;
	public static final int ARROW_RIGHT = 1;
	public static final int ARROW_CENTER = 2;
	
	public void showAbove(int anchor) {
		showAbove(anchor, 0);
	}
	
	public void showAbove(int anchor, int xOffset) {
		showAbove(anchor, xOffset, false, true, true);
	}
	
	/**
	 * The bottom edge sits on the anchor's top edge because y is the anchor's top minus the popup
	 * height. For example, an anchor at (100, 500) and a 200x80 popup with xOffset 0 give a popup
	 * at (100, 420). The outsideTouchable set just below is overwritten by initPopUp.
	 */
	public void showAbove(int anchor, int xOffset, boolean focusable, boolean touchable, boolean outsideTouchable) {
		int yOffset = 0;
        // A measure spec of 0 is UNSPECIFIED, so the content reports its natural wrap-content
        // size.
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();

        int[] location = new int[2];
        this.mView.getLocationInWindow(location);
        popUp = new PopupWindow(this.contentView, width, height);
        popUp.setOutsideTouchable(false);
        initPopUp(focusable, touchable, outsideTouchable);
        popUp.showAtLocation(this.mView, Gravity.NO_GRAVITY, location[0] + xOffset, location[1] - popUp.getHeight() + yOffset);
        float left_arrow_padding = mContext.getResources().getDimension(R.dimen.quick_action_arrow_left_padding);
        float right_arrow_padding = mContext.getResources().getDimension(R.dimen.quick_action_arrow_right_padding);
        
        int xPosFromLeft;
        // xPosFromLeft is the arrow's centre measured from the popup's left edge. Anchor values
        // outside the three constants fall to the default, half the anchor width (a 60 px anchor
        // gives 30).
        switch (anchor) {
        case ARROW_LEFT:
        	xPosFromLeft = (int) (left_arrow_padding);
			break;
        case ARROW_RIGHT:
        	xPosFromLeft = (int) (width - right_arrow_padding);
			break;
		case ARROW_CENTER:
			mView.getWidth();
			xPosFromLeft = width/2;
			break;

		default:
			xPosFromLeft = mView.getWidth()/2;
			break;
		}
        positionArrow(xPosFromLeft);
	}
	

	/**
     * Initializes the popup's focus, touch and background settings
     */
	public void initPopUp() {
		initPopUp(false, true, true);
    }
	
	public void initPopUp(boolean focusable, boolean touchable, boolean outsideTouchable) {
		this.popUp.setFocusable(focusable);
		this.popUp.setTouchable(touchable);
	    this.popUp.setOutsideTouchable(outsideTouchable);
	    this.popUp.setBackgroundDrawable(new ColorDrawable(0));
    }
	
	
	
	/**
	 * The context must be an Activity, or the cast throws. The layout is inflated with no parent,
	 * so its layout params are set here by hand.
	 */
	public QuickActionWindow(Context context, View anchor) {
		mView = anchor;
		mContext = context;
        mInflater = ((Activity) context).getLayoutInflater();
        contentView = (RelativeLayout)mInflater.inflate(R.layout.common_quick_action, null);
        arrow = (android.widget.ImageView) contentView.findViewById(R.id.quick_action_arrow);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(layoutParams);
	}
	
	/**
	 * Subtracts half the arrow drawable's intrinsic width so the arrow's centre lands on xPos. For
	 * example, xPos 30 with a 20 px drawable gives a left margin of 20. The arrow's params must be
	 * margin params.
	 */
	public final void positionArrow(int xPos) {
		int widthOffset = arrow.getDrawable().getIntrinsicWidth()/2;
		int xPosFromLeft = xPos - widthOffset;
		((ViewGroup.MarginLayoutParams) arrow.getLayoutParams()).leftMargin = xPosFromLeft;
	}
	
	/**
	 * The same string becomes the content description, so accessibility services read the visible
	 * text.
	 */
	public void addText(String text) {
        TextView t = (TextView) contentView.findViewById(R.id.quick_action_text);
		t.setText(text);
		t.setTypeface(null, Typeface.BOLD);
		t.setContentDescription(text);
     }
	
	

	public void addTitle(String text) {
		TextView t = (TextView) contentView.findViewById(R.id.quick_action_title);
		t.setText(text);
	}

	/**
	 * Uses the display density and truncates. For example, 10 dp at density 1.5 gives 15 px.
	 */
	public int dipsToPixels(int dips) {
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, mContext.getResources().getDisplayMetrics());
	}	
	
	

	/**
	 * Clearing the reference makes repeated calls do nothing.
	 */
	public void dismiss() {
		if (popUp != null) {
			popUp.dismiss();
			popUp = null;
		}
	}

	public void hideTitle() {
		TextView t = (TextView) contentView.findViewById(R.id.quick_action_title);
		t.setVisibility(View.GONE);		
	}

	/**
	 * Each callback returns false, so no key event is reported as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
	
	/**
	 * Aligns the popup's right edge 10 px past the anchor's right edge. The arrow goes at width -
	 * anchorWidth/2 - 10, which is the anchor's centre in popup coordinates: (left + aw/2) - (left
	 * + aw - width + 10).
	 */
	public void showAtLeft() {
        
        int yOffset = 0;

        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();

        int[] location = new int[2];
        this.mView.getLocationInWindow(location);
        popUp = new PopupWindow(this.contentView, width, height);
        initPopUp();
        popUp.showAtLocation(this.mView, Gravity.NO_GRAVITY, location[0] + mView.getWidth() - popUp.getWidth() + 10, location[1] - height + yOffset);

        positionArrow(width - this.mView.getWidth()/2 - 10);
    }

    /**
     * Places the popup's top-left corner on the anchor's top-left corner, so it overlaps the
     * anchor. The arrow sits over the anchor's centre.
     */
    public void showAtRight() {
        int yOffset = 0;

        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();

        int[] location = new int[2];
        this.mView.getLocationInWindow(location);
        popUp = new PopupWindow(this.contentView, width, height);
        initPopUp();
        popUp.showAtLocation(this.mView, Gravity.NO_GRAVITY, location[0] , location[1] + yOffset);

        positionArrow(this.mView.getWidth()/2);
    }
}
