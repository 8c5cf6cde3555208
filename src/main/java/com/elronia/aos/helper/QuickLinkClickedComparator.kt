/*
 * Sorts clicked services first by comparing isClicked in reverse, since false precedes true.
 */
package com.elronia.aos.helper

import com.elronia.aos.dataobject.MallService

class QuickLinkClickedComparator : Comparator<MallService> {
    override fun compare(first: MallService, second: MallService): Int {
        return compareValues(second.isClicked, first.isClicked)
    }
}
