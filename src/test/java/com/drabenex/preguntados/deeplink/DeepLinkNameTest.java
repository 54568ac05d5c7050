/*
 * Checks that DeepLinkName.findNameFor matches a link to its name by how the link starts, ignoring
 * its query. A link that matches no name gives null.
 */
package com.drabenex.preguntados.deeplink;

import android.net.Uri;

import com.drabenex.preguntados.deeplink.domain.DeepLink;
import com.drabenex.preguntados.deeplink.domain.DeepLinkName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkNameTest {

    private static DeepLinkName nameOf(String link) {
        return DeepLinkName.findNameFor(new DeepLink(Uri.parse(link)));
    }

    @Test
    public void aLinkFindsItsNameTheLongerPrefixFirstAndAnUnknownOneNone() {
        // survival_arena begins with survival, so this pair shows that the longer name wins for
        // the arena link while the plain survival link still gets SURVIVAL.
        assertEquals(DeepLinkName.SURVIVAL_ARENA, nameOf("preguntados://survival_arena?roomId=3"));
        assertEquals(DeepLinkName.SURVIVAL, nameOf("preguntados://survival?roomId=3"));
        assertEquals(DeepLinkName.FLUTTER_CHAT, nameOf("preguntados://flutter_chat?userId=1&channelUrl=c&source=deeplink"));
        assertEquals(DeepLinkName.PIC_DUEL, nameOf("preguntados://pic_duel"));
        // No name matches, so the result is null.
        assertNull(nameOf("preguntados://no_such_screen"));
    }
}
