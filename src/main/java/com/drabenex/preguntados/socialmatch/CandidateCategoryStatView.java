/*
 * Shows one category's icon above its percentage, with the icon and text colour read from XML
 * attributes when the view is inflated. setPercentage writes the value as text and then rebuilds
 * the accessibility description from the view's tag and that text, so a tag must be set before
 * setPercentage is called.
 */
package com.drabenex.preguntados.socialmatch;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.widget.CustomFontTextView;

public class CandidateCategoryStatView extends LinearLayout {

    private ImageView image;
    private CustomFontTextView text;

    public CandidateCategoryStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root with attachToRoot true adds the layout's children directly to this
        // LinearLayout, which is why findViewById below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_candidate_category_stat, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CandidateCategoryStatView, 0, 0);
        // Indexes 0 and 1 are positions within R.styleable.CandidateCategoryStatView. With no icon
        // attribute the id is 0; with no colour the text is dark_gray.
        int resourceId = typedArray.getResourceId(0, 0);
        int textColor = typedArray.getColor(1, getResources().getColor(R.color.dark_gray));

        image = (ImageView) findViewById(R.id.category_stat_image);
        text = (CustomFontTextView) findViewById(R.id.category_stat_text);
        image.setImageResource(resourceId);
        text.setTextColor(textColor);

        // The TypedArray is recycled only after both values have been read.
        typedArray.recycle();
    }

    // Read the stat as one item: the view itself is announced, its children are not.
    private void updateAccessibility() {
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // A non-null tag is required here, or toString throws. For example, tag "History" with
        // text "45%" gives the description "History 45%.".
        setContentDescription(getTag().toString().concat(" ").concat(text.getText().toString()).concat("."));
        ViewCompat.setImportantForAccessibility(image, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(text, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public void setPercentage(int percent) {
        // The doubled percent sign prints a literal '%', so 45 becomes "45%".
        text.setText(String.format("%s%%", String.valueOf(percent)));
        // Calling this after every text change keeps the spoken description equal to the shown
        // value.
        updateAccessibility();
    }

}
