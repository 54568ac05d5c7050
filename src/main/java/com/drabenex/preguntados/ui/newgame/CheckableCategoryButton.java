/*
 * A RelativeLayout that shows a category's character image with a tick overlay marking it as
 * checked. Every constructor runs init, which inflates the child views, sizes the button from
 * dimension resources and hides it, so a caller must make it visible. setCategory fills in the
 * image and accessibility description through the category mapper, and getCategory returns null
 * until setCategory has been called.
 */
package com.drabenex.preguntados.ui.newgame;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public class CheckableCategoryButton extends RelativeLayout {

    private QuestionCategory mCategory;
    private ImageView mCategoryImage;
    private ImageView mCategoryTick;
    private CategoryMapper mCategoryMapper;

    public CheckableCategoryButton(Context context) {
        super(context);
        init();
    }

    public CheckableCategoryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckableCategoryButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckableCategoryButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void check() {
        mCategoryTick.setVisibility(View.VISIBLE);
    }

    public QuestionCategory getCategory() {
        return mCategory;
    }

    public void init() {
        // With attachToRoot true the inflated children become children of this view, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_checkable_category_button, this, true);
        mCategoryMapper = CategoryMapperFactory.provide();

        mCategoryTick = findViewById(R.id.category_button_tick);
        mCategoryImage = findViewById(R.id.category_button_image);

        int width = getResources().getDimensionPixelSize(R.dimen.choose_crown_icon_button_width);
        int height = getResources().getDimensionPixelSize(R.dimen.choose_crown_icon_button_height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        int margin = getResources().getDimensionPixelSize(R.dimen.question_character_button_margin);
        params.setMargins(margin, margin, margin, margin);

        // Replaces any layout params derived from XML attributes with fixed resource sizes and
        // equal margins on all four sides.
        setLayoutParams(params);
        // Starts as GONE, so it takes no space until a caller shows it.
        setVisibility(View.GONE);
    }

    public void setCategory(QuestionCategory aCategory) {
        mCategory = aCategory;
        // The image comes from the category's character, while the content description uses the
        // category's own name resource.
        mCategoryImage.setImageResource(mCategoryMapper.getCharacterByCategory(aCategory).getCharacterSelectResource());
        setContentDescription(getContext().getString(mCategoryMapper.getByCategory(aCategory).getNameResource()));
    }

    public void uncheck() {
        // INVISIBLE keeps the tick's space in the layout, unlike the GONE state used for the whole
        // button.
        mCategoryTick.setVisibility(View.INVISIBLE);
    }
}
