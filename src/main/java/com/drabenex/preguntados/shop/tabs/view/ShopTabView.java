/*
 * Base for shop pager tabs that show an icon over a title. Construction inflates the shared tab
 * layout into this vertical LinearLayout, caches the title and image views, and immediately asks
 * the subclass for its icon drawable and content description. The title arrives later through
 * setTitle or updateTitle, which also keep the value that getTabTitle returns.
 */
package com.drabenex.preguntados.shop.tabs.view;

import android.content.Context;
import androidx.appcompat.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab;

public abstract class ShopTabView extends LinearLayout implements ShopPagerTab {

    private TextView titleView;
    private ImageView iconView;
    private CharSequence title;


    public ShopTabView(Context context) {
        super(context);
        initViews();
    }

    public ShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.view_tab_shop, this);
        titleView = (TextView)view.findViewById(R.id.shop_tab_title);
        iconView = (ImageView)view.findViewById(R.id.shop_tab_image);
        setOrientation(LinearLayout.VERTICAL);
        // updateIcon runs inside the superclass constructor, so subclass overrides of
        // getTabDrawable and getImageContentDescription execute before the subclass's own fields
        // are initialized and must not depend on them.
        updateIcon();
    }

    public void setTitle(CharSequence title) {
        updateTitle(title);
    }

    /**
     * Stores and displays the title together so getTabTitle and the visible text agree; until the
     * first call getTabTitle returns null.
     */
    protected void updateTitle(CharSequence title) {
        this.title = title;
        titleView.setText(title);
    }

    private void updateIcon() {
        iconView.setImageDrawable(AppCompatResources.getDrawable(getContext(), getTabDrawable()));
        iconView.setContentDescription(getImageContentDescription());
    }

    @Override
    public View getTabView() {
        return this;
    }

    @Override
    public CharSequence getTabTitle() {
        return title;
    }

    protected abstract int getTabDrawable();

    protected abstract CharSequence getImageContentDescription();
}
