/*
 * Declares an empty interface, so implementers need to provide no methods.
 */
package com.selbevia.origo.ip.internal.reader;

public interface ReaderListener {
}
