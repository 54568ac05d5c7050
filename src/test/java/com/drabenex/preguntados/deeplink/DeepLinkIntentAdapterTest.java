/*
 * Runs DeepLinkIntentAdapter with a ranking parser, a SendDeepLinkToFlutter action that records
 * each forwarded link, and a tracker that records each link it gets. It also uses a flavor whose
 * disabled features each test chooses. Each link is turned into a DeepLink and passed to the
 * adapter with the application context. The resulting stream is awaited while the main looper is
 * idled. The tests then check the emitted intent and which links reached the forwarding and
 * tracking lists.
 */
package com.drabenex.preguntados.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.drabenex.preguntados.deeplink.adapter.DeepLinkIntentAdapter;
import com.drabenex.preguntados.deeplink.adapter.DeeplinkTracker;
import com.drabenex.preguntados.deeplink.domain.DeepLink;
import com.drabenex.preguntados.deeplink.domain.DeepLinkName;
import com.drabenex.preguntados.deeplink.domain.flutter.action.SendDeepLinkToFlutter;
import com.drabenex.preguntados.deeplink.infraestructure.flutter.repository.InMemoryDeeplinkInProcessRepository;
import com.drabenex.preguntados.deeplink.parsers.DeepLinkParser;
import com.drabenex.preguntados.deeplink.parsers.RankingDeeplinkParser;
import com.drabenex.preguntados.flavorfeatures.Feature;
import com.drabenex.preguntados.flavorfeatures.core.InitializedFlavor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkIntentAdapterTest {

    /**
     * Links handed to the forwarding action, in order.
     */
    private final List<String> forwarded = new ArrayList<>();
    /**
     * Links handed to the tracker, in order.
     */
    private final List<String> tracked = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    private DeepLinkIntentAdapter adapter(List<Feature> disabled) {
        Map<DeepLinkName, DeepLinkParser> parsers = new HashMap<>();
        parsers.put(DeepLinkName.RANKING, new RankingDeeplinkParser());
        // ACCOUNT also gets a parser, so the adapter has a parser for the account link in the
        // second test.
        parsers.put(DeepLinkName.ACCOUNT, new RankingDeeplinkParser());
        SendDeepLinkToFlutter send = new SendDeepLinkToFlutter(
                link -> forwarded.add(link.getValue()), new InMemoryDeeplinkInProcessRepository());
        DeeplinkTracker tracker = link -> tracked.add(link.getValue());
        // The given list goes to the flavor as its disabled features.
        return new DeepLinkIntentAdapter(parsers, send, new InitializedFlavor(disabled, "pro"), tracker);
    }

    private static TestObserver<Intent> run(DeepLinkIntentAdapter adapter, Context context, String link)
            throws InterruptedException {
        TestObserver<Intent> observer = adapter.invoke(context, new DeepLink(Uri.parse(link))).test();
        // Waits at most 200 rounds of 10 ms, about two seconds, idling the main looper between
        // rounds so work posted there can finish. The observer is returned either way, and the
        // test's asserts decide.
        for (int i = 0; i < 200 && !observer.await(10, java.util.concurrent.TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    @Test
    public void aKnownLinkIsForwardedToFlutterAndOpensItsParsersIntent() throws InterruptedException {
        TestObserver<Intent> observer = run(adapter(Collections.emptyList()), context, "preguntados://ranking/booster");

        observer.assertComplete().assertValueCount(1);
        // The ranking booster link opens an intent for the home screen's ranking booster link,
        // limited to this app's package.
        assertEquals("preguntados://home/rankingbooster", observer.values().get(0).getDataString());
        assertEquals(context.getPackageName(), observer.values().get(0).getPackage());
        // The original link, not the rewritten one, is what gets forwarded.
        assertEquals(Collections.singletonList("preguntados://ranking/booster"), forwarded);
    }

    @Test
    public void aDisabledFeatureIsTrackedAndAnUnknownLinkOpensNothing() throws InterruptedException {
        DeepLinkIntentAdapter adapter = adapter(Collections.singletonList(Feature.ACCOUNT));

        // The disabled account link completes without an intent.
        run(adapter, context, "preguntados://account").assertComplete().assertNoValues();
        // An unknown link also completes empty.
        run(adapter, context, "preguntados://no_such_screen").assertComplete().assertNoValues();

        // Only the disabled link is tracked; the unknown one is not, and neither link is
        // forwarded.
        assertEquals(Collections.singletonList("preguntados://account"), tracked);
        assertEquals(Collections.emptyList(), forwarded);
    }
}
