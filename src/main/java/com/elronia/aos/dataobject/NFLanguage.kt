/*
 * Pairs three languages with the tag strings held in lang.
 */
package com.elronia.aos.dataobject

enum class NFLanguage(val lang: String) {
    EN("en"), TC("zh-TW"), SC("zh-CN")
}
