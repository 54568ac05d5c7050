/*
 * Assigns each username one of six category avatars, each with a resource pair and a category
 * name. The username is turned into a seed, and the seed's hash picks an index into the fixed
 * list. The pair, the name alone or the resource alone is then returned. Because the choice
 * depends only on the username and the list order, a username keeps the same category across
 * calls.
 */
package com.drabenex.preguntados.avatar.presentation.provider

import com.drabenex.preguntados.avatar.R
import com.drabenex.preguntados.resources.R as resourcesR

object CategoryAvatarResourceProvider {
    /**
     * The position in this list is the hashed index, so reordering, adding or removing entries
     * changes which category existing usernames get.
     */
    private val resourcesByCategory: List<Pair<AvatarResource, String>> = listOf(
        Pair(AvatarResource(R.drawable.img_default_1, resourcesR.drawable.avatar_1), "arts"),
        Pair(
            AvatarResource(
                R.drawable.img_default_2,
                resourcesR.drawable.avatar_2
            ), "entertainment"
        ),
        Pair(AvatarResource(R.drawable.img_default_3, resourcesR.drawable.avatar_3), "geography"),
        Pair(AvatarResource(R.drawable.img_default_4, resourcesR.drawable.avatar_4), "history"),
        Pair(AvatarResource(R.drawable.img_default_5, resourcesR.drawable.avatar_5), "science"),
        Pair(AvatarResource(R.drawable.img_default_6, resourcesR.drawable.avatar_6), "sports")
    )


    // Picks a category deterministically from the hash of the username.
    fun getCategoryPairForUsername(username: String?): Pair<AvatarResource, String> {
        // A null username is treated as empty, which gives the seed "@".
        val name = username ?: ""
        // An @ is prefixed unless the name already contains one, so "ana" and "@ana" both use the
        // seed "@ana" and get the same category.
        val defaultAvatarSeed = when (name.contains("@")) {
            true -> name
            false -> "@$name"
        }
        // The remainder of a negative hash is negative, between -5 and 5. Taking the absolute
        // value maps it into 0..5. For example, a remainder of -3 gives index 3, which is
        // "history".
        val index = Math.abs(defaultAvatarSeed.hashCode() % resourcesByCategory.size)
        return resourcesByCategory[index]
    }

    fun getAvatarCategoryNameForUsername(username: String?): String {
        return getCategoryPairForUsername(username).second
    }

    fun getAvatarResourceForUsername(username: String?): AvatarResource {
        return getCategoryPairForUsername(username).first
    }

}
