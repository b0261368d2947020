package mediacodec;

/**
 * A renderer that decodes through a media codec.
 */
public class CodecRenderer {
}
