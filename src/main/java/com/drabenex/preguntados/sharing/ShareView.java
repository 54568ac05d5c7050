/*
 * Base for views that render themselves offscreen into an image for sharing, with subclasses
 * supplying the text that goes along with it. generateBoardSnapshot forces the view to the
 * configured snapshot size, measures it exactly, lays it out at the origin and draws it into a new
 * bitmap. Size changes through the setters take effect only on a later generateBoardSnapshot call.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class ShareView extends RelativeLayout {

    /**
     * The default snapshot is 640 by 640 pixels, and as ARGB_8888 that bitmap takes 640 × 640 × 4
     * = 1,638,400 bytes.
     */
    protected int snapshotWidth = 640;
    protected int snapshotHeight = 640;

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareView(Context context) {
        super(context);
    }

    public abstract String getShareText();

    public Bitmap generateBoardSnapshot() {
        setLayoutParams(new RelativeLayout.LayoutParams(snapshotWidth, snapshotHeight));
        measure(View.MeasureSpec.makeMeasureSpec(getLayoutParams().width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getLayoutParams().height, View.MeasureSpec.EXACTLY));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(snapshotWidth, snapshotHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    public void setSnapshotHeight(int snapshotHeight) {
        this.snapshotHeight = snapshotHeight;
    }

    public void setSnapshotWidth(int snapshotWidth) {
        this.snapshotWidth = snapshotWidth;
    }
}
