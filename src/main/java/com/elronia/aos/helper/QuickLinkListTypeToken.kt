/*
 * Captures the List<MallService> generic type so Gson can deserialize such lists.
 */
package com.elronia.aos.helper

import com.google.gson.reflect.TypeToken
import com.elronia.aos.dataobject.MallService

class QuickLinkListTypeToken : TypeToken<List<MallService>>() {
}
