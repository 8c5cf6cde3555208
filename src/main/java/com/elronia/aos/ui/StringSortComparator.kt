/*
 * Orders nullable strings with Kotlin's compareValues, which places null before any string.
 */
package com.elronia.aos.ui

class StringSortComparator : Comparator<String?>{
    override fun compare(o1: String?, o2: String?) = compareValues(o1, o2)
}
