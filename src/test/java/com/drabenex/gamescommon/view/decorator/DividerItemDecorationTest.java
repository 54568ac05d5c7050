/*
 * Checks where DividerItemDecoration adds space in a vertical list of three rows: always between
 * rows, and before the first row or after the last only when those flags are set. layOut builds a
 * RecyclerView with fixed 40 px rows and measures and lays it out at 400 by 800 without attaching
 * it to a window. It then reads each child's top and bottom decoration heights from the layout
 * manager. The expected height is the intrinsic height of the theme's listDivider drawable, so
 * that drawable must be the one the decoration uses.
 */
package com.drabenex.gamescommon.view.decorator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DividerItemDecorationTest {

    /** Lays out three rows and returns, per row, {top decoration, bottom decoration}. */
    private static int[][] layOut(Activity activity, boolean showFirst, boolean showLast) {
        RecyclerView recyclerView = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // No attribute set; the two flags decide the end dividers.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, null, showFirst, showLast));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Three 40 px rows fit in 800 px, so findViewByPosition finds each of them.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measuring and laying out by hand runs the layout pass that asks the decoration for its
        // offsets.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 400, 800);
        int[][] offsets = new int[3][2];
        for (int i = 0; i < 3; i++) {
            View child = layoutManager.findViewByPosition(i);
            offsets[i][0] = layoutManager.getTopDecorationHeight(child);
            offsets[i][1] = layoutManager.getBottomDecorationHeight(child);
        }
        return offsets;
    }

    @Test
    public void dividersGoBetweenRowsAndAtTheEndsOnlyWhenAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reads the same theme drawable to learn the expected height, then recycles the array.
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // A zero height would let the checks below pass without any divider, hence the positive
        // check.
        int h = divider.getIntrinsicHeight();
        assertTrue(h > 0);

        // Without end dividers, the first row gets no top space, each later row one divider above
        // it, and the last row none below.
        int[][] inner = layOut(activity, false, false);
        assertEquals(0, inner[0][0]);
        assertEquals(h, inner[1][0]);
        assertEquals(h, inner[2][0]);
        assertEquals(0, inner[2][1]);

        // With both flags, the first row also gets one divider above and the last row one below,
        // while the first row's bottom stays 0 because space between rows sits on the next row's
        // top.
        int[][] ends = layOut(activity, true, true);
        assertEquals(h, ends[0][0]);
        assertEquals(0, ends[0][1]);
        assertEquals(h, ends[2][1]);
    }
}
