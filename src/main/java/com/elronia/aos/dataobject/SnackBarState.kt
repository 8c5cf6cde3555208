/*
 * Snackbar states, each tied to a string key: register or login.
 */
package com.elronia.aos.dataobject

enum class SnackBarState(val key: String) {
    REGISTER("register"),
    LOGIN("login")
}
