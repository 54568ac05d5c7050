package com.drabenex.preguntados.elrerio.room.presentation.profile;

import android.annotation.SuppressLint;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class AvatarNameExtensionKt {
    @SuppressLint("DefaultLocale")
    public static final String toAvatarName(String $this$toAvatarName) {
        List<String> words = StringsKt.split($this$toAvatarName, new String[]{" "}, false, 0);
        if (words.size() > 1) {
            StringBuilder avatarName = new StringBuilder();
            avatarName.append(StringsKt.capitalize(words.get(0)));
            avatarName.append(" ");
            avatarName.append(initialsOf(words));
            return avatarName.toString();
        }
        return $this$toAvatarName;
    }

    private static final String initialsOf(List<String> words) {
        // Every word after the first one is shortened to its initial
        Iterable<String> remainingWords = CollectionsKt.drop(words, 1);
        List<String> initials = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(remainingWords, 10));
        for (String word : remainingWords) {
            initials.add(initialOf(word));
        }
        return CollectionsKt.joinToString(initials, "", "", "", -1, "...", null);
    }

    private static final String initialOf(String $this$initialOf) {
        Character firstCharacter = firstCharacterUpper($this$initialOf);
        return firstCharacter != null ? String.valueOf(firstCharacter.charValue()) + "." : null;
    }

    private static final Character firstCharacterUpper(String $this$firstCharacterUpper) {
        return $this$firstCharacterUpper.length() > 0 ? Character.valueOf(Character.toUpperCase($this$firstCharacterUpper.charAt(0))) : null;
    }
}
