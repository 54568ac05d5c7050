/*
 * Inflates one language row with a flag image, a selection tick and a name, and switches it
 * between a dimmed unticked look and a full-opacity ticked look. setLanguage fills the row from
 * the language's resources and resets it to unticked, so showTick must be called after it to mark
 * a selection.
 */
package com.drabenex.gamescommon.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.language.LanguageResourceMapper;

public class FlagItemView extends LinearLayout {

    protected ImageView mFlagImage;
    protected ImageView mFlagTick;
    protected TextView mFlagName;


    public FlagItemView(Context context) {
        super(context);
        initViews();
    }

    public FlagItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public FlagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlagItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        LinearLayout.inflate(getContext(), R.layout.common_flag_item_layout, this);
        mFlagImage = (ImageView) findViewById(R.id.flag_image);
        mFlagTick = (ImageView) findViewById(R.id.flag_tick);
        mFlagName = (TextView) findViewById(R.id.flag_name);
    }

    public void setLanguage(Language language) {
        // The flag drawable comes from FlagUtils, so it follows the stored nationality for
        // Portuguese and English.
        LanguageResourceMapper languageResourceMapper = LanguageResourceMapper.getByCode(language);

        mFlagName.setText(languageResourceMapper.getNameResource());
        mFlagImage.setImageResource(FlagUtils.getLanguageFlag(getContext(), languageResourceMapper));
        hideTick();
    }

    public void setTextColor(int color) {
        mFlagName.setTextColor(color);
    }

    public void hideTick() {
        // The whole row, not just the tick, is faded to 60% opacity to mark it unselected;
        // showTick restores full opacity.
        setAlpha(0.6f);
        mFlagTick.setVisibility(View.INVISIBLE);
    }

    public void showTick() {
        setAlpha(1f);
        mFlagTick.setVisibility(View.VISIBLE);
    }
}
