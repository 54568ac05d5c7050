/*
 * Profile-frames tab built directly on LinearLayout rather than ShopTabView: it inflates the same
 * tab layout, sets the frames icon and starts with a formatted empty title. While attached to a
 * window it holds a presenter from the factory with this view as listener; the presenter reports
 * collection progress through setProgress, which rewrites the title as current/total. The attached
 * flag and the onViewDetached call follow the same pattern as the coins and gems tabs.
 */
package com.drabenex.preguntados.shop.tabs.view.frames.view;

import android.content.Context;
import androidx.appcompat.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.ShopPagerTab;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.ShopPagerTabFactory;
import com.drabenex.preguntados.shop.tabs.view.frames.factory.ProfileFrameShopPresenterFactory;
import com.drabenex.preguntados.shop.tabs.view.frames.ProfileFrameShopPresenter;
import com.drabenex.preguntados.shop.tabs.view.frames.ProfileFrameShopListener;

public class ProfileFrameShopPagerTabView extends LinearLayout implements ShopPagerTab, ProfileFrameShopListener {

    private TextView titleView;
    private CharSequence title;
    private ProfileFrameShopPresenter presenter;
    private boolean attached;

    public ProfileFrameShopPagerTabView(Context context) {
        super(context);
        init(context);
    }

    public ProfileFrameShopPagerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_tab_shop, this);
        initViews(view);
        // Runs before any presenter exists, so getTabTitle returns the formatted empty string
        // rather than null until progress arrives.
        setTitle("");
        loadIcon(view);
        setOrientation(LinearLayout.VERTICAL);
    }

    private void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.shop_tab_title);
    }

    private void setTitle(String title) {
        // Every title, including the initial empty one, goes through the shared formatter, and the
        // formatted value is what gets stored, so getTabTitle matches the displayed text.
        this.title = ShopPagerTabFactory.provideTitleWithFormat(String.valueOf(title));
        titleView.setText(this.title);
    }

    private void loadIcon(View view) {
        ImageView iconView = (ImageView) view.findViewById(R.id.shop_tab_image);
        iconView.setImageDrawable(AppCompatResources.getDrawable(view.getContext(), R.drawable.shop_icon_frames));
    }

    @Override
    public View getTabView() {
        return this;
    }

    @Override
    public String getTabType() {
        return "PROFILE_FRAMES_TAB";
    }

    @Override
    public CharSequence getTabTitle() {
        return title;
    }

    @Override
    public boolean isAttached() {
        return attached;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The presenter is recreated on each attach and must exist before detach calls
        // onViewDetached on it; the flag is set first so isAttached is already true during
        // creation.
        presenter = ProfileFrameShopPresenterFactory.create(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        presenter.onViewDetached();
    }

    @Override
    public void setProgress(long current, long total) {
        // For example current 3 and total 10 give "3/10", which setTitle then formats.
        setTitle(String.valueOf(current) + "/" + String.valueOf(total));
    }
}
