/*
 * Resource metadata holding the resource type, last-modified value and location as strings.
 */
package com.elronia.aos.model

data class Meta(
        val resourceType: String,
        val lastModified: String,
        val location: String
)
