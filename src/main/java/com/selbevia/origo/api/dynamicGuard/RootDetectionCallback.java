/*
 * Declares an empty interface; implementing it requires no methods.
 */
package com.selbevia.origo.api.dynamicGuard;

public interface RootDetectionCallback {

}
