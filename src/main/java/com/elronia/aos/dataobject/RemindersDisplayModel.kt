/*
 * Reminder content whose image defaults to a fixed drawable.
 */
package com.elronia.aos.dataobject

import com.elronia.aos.R

data class RemindersDisplayModel(
    val image: Int = R.drawable.picture_ai_map,
    val subtitle: String?,
    val paragraphs: List<String>?
) {
    /**
     * Empty, so extensions can hang off RemindersDisplayModel.Companion.
     */
    companion object
}
