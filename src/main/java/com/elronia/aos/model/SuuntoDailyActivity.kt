/*
 * Groups a named daily activity with its aggregation text and an optional list of sources.
 */
package com.elronia.aos.model

data class SuuntoDailyActivity(
   val  Name:String,
   val Aggregation:String,
   val Source:List<SuuntoSources>?
)
