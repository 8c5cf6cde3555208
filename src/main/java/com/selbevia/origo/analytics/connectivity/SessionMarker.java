/*
 * Declares an empty interface, so implementing it adds no methods or behavior.
 */
package com.selbevia.origo.analytics.connectivity;

public interface SessionMarker {

}
