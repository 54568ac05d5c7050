/*
 * Turns a full name into a short display name: the first word capitalized, then a space, then the
 * uppercase initial and a period for every later word, so "ana maria lopez" becomes "Ana M.L.".
 */
package com.drabenex.preguntados.elrerio.room.presentation.profile;

import android.annotation.SuppressLint;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class AvatarNameExtensionKt {
    @SuppressLint("DefaultLocale")
    public static final String toAvatarName(String name) {
        List<String> words = StringsKt.split(name, new String[]{" "}, false, 0);
        // A name with no space is returned exactly as given, without capitalization.
        if (words.size() > 1) {
            StringBuilder avatarName = new StringBuilder();
            avatarName.append(StringsKt.capitalize(words.get(0)));
            avatarName.append(" ");
            avatarName.append(initialsOf(words));
            return avatarName.toString();
        }
        return name;
    }

    private static final String initialsOf(List<String> words) {
        // Every word after the first one is shortened to its initial
        Iterable<String> remainingWords = CollectionsKt.drop(words, 1);
        // The size is only a capacity hint for the list; the count of remaining words is used when
        // it is known, otherwise 10.
        List<String> initials = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(remainingWords, 10));
        for (String word : remainingWords) {
            initials.add(initialOf(word));
        }
        // Initials are joined with no separator, prefix or postfix, and the limit of -1 means the
        // "..." truncation marker is never used.
        return CollectionsKt.joinToString(initials, "", "", "", -1, "...", null);
    }

    private static final String initialOf(String word) {
        Character firstCharacter = firstCharacterUpper(word);
        return firstCharacter != null ? String.valueOf(firstCharacter.charValue()) + "." : null;
    }

    private static final Character firstCharacterUpper(String word) {
        // An empty word yields null, which makes initialOf return null for it too.
        return word.length() > 0 ? Character.valueOf(Character.toUpperCase(word.charAt(0))) : null;
    }
}
