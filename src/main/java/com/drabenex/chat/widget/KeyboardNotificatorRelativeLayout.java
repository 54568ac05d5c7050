/*
 * Lets listeners learn when the soft keyboard appears or disappears by watching the height this
 * layout is offered during measurement. Each onMeasure compares the current height with the
 * proposed one and calls every registered listener in registration order. Any pass that meets a
 * condition fires again, so callbacks can repeat for a single keyboard change.
 */
package com.drabenex.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class KeyboardNotificatorRelativeLayout extends RelativeLayout {

    /**
     * Duplicates are kept, so a listener added twice is called twice; remove drops one occurrence.
     */
    private ArrayList<IKeyboardChanged> keyboardListener = new ArrayList<IKeyboardChanged>();
	
	public interface IKeyboardChanged {
		public void onKeyboardShown();
		public void onKeyboardHidden();
	}
	
	
    public KeyboardNotificatorRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardNotificatorRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public KeyboardNotificatorRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void notifyKeyboardHidden(){
    	for(IKeyboardChanged listener : keyboardListener){
    		listener.onKeyboardHidden();
    	}
    }
    
    private void notifyKeyboardShown(){
    	for(IKeyboardChanged listener : keyboardListener){
    		listener.onKeyboardShown();
    	}
    }

    public void addKeyboardStateChangedListener(IKeyboardChanged listener){
    	keyboardListener.add(listener);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        final int actualHeight = getHeight();
        
        // Sizes are in pixels. Shrinking by more than 100 counts as shown, any growth counts as
        // hidden, and a shrink of 1 to 100 notifies nobody.
        if (actualHeight > proposedheight + 100) {
            // Keyboard is shown
            notifyKeyboardShown();
        } else if(actualHeight < proposedheight){
            // Keyboard is hidden
            notifyKeyboardHidden();
        }
        
        // Measuring again after the callbacks means the measured size that sticks comes from this
        // second pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
    }

	public void removeKeyboardStateChangedListener(IKeyboardChanged listener) {
		keyboardListener.remove(listener);
	}

}
