/*
 * A toolbar that inflates its own layout into itself and shows its title and subtitle in its own
 * text views. Each constructor calls initViews, which looks up the container, title, subtitle and
 * background image. The setters then write to those views and show a title or subtitle only when
 * the text is non-empty.
 */
package com.drabenex.preguntados.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drabenex.preguntados.R;

public class PreguntadosToolbar extends Toolbar {

    private LinearLayout mContainer;
    private TextView mTitle;
    private TextView mSubtitle;
    private ImageView mBackgroundImage;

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
        // Inflating with this toolbar as the root attaches the layout to it, so view is the
        // toolbar itself and the lookups search its new children.
        View view = ViewGroup.inflate(context, R.layout.preguntados_toolbar_layout, this);
        mContainer = view.findViewById(R.id.toolbar_container);
        mTitle = view.findViewById(R.id.toolbar_title);
        mSubtitle = view.findViewById(R.id.toolbar_subtitle);
        mBackgroundImage = view.findViewById(R.id.toolbar_background_image);
    }

    public void setBackgroundImage(final int resId) {
        mBackgroundImage.setImageDrawable(getResources().getDrawable(resId));
    }

    @Override
    public void setSubtitle(final int resId) {
        String subtitleString = getContext().getString(resId);
        // Empty text leaves the subtitle's text and visibility unchanged; no setter here ever
        // hides it again.
        if (!TextUtils.isEmpty(subtitleString)) {
            mSubtitle.setText(subtitleString);
            mSubtitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSubtitle(final CharSequence subtitle) {
        // The fields are assigned only after the superclass constructor returns, so any call
        // arriving during that constructor finds mSubtitle null and is skipped.
        if (mSubtitle != null && !TextUtils.isEmpty(subtitle)) {
            mSubtitle.setText(subtitle);
            mSubtitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(final int resId) {
        // Unlike the CharSequence overload, this one has no null guard, so it must not run before
        // initViews has assigned mTitle.
        String titleString = getContext().getString(resId);
        if (!TextUtils.isEmpty(titleString)) {
            mTitle.setText(titleString);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(final CharSequence title) {
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleGravity(final int gravity) {
        mContainer.setGravity(gravity);
    }

    /**
     * Size is in density-independent pixels; for example, 20 keeps roughly the same physical size
     * across screen densities.
     */
    public void setTitleSizeInDP(final int size) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

}
