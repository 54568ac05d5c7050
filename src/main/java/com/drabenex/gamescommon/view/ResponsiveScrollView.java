/*
 * Extends ScrollView to report when scrolling comes to rest and to apply a pending scroll position
 * on the next layout. Calling startScrollerTask begins polling, and the polling task compares the
 * scroll offset across intervals and notifies the listener once it stays put. setScrollOnLayout
 * stores a target that onLayout applies once and then clears.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ResponsiveScrollView extends ScrollView{
	
	public interface OnScrollStoppedListener{
        void onScrollStopped();
    }
    
    private OnScrollStoppedListener onScrollStoppedListener;
    /**
     * Delay in milliseconds between polls, passed to postDelayed.
     */
    private int newCheck = 100;
    /**
     * scrollY seen at the previous poll, shared by startScrollerTask and the polling task.
     */
    private int initialPosition;
    private int onLayoutScrollX = 0;
    private int onLayoutScrollY = 0;
    
    public ResponsiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Polls every newCheck ms (100). The listener fires once scrollY has not changed over one
     * interval, and the polling then stops.
     */
    private Runnable scrollerTask = new Runnable(){
        public void run(){
            if(getScrollY() == initialPosition){
                if(onScrollStoppedListener!=null){
                    onScrollStoppedListener.onScrollStopped();
                }
            }else{
                initialPosition = getScrollY();
                postDelayed(scrollerTask, newCheck);
            }
        }
    };
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    	super.onLayout(changed, l, t, r, b);    	  
    	// Only positive values trigger, since (0, 0) is the cleared state; resetting after the
    	// scroll makes it one-shot, so later layouts do not snap back.
    	if (onLayoutScrollX > 0 || onLayoutScrollY > 0){    
    		ResponsiveScrollView.this.scrollTo(onLayoutScrollX, onLayoutScrollY);
    		this.setScrollOnLayout(0, 0);
    	} 
    }
    
    public void setOnScrollStoppedListener(OnScrollStoppedListener listener){
        onScrollStoppedListener = listener;
    }

    public void setScrollOnLayout(int x, int y){    	
    	this.onLayoutScrollX = x;
    	this.onLayoutScrollY = y;    	
    }
    
    /**
     * Each call restarts the polling chain, so only one runs at a time.
     */
    public void startScrollerTask(){
        initialPosition = getScrollY();
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, newCheck);
    }
}
