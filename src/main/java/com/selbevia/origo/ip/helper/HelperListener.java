/*
 * Declares an empty interface, so implementers need to provide no methods.
 */
package com.selbevia.origo.ip.helper;

public interface HelperListener {
}
