/*
 * Marker interface that only extends CipherSpec and declares no methods of its own.
 */
package app.bootstrap;

public interface BaseLink extends CipherSpec {
}
