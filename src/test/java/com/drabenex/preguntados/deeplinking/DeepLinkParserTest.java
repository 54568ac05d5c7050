/*
 * Checks how the deep-link parser picks an activity from a URI's scheme and host, how it tells a
 * deep-link intent from another view intent, and how a URI's query becomes extras. Robolectric
 * lets Uri, Intent and Bundle behave as on a device. The intent test goes through
 * DeepLinkIntentFactory, which sets the component and the extras together, while the query test
 * calls parseParameters alone.
 */
package com.drabenex.preguntados.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drabenex.preguntados.questionsfactory.presentation.QuestionsFactoryActivity;
import com.drabenex.preguntados.questionsfactory.statistics.StatisticsActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.main.RateQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkParserTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DeepLinkParser parser = DeepLinkParserInstanceProvider.provide();

    @Test
    public void questionsFactoryHostsOpenTheirScreens() {
        assertEquals(QuestionsFactoryActivity.class, parser.parseClassFromUri(context, Uri.parse("preguntados://questionfactory")));
        // The translate host opens the same activity as the question factory; what sets the two
        // apart is the redirection extra checked in the intent test.
        assertEquals(QuestionsFactoryActivity.class, parser.parseClassFromUri(context, Uri.parse("preguntados://translatequestion")));
        assertEquals(RateQuestionActivity.class, parser.parseClassFromUri(context, Uri.parse("preguntados://ratequestion")));
        assertEquals(StatisticsActivity.class, parser.parseClassFromUri(context, Uri.parse("preguntados://myquestions")));
    }

    @Test
    public void unknownHostOrOtherSchemeOpensTheDashboard() {
        assertEquals(DashboardTabsActivity.class, parser.parseClassFromUri(context, Uri.parse("preguntados://nowhere")));
        // The host alone isn't enough: with an https scheme a known host still falls back to the
        // dashboard, and the same URI isn't a deep link.
        assertEquals(DashboardTabsActivity.class, parser.parseClassFromUri(context, Uri.parse("https://questionfactory")));
        assertFalse(parser.isDeepLink(new Intent(Intent.ACTION_VIEW, Uri.parse("https://questionfactory"))));
        assertTrue(parser.isDeepLink(new Intent(Intent.ACTION_VIEW, Uri.parse("preguntados://questionfactory"))));
    }

    @Test
    public void translateLinkCarriesTheRedirectionOverTheQuery() {
        Intent intent = DeepLinkIntentFactory.createIntent(context, Uri.parse("preguntados://translatequestion?from=es&redirection=7"));

        assertEquals(QuestionsFactoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("es", intent.getStringExtra("from"));
        // The redirection comes from the parser's translate constant, not from redirection=7 in
        // the query; the default of 0 makes a missing extra fail unless the constant is 0.
        assertEquals(DeepLinkParser.TRANSLATE_QUESTION_EXTRA.intValue(), intent.getIntExtra(DeepLinkParser.REDIRECTION_EXTRA, 0));
    }

    @Test
    public void queryStopsAtAPairWithoutValue() {
        // The pair "broken" has no value, so reading stops there: productId before it is kept,
        // after=1 behind it is dropped, and no redirection is added.
        Bundle extras = parser.parseParameters(Uri.parse("preguntados://shop?productId=gems&broken&after=1"));

        assertEquals("gems", extras.getString(DeepLinkParser.PRODUCT_ID_KEY));
        assertNull(extras.getString("after"));
        assertFalse(extras.containsKey(DeepLinkParser.REDIRECTION_EXTRA));
    }
}
