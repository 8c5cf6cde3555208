/*
 * Service button with a title, an optional redirect path and an id defaulting to 0.
 */
package com.elronia.aos.dataobject

data class ServiceBtnItem(
    val id: Int = 0,
    val buttonTitle: String,
    val redirectPath: String?
)
