/*
 * Holds five immutable int settings for building platform audio attributes: content type, flags,
 * usage, capture policy and spatialization behavior.
 */
package media;

/**
 * The audio attributes a player asks for.
 */
public final class AudioAttributesSpec {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    /**
     * No value is range-checked here.
     */
    public AudioAttributesSpec(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }
}
