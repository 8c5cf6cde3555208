package com.elronia.aos.util

import android.content.Context
import android.content.Intent

object ShareUtil {

    /**
     * Opens the system share sheet with the text. Nothing happens for a null or empty text.
     */
    fun share(context: Context, content: String?) {
        if (content.isNullOrEmpty()) return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, content)
        }
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
