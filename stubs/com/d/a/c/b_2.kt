// Stand-in for a class of the SDK's name-hiding runtime (under an R8 name), which is missing and may not be
// written as a decoder: the methods it has resolved from hidden names. None is resolved here.
package com.d.a.c

object b_2 {
    @JvmField
    val a: Array<Any?> = arrayOf()
}
