/*
 * Android view for a category header row. The constructor inflates the layout and binds the child
 * views once, and populateView then fills them for a category each time the row is shown or
 * reused. The background colour, icon and name all come from the category mapper obtained at
 * construction, and the count is written as plain digits.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;

public class StatisticsItemCategoryHeaderView extends RelativeLayout {

    CategoryMapper mCategoryMapper;
    private RelativeLayout itemBackground;
    private TextView itemCount;
    private ImageView itemIcon;
    private TextView itemName;


    public StatisticsItemCategoryHeaderView(Context context) {
        super(context);
        // The mapper must be set before populateView runs, since every category lookup there goes
        // through it.
        mCategoryMapper = CategoryMapperFactory.provide();
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.statistics_item_header, this);
        bindViews();
    }

    private void bindViews() {
        itemBackground = (RelativeLayout) findViewById(R.id.item_background);
        itemIcon = (ImageView) findViewById(R.id.item_icon);
        itemName = (TextView) findViewById(R.id.item_name);
        itemCount = (TextView) findViewById(R.id.item_count);
    }

    public void populateView(QuestionCategory section, int questionCount) {

        // The mapper supplies resource ids that are resolved here into a colour and a drawable;
        // the count is written as plain digits, so 12 shows as "12".
        itemBackground.setBackgroundColor(getResources().getColor(mCategoryMapper.getByCategory(section).getHeaderColorResource()));
        itemIcon.setImageDrawable(getContext().getResources().getDrawable(mCategoryMapper.getIconByCategory(section)));
        itemName.setText(mCategoryMapper.getByCategory(section).getNameResource());
        itemCount.setText(String.valueOf(questionCount));

    }

}
