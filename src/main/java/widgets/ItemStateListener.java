package widgets;

/**
 * Told when an item enters or leaves a state.
 */
public interface ItemStateListener {
    /**
     * States are plain ints passed through as given. No range is defined here.
     */
    void onStateEntered(int state);

    void onStateExited(int state);
}
