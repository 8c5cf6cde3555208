/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package com.selbevia.origo.api.logger;

public interface LogEventListener {

}
