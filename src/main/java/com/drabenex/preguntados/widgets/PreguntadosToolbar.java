/*
 * Toolbar that inflates its own layout, made of a container, a title, a subtitle and a background
 * image. Title and subtitle calls go to those views instead of the built-in ones. Every
 * constructor runs initViews, so the child views exist once construction finishes. The title and
 * subtitle setters ignore empty text and only make their view visible, so an earlier title or
 * subtitle stays in place when empty text is passed.
 */
package com.drabenex.preguntados.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

public class PreguntadosToolbar extends Toolbar {

    private ImageView mBackgroundImage;
    private LinearLayout mContainer;
    private TextView mSubtitle;
    private TextView mTitle;

    public PreguntadosToolbar(Context context) {
        super(context);
        initViews(context);
    }

    public PreguntadosToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PreguntadosToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as root attaches the inflated layout to the toolbar. toolbarLayout is
        // therefore the toolbar itself, and the lookups search its new children.
        View toolbarLayout = inflate(context, R.layout.preguntados_toolbar_layout, this);
        mContainer = (LinearLayout) toolbarLayout.findViewById(R.id.toolbar_container);
        mTitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);
        mSubtitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_subtitle);
        mBackgroundImage = (ImageView) toolbarLayout.findViewById(R.id.toolbar_background_image);
    }

    public void applyUpNavigation(String upTitle) {
        setTitle(upTitle);
        setTitleSizeInDP(20);
        // START combined with CENTER_VERTICAL moves the title block to the leading edge, which is
        // the right side in right-to-left layouts.
        setTitleGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setBackgroundImage(int drawableId) {
        mBackgroundImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), drawableId, null));
    }

    @Override
    public void setSubtitle(int resId) {
        // Unlike the CharSequence overload, this one has no null check on the view, so it relies
        // on initViews having run; an unknown resId throws Resources.NotFoundException.
        String subtitle = getContext().getString(resId);
        if (!TextUtils.isEmpty(subtitle)) {
            mSubtitle.setText(subtitle);
            mSubtitle.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        // The null check matters because the superclass constructor may call this, for example
        // from XML attributes, before initViews has assigned the views.
        if (mSubtitle != null && !TextUtils.isEmpty(subtitle)) {
            mSubtitle.setText(subtitle);
            mSubtitle.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Same guard as setSubtitle: a title given in XML can reach this during super(...), while
        // mTitle is still null, and that call is then skipped.
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            mTitle.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setTitle(int resId) {
        String title = getContext().getString(resId);
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            mTitle.setVisibility(VISIBLE);
        }
    }

    public void setTitleGravity(int gravity) {
        mContainer.setGravity(gravity);
    }

    public void setTitleSizeInDP(int size) {
        // DIP units scale with screen density but ignore the user's font-size setting, unlike SP;
        // for example 20 becomes 40 pixels at density 2.0.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
