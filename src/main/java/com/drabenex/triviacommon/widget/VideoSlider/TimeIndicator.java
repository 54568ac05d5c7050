/*
 * Shows a small floating label with a time range and a pointer arrow in its own application
 * window, added through WindowManager rather than placed in the view hierarchy. make() builds it,
 * and the constructor already inflates the layout, adds the window and sets it fully transparent.
 * show and hide then fade it in and out over 500 ms. translateToPosition moves it, clamping to the
 * screen width and shifting the arrow so it still points at the requested x. The window stays
 * until dismiss removes it.
 */
package com.drabenex.triviacommon.widget.VideoSlider;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.TriviaCommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeIndicator extends LinearLayout {

    protected ImageView mIvArrow;
    protected TextView mTvTime;
    protected String mTimeFormat = "mm:ss";
    protected String mCurrentTIme = "00:00-00:00";
    protected Point mViewSize;
    protected int mTextSize;
    protected WindowManager mWindowManager;
    protected View mParentView;
    protected View mRootView;

    private long mStartTime = 0;
    private long mEndTime = 0;

    private TimeIndicator(View owner) {
        super(owner.getContext());
        // Starting size from dimension resources; addToWindow replaces it with the measured size
        // of the inflated content.
        mViewSize = new Point(getResources().getDimensionPixelOffset(R.dimen.tc_size_70dp), getResources().getDimensionPixelOffset(R.dimen.tc_size_27dp));
        mTextSize = getResources().getDimensionPixelSize(R.dimen.tc_font_8sp);
        mParentView = owner;
        initViews();
    }

    private void addToWindow() {
        // Measuring with UNSPECIFIED specs lets the content report its natural size, which becomes
        // the window's width and height.
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mViewSize.x = getMeasuredWidth();
        mViewSize.y = getMeasuredHeight();
        // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL let key input and touches outside the label
        // go to the windows behind it.
        WindowManager.LayoutParams layoutParams =
                new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.height = mViewSize.y;
        layoutParams.width = mViewSize.x;
        // Setting the params on the view itself makes later getLayoutParams calls return these
        // WindowManager.LayoutParams, which setViewSize and translateToPosition cast to.
        setLayoutParams(layoutParams);
        mWindowManager.addView(mRootView, layoutParams);
    }

    @NonNull
    public static TimeIndicator make(@NonNull View target){
        return new TimeIndicator(target);
    }

    private void setVisibility(boolean visibility) {
        animateAlpha(visibility, true);
    }

    protected void initViews() {
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // mRootView is this same object and the window calls on either name refer to one view.
        mRootView =  inflate(getContext(), R.layout.time_indicator, this);
        mTvTime = findViewById(R.id.tvTimeIndicator);
        mIvArrow = findViewById(R.id.ivTimeArrow);
        mTvTime.setText(mCurrentTIme);
        setGravity(Gravity.CENTER);
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        addToWindow();
        // Starts invisible with no animation; the window exists but shows nothing until show().
        animateAlpha(false, false);
    }

    public void dismiss() {
        // Removes the window synchronously; it must run once before the owner goes away, as
        // VideoSlider does on detach, since removing a view that is no longer attached throws.
        mWindowManager.removeViewImmediate(mRootView);
    }

    public TimeIndicator format(String newFormat){
        mTimeFormat = newFormat;
        return this;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public View getParentView(){
        return mParentView;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void hide(){
        setVisibility(false);
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setParentView(final View parentView) {
        mParentView = parentView;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setViewSize(Point size){
        mViewSize = size;
        // Relies on the window params set in addToWindow; the new size reaches the window
        // immediately.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams)getLayoutParams();
        lp.height = size.y;
        lp.width = size.x;
        mWindowManager.updateViewLayout(this, lp);
    }

    public void show(){
        setVisibility(true);
    }

    public TimeIndicator textSize(int textSize){
        mTextSize = textSize;
        // The single-int setTextSize treats the value as scaled pixels (sp).
        mTvTime.setTextSize(textSize);
        return this;
    }

    public void translateArrowToPosition(Point position){
        final int screenWidth = TriviaCommonUtil.getScreenSize(getContext()).x;

        // dx is the largest window x that keeps the whole label on screen.
        final int dx = screenWidth-mViewSize.x;

        // The arrow's params are cast to LinearLayout.LayoutParams, so its parent in the inflated
        // layout must be a LinearLayout.
        LayoutParams arrowLp = (LayoutParams)mIvArrow.getLayoutParams();
        // Example: screen 1080 and label 200 wide give dx 880; a request at x 950 clamps the
        // window to 880 and gives the arrow a left margin of 70, while x -40 leaves the window at
        // 0 and gives a right margin of 40, pushing the arrow toward the clamped side.
        int leftMargin = position.x > dx ? position.x-dx : 0;
        int rightMargin = position.x < 0 ? 0 - position.x: 0;
        arrowLp.setMargins(leftMargin,0,rightMargin, 0);
        mIvArrow.setLayoutParams(arrowLp);
    }

    public void translateToPosition(Point nextPosition){


        final int screenWidth = TriviaCommonUtil.getScreenSize(getContext()).x;

        final int dx = screenWidth-mViewSize.x;

        WindowManager.LayoutParams lp = (WindowManager.LayoutParams)getLayoutParams();
        lp.y = nextPosition.y;
        // x is clamped to the range 0 to dx; y is used unchanged.
        lp.x = Math.max(0,Math.min(nextPosition.x,dx));

        // The arrow is adjusted from the unclamped position so it can make up for the clamping.
        translateArrowToPosition(nextPosition);

        mWindowManager.updateViewLayout(this, lp);
    }

    public void updateTiming(long startTime, long endTime){
        mStartTime = startTime;
        mEndTime = endTime;
        // Both values are milliseconds, rendered by formatTime and inserted into the
        // vs_time_display_format string resource.
        final String formattedString = getResources().getString(R.string.vs_time_display_format, formatTime(mStartTime), formatTime(mEndTime));
        mTvTime.setText(formattedString);
    }

    public TimeIndicator withSize(Point size) {
        this.mViewSize = size;
        setViewSize(size);
        return this;
    }

    private void animateAlpha(boolean visible, boolean animated) {
        final float newAlpha = visible ? 1 : 0;
        final int duration = animated ? 500 : 0;
        this.animate().alpha(newAlpha).setDuration(duration).start();

    }

    private String formatTime(long time) {
        // Formats milliseconds as minute-of-hour and second in GMT, so no local offset is added:
        // 75000 gives 01:15, and from one hour on the minutes wrap, so 3660000 gives 01:00.
        final SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(new Date(time));
    }

}
