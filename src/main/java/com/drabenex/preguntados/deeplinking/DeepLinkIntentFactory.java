/*
 * Builds an explicit Intent from a URI: a new legacy parser supplies the target activity class,
 * and its parsed query parameters are copied in as extras.
 */
package com.drabenex.preguntados.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

@Deprecated
public class DeepLinkIntentFactory {

    public static Intent createIntent(Context context, Uri uri) {
        DeepLinkParser parser = DeepLinkParserInstanceProvider.provide();
        Intent intent = new Intent(context, parser.parseClassFromUri(context, uri));
        intent.putExtras(parser.parseParameters(uri));
        return intent;
    }
}
