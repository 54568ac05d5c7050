/*
 * Checks under Robolectric that TradeStandDeepLinkCondition lets a gacha deep link open only once
 * the gacha tutorials are finished. setUp registers the application Context in InstanceCache and
 * initializes the tool, common, wallet, economy and REST modules before any tutorial or gems call.
 * tearDown flushes the cache, so no cached instance carries into the next test.
 */
package com.drabenex.preguntados.gacha.deeplinking;

import android.content.Context;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.preguntados.rest.Rest;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.tools.ToolModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GachaDeepLinkConditionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        InstanceCache.instance(Context.class, () -> context);
        ToolModule.init(RuntimeEnvironment.getApplication());
        CommonModule.init(context);
        Wallet.init(context);
        Economy.INSTANCE.init(context, () -> 7L);
        // The REST base points at localhost, so the modules start without a real server address.
        Rest.INSTANCE.init(() -> "http://localhost/");
    }

    @After
    public void tearDown() {
        InstanceCache.flush();
    }

    @Test
    public void aGachaDeepLinkWaitsWhileTheMachineRoomTutorialIsPendingAndOpensOnceTheTutorialsAreFinished() {
        // One gem is added and the dashboard tutorial finished, yet the first check below must
        // still refuse the link.
        GemsInstanceProvider.provideIncreaseGems().execute(1, "test");
        // the machine room tutorial follows the dashboard gacha tutorial
        GachaFactory.getDashboardGachaTutorial().finishTutorial();
        GachaDeepLinkCondition condition = new TradeStandDeepLinkCondition();

        // The machine room and album tutorials are still unfinished here, so the link waits.
        assertFalse(condition.checkCondition(context));

        GachaFactory.getMachineRoomTutorial().finishTutorial();
        GachaFactory.getAlbumGachaTutorial().finishTutorial();

        // The same condition object now answers true, so it keeps no answer from its first check.
        assertTrue(condition.checkCondition(context));
    }
}
