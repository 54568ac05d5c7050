/*
 * A help row that inflates a title-and-subtitle layout into itself and fills both texts from
 * string resources named by XML attributes.
 */
package com.drabenex.preguntados.ui.help;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;

public class HelpItem extends RelativeLayout {

    public HelpItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * When an attribute is absent, both title and subtitle fall back to the learn_how_to_play
     * string.
     */
    public HelpItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HelpItem);
        try {

            int titleResId = array.getResourceId(R.styleable.HelpItem_eterHelpTitle, R.string.learn_how_to_play);
            int subTitleResId = array.getResourceId(R.styleable.HelpItem_eterHelpSubtitle, R.string.learn_how_to_play);

            setTitleAndSubtitle(context, titleResId, subTitleResId);
        } finally {
            // Recycling in finally returns the TypedArray even when reading or inflating throws.
            array.recycle();
        }
    }

    /**
     * Each call inflates the layout again and attaches it as more children, so it is meant to run
     * once; later lookups would find only the first copy.
     */
    public final void setTitleAndSubtitle(Context context, int titleResId, int subTitleResId) {
        inflate(context, R.layout.help_section_item, this);
        TextView title = this.findViewById(R.id.help_title);
        title.setText(context.getString(titleResId));

        TextView subtitle = this.findViewById(R.id.help_subtitle);
        subtitle.setText(context.getString(subTitleResId));
    }

}
