package media;

/**
 * A video size.
 */
public final class VideoDimensions {
}
