/*
 * Empty marker interface with no members, so implementing it adds no behaviour.
 */
package com.selbevia.origo.ip.scan;

public interface Marker2 {
}
