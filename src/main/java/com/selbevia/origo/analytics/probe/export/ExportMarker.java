/*
 * Declares an empty interface, giving implementers a shared type without any methods.
 */
package com.selbevia.origo.analytics.probe.export;

public interface ExportMarker {

}
