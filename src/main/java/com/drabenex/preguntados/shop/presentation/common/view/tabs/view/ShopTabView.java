/*
 * Base tab view for the shop pager: it inflates a shared layout into itself, keeps the title, and
 * shows an icon chosen by the subclass. Subclasses supply the drawable resource and the image's
 * content description. Both are read in the constructor, through initViews, before any subclass
 * constructor body has run. So they must not depend on subclass fields. bind stores the title for
 * getTabTitle and shows it in the text view.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab;

public abstract class ShopTabView extends ConstraintLayout implements ShopPagerTab {

    /**
     * Stays null until bind or setTabTitle runs, so getTabTitle returns null for tabs never given
     * a title.
     */
    private CharSequence tabTitle;
    private TextView titleTextView;
    private ImageView imageView;

    public ShopTabView(Context context) {
        super(context);
        initViews();
    }

    public ShopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout to this view. The lookups must come
        // before bindTabDrawable, which uses imageView.
        View view = inflate(getContext(), R.layout.view_tab_shop, this);
        titleTextView = view.findViewById(R.id.shop_tab_title);
        imageView = view.findViewById(R.id.shop_tab_image);

        bindTabDrawable();
    }

    protected void setTabTitle(CharSequence tabTitle) {
        this.tabTitle = tabTitle;
        this.titleTextView.setText(tabTitle);
    }

    public void bind(CharSequence tabTitle) {
        setTabTitle(tabTitle);
    }

    @Override
    public CharSequence getTabTitle() {
        return tabTitle;
    }

    @Override
    public View getTabView() {
        // The tab's view is this layout itself, so the pager shows this same object.
        return this;
    }

    private void bindTabDrawable() {
        imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), getTabDrawable()));
        imageView.setContentDescription(getImageContentDescription());
    }

    @DrawableRes
    protected abstract int getTabDrawable();

    protected abstract CharSequence getImageContentDescription();

}
