/*
 * Shows one category's icon and correct-answer percentage and reports that percentage through a
 * user-properties tracker. bind maps category numbers 0 to 5 to a drawable, a name string, a color
 * resource and a property key. It then sets the percentage text, the text color and the content
 * descriptions, and tracks the value last. Any other category leaves the views as they were but is
 * still tracked, with a null key. The tracker comes from a factory once per view, when the view is
 * initialized.
 */
package com.drabenex.preguntados.profile.tabs.performance.view.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.AmplitudeUserProperties;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys;
import com.drabenex.preguntados.analytics.user.properties.PropertiesTracker;
import com.drabenex.preguntados.analytics.user.properties.UserPropertiesTrackerFactory;
import com.drabenex.preguntados.profile.tabs.performance.model.CategoryPerformance;
import com.drabenex.useranalytics.UserInfoKey;

import java.text.DecimalFormat;

public class CategoryPerformanceView extends LinearLayout {

    private ImageView categoryImageView;
    private TextView categoryPercentage;
    /**
     * Created in initView, so it exists before any bind call; both the normal and the
     * unknown-category paths report through it.
     */
    private PropertiesTracker propertiesTracker;

    public CategoryPerformanceView(Context context) {
        super(context);
        initView(context);
    }

    public CategoryPerformanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_new_profile_performance_category, this);
        categoryImageView = (ImageView) findViewById(R.id.category_image);
        categoryPercentage = (TextView) findViewById(R.id.category_percentage);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        propertiesTracker = UserPropertiesTrackerFactory.create();
    }

    public void bind(CategoryPerformance categoryPerformance) {

        Drawable drawable;
        int category = categoryPerformance.getCategory();
        String categoryName;
        int color;
        AmplitudeUserProperties userProperty;

        // Each known case sets all four locals before breaking, which lets the code after the
        // switch use them. An unrecognized number takes the default branch and returns before any
        // view is changed.
        switch (category) {

            case 4:
                drawable = getResources().getDrawable(R.drawable.desempenio_entretenimiento);
                categoryName = getResources().getString(R.string.trivia_cat_05);
                // This holds a color resource id, not a color value; it is resolved through
                // getResources().getColor only when applied to the text.
                color = R.color.pink;
                userProperty = PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_ENTERTAINMENT;
                break;

            case 1:
                drawable = getResources().getDrawable(R.drawable.desempenio_geografia);
                categoryName = getResources().getString(R.string.trivia_cat_02);
                color = R.color.blue;
                userProperty = PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_GEOGRAPHY;
                break;

            case 5:
                drawable = getResources().getDrawable(R.drawable.desempenio_ciencia);
                categoryName = getResources().getString(R.string.trivia_cat_06);
                color = R.color.green;
                userProperty = PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_SCIENCE;
                break;

            case 3:
                drawable = getResources().getDrawable(R.drawable.desempenio_deportes);
                categoryName = getResources().getString(R.string.trivia_cat_04);
                color = R.color.orange;
                userProperty = PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_SPORTS;
                break;

            case 2:
                drawable = getResources().getDrawable(R.drawable.desempenio_arte);
                categoryName = getResources().getString(R.string.trivia_cat_03);
                color = R.color.red;
                userProperty = PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_ARTS;
                break;

            case 0:
                drawable = getResources().getDrawable(R.drawable.desempenio_historia);
                categoryName = getResources().getString(R.string.trivia_cat_01);
                color = R.color.yellow;
                userProperty = PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_HISTORY;
                break;

            default:
                // Unknown category: nothing is shown, but the performance is still tracked
                trackPerformance(null, categoryPerformance.getCorrectAnswersPercentage());
                return;

        }

        // The percentage is shown as given, followed by a percent sign, so 72 becomes "72%".
        String percentageText = String.format("%s%%", String.valueOf(categoryPerformance.getCorrectAnswersPercentage()));

        categoryPercentage.setText(percentageText);
        categoryPercentage.setTextColor(
                getResources().getColor(color));
        // The text reads "72%." and the image reads "Name, ", so the two descriptions join into
        // one phrase when read aloud.
        categoryPercentage.setContentDescription(String.format("%s.", percentageText));

        categoryImageView.setImageDrawable(drawable);
        categoryImageView.setContentDescription(String.format("%s, ", categoryName));

        // Tracking happens only after the views are updated, and it uses the same key chosen in
        // the switch.
        trackPerformance(userProperty, categoryPerformance.getCorrectAnswersPercentage());
    }

    private void trackPerformance(UserInfoKey userProperty, int performance) {
        propertiesTracker.trackPerformanceProperties(userProperty, formatPercentage(performance));
    }

    /**
     * Turns a whole percentage into a fraction with at most two decimals and no trailing zeros: 72
     * becomes 0.72, 50 becomes 0.5 and 100 becomes 1. DecimalFormat built this way uses the
     * default locale's decimal separator.
     */
    private String formatPercentage(int performance) {
        double performanceDouble = (float) performance / 100;
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(performanceDouble);
    }
}
