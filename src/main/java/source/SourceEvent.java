package source;

/**
 * An event of a media source.
 */
public class SourceEvent {
}
