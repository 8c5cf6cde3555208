package app.bootstrap;

/**
 * Marker type that adds nothing to BaseLink and, through it, CipherSpec.
 */
public interface SecureLink extends BaseLink {
}
