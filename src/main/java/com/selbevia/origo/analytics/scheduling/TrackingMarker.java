/*
 * Declares an empty interface that adds a type but requires no methods.
 */
package com.selbevia.origo.analytics.scheduling;

public interface TrackingMarker {

}
