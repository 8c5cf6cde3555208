/*
 * Declares a nested enum listing three option kinds: title, sort and filter.
 */
package com.elronia.aos.ui.viewobject

class SortFilterOptionVO {
    enum class OptionType {
        TITLE,
        SORT,
        FILTER,
    }
}
