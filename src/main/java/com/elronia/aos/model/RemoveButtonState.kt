/*
 * Lists the three states a remove button can take: enabled, disabled or hidden.
 */
package com.elronia.aos.model

enum class RemoveButtonState {
    ENABLED,
    DISABLED,
    HIDDEN

}
