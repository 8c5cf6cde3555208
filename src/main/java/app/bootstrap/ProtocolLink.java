/*
 * Marker interface that only extends ExtendedLink and declares nothing else.
 */
package app.bootstrap;

public interface ProtocolLink extends ExtendedLink {
}
