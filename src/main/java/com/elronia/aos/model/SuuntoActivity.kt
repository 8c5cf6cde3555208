/*
 * Holds one activity's id, description, total time, distance, ascent and step count.
 */
package com.elronia.aos.model

data class SuuntoActivity(
        val activityId:Int,
        val description:String,
        val totalTime:Double,
        val totalDistance:Double,
        val totalAscent:Double,
        val stepCount: Int
)
