/*
 * Groups a tutorial page's Int image value, subtitle and content text, all nullable.
 */
package com.elronia.aos.dataobject

data class TutorialDisplayModel(val image: Int?, val subtitle: String?, val content: String?) {
    companion object
}
