/*
 * Header view for the all-time rankings. Both constructors inflate its layout into this
 * LinearLayout, bind the background and image views, and load the images right away. The image is
 * chosen at random among the numbered drawables "ranking_NN", from 1 to the count in
 * rankings_image_count.
 */
package com.drabenex.preguntados.ui.rankings.adapter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.utils.Utils;

import java.util.Locale;
import java.util.Random;

public class RankingsHeaderItemView extends LinearLayout {

    private ImageView background;
    private ImageView image;

    public RankingsHeaderItemView(Context pContext) {
        super(pContext);
        inflateLayout();
    }

    public RankingsHeaderItemView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.rankings_header_all_time, this);
        bindViews();
    }

    private void bindViews() {
        background = findViewById(R.id.background);
        image = findViewById(com.facebook.R.id.image);
        loadImages();
    }

    /**
     * Runs once per instance, from bindViews, so the picture changes only when a new header is
     * created.
     */
    @SuppressLint("NewApi")
    protected void loadImages() {
        background.setImageDrawable(getResources().getDrawable(R.drawable.new_ranking_header_background));
        int howMany = getResources().getInteger(R.integer.rankings_image_count);
        Random random = new Random(System.currentTimeMillis());
        // Maps the random int to the range 1..howMany. For example, with howMany 5 and nextInt
        // returning -7: abs gives 7, 7 % 5 is 2, plus 1 gives 3.
        int number = Math.abs(random.nextInt()) % howMany + 1;
        // Pads to two digits with US locale digits, so 3 becomes "03" and the lookup name is
        // "ranking_03".
        String numberFormated = String.format(Locale.US, "%02d", number);
        // The drawable is found by name at runtime, so one must exist for every number from 1 to
        // howMany.
        int resId = Utils.getDrawableResourceIdByName(getContext(), "ranking_" + numberFormated);
        image.setImageDrawable(getResources().getDrawable(resId));
    }
}
