/*
 * Lists media kinds: image, video, or UNKNOWN as a third value.
 */
package com.elronia.aos.dataobject

enum class NFMediaType {
    IMAGE, VIDEO, UNKNOWN
}
