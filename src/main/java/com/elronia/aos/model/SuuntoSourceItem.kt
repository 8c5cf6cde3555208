/*
 * Holds one time-stamped value, with the time kept as an ISO 8601 string.
 */
package com.elronia.aos.model

data class SuuntoSourceItem (val TimeISO8601:String,val Value:Double)
