/*
 * Drops repeat clicks: a click reaches the wrapped listener only when this listener's own
 * BlockActionManager says its interval has passed.
 */
package com.elronia.aos.manager

import android.view.View

/**
 * ダブルタップ等の不具合（複数のクリックイベント発行）に対応するClickListener
 */
internal class BlockActionClickListener(intervalMillis: Long, listener: View.OnClickListener?) : View.OnClickListener {
    private val manager = BlockActionManager(intervalMillis)
    /**
     * A null listener still starts the interval but does nothing.
     */
    private val clickAction: (View) -> Unit = { listener?.onClick(it) }

    override fun onClick(view: View) {
        synchronized(manager) {
            if (manager.isOkToAct()) {
                clickAction(view)
            }
        }
    }
}
