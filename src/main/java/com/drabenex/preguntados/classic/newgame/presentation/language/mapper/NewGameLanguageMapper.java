/*
 * Turns raw language ids into entries for the new-game language picker, naming each language in
 * its own locale and flagging the one whose id equals the selected id.
 */
package com.drabenex.preguntados.classic.newgame.presentation.language.mapper;

import com.drabenex.preguntados.classic.newgame.presentation.language.NewGameLanguage;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class NewGameLanguageMapper {

    // Replaces the ids "nw" and "zh_hans" with the locale codes "nb" and "zh".
    private final String normalizeLanguageTag(String languageTag) {
        return StringsKt.equals("nw", languageTag, true) ? "nb" : (StringsKt.equals("zh_hans", languageTag, true) ? "zh" : languageTag);
    }

    public final List<NewGameLanguage> map(List<String> list, String selectedLanguageId) {
        // Capacity is the input size, or 10 if the input is not a Collection.
        List<NewGameLanguage> languages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<String> iterator = list.iterator();
        while(iterator.hasNext()) {
            String it = iterator.next();
            // Only the Locale uses the normalized tag, e.g. "zh_hans" becomes "zh"; other ids pass
            // through unchanged.
            Locale location = new Locale(this.normalizeLanguageTag(it));
            String displayLanguage = location.getDisplayLanguage(location);
            // The name is in the language's own locale and capitalized, e.g. "es" gives "Español";
            // the entry keeps the raw id, so "nw" stays "nw" and selection compares raw ids.
            languages.add(new NewGameLanguage(it, StringsKt.capitalize(displayLanguage), Intrinsics.areEqual(it, selectedLanguageId)));
        }
        return languages;
    }
}
