/*
 * Marker interface that only extends ExtendedLink and declares nothing else.
 */
package app.bootstrap;

public interface ReaderLink extends ExtendedLink {
}
