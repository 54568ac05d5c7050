/*
 * Maps a brag id to a drawable resource id through a fixed table of twelve keys, falling back to
 * the genius drawable for any id not in the table.
 */
package com.drabenex.preguntados.brags.infrastructure

import com.drabenex.preguntados.brags.R

import java.util.Locale

internal object BragProvider {

    private val brags = mapOf(
        "apprentice_1" to R.drawable.brag_apprentice_1, "apprentice_2" to R.drawable.brag_apprentice_2,
        "apprentice_3" to R.drawable.brag_apprentice_3, "expert_1" to R.drawable.brag_expert_1,
        "expert_2" to R.drawable.brag_expert_2, "expert_3" to R.drawable.brag_expert_3,
        "master_1" to R.drawable.brag_master_1, "master_2" to R.drawable.brag_master_2,
        "master_3" to R.drawable.brag_master_3, "genius" to R.drawable.brag_genius,
        "genius_2" to R.drawable.brag_genius_2, "genius_3" to R.drawable.brag_genius_3
    )

    fun resIdFor(id: String): Int {
        // The id is lowercased with Locale.US so matching does not depend on the device locale;
        // for example "EXPERT_2" finds brag_expert_2, while "expert_4" gets brag_genius.
        return brags[id.lowercase(Locale.US)] ?: R.drawable.brag_genius
    }

}
