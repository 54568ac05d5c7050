/*
 * Releases the drawables and bitmaps held by a view tree, and builds color-matrix filters that
 * paint a drawable in one solid color. unbindDrawables walks the tree depth first. The two filter
 * methods build the same matrix: one returns the filter and the other sets it on the drawable.
 */
package com.drabenex.tools.utils;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabenex.utils.Logger;

public class ViewUtils {

    /**
     * Realiza una limpieza de los drawables asignados a una vista.
     *
     * @param view
     *            vista a la cual se pretende librerar los drawables asignados
     */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }

        try {
            Drawable background = view.getBackground();
            if (background != null) {
                // Detaches the drawable from this view before the background is dropped.
                view.getBackground().setCallback(null);
                view.setBackgroundResource(0);
            }

            if (view instanceof ViewGroup) {
                // Children are visited before removeAllViews, since the other order would leave
                // getChildCount at zero. Each child call has its own try, so a failure there stops
                // only that subtree.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }

                ((ViewGroup) view).removeAllViews();
            }

            if (view instanceof ImageView) {
                // Recycling frees the bitmap for every holder of it, not only this view.
                if (((ImageView) view).getDrawable() != null && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
                    ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().recycle();
                }
                ((ImageView) view).setImageDrawable(null);
            }

            view.destroyDrawingCache();

        } catch (Exception e) {
            // Any exception is logged and swallowed, and the steps after it are skipped for this
            // view.
            Logger.e("ViewUtils.unbindDrawables", "/*********************************************************************************************************/");
            Logger.e("ViewUtils.unbindDrawables", "/**************** Exception for view " + e.getMessage(), e);
            Logger.e("ViewUtils.unbindDrawables", "/*********************************************************************************************************/");

        }
    }

    public ColorFilter getSolidColorFilter(int sColor) {
        // Setup color filter

        // extract the Red Component float
        float red = (sColor & 0x00ff0000) / 65535;
        // extract the Green Component float
        float green = (sColor & 0x0000ff00) / 256;
        // extract the Blue Component float
        float blue = (sColor & 0x000000ff);

        // Only the fifth column is set in the color rows, so each pixel's red, green and blue
        // become the constants while the fourth row keeps the source alpha.
        float[] profileBorderColorMatrix = new float[] { 0, 0, 0, 0, red, 0, 0, 0, 0, green, 0, 0, 0, 0, blue, 0, 0, 0, 1, 0,

        };
        return new ColorMatrixColorFilter(profileBorderColorMatrix);
    }

    public Drawable tintDrawable(Drawable drawable, int color) {
        // extract the Red Component float
        float red = (color & 0x00ff0000) / 65535;
        // extract the Green Component float
        float green = (color & 0x0000ff00) / 256;
        // extract the Blue Component float
        float blue = (color & 0x000000ff);

        float[] profileBorderColorMatrix = new float[] { 0, 0, 0, 0, red, 0, 0, 0, 0, green, 0, 0, 0, 0, blue, 0, 0, 0, 1, 0 };

        // The filter is set on the given drawable itself, and that same object is returned.
        drawable.setColorFilter(new ColorMatrixColorFilter(profileBorderColorMatrix));
        return drawable;
    }
}
