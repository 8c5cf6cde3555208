/*
 * Lists the three Tnc kinds, visible only inside this module.
 */
package com.elronia.aos.ui.tnc

internal enum class Tnc {
    APP, PICS, LOYALTY
}
