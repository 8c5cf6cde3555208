/*
 * Declares an empty interface; implementing classes gain only this type, no methods.
 */
package com.selbevia.origo.analytics.network;

public interface ReportingMarker {

}
