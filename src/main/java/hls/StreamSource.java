package hls;

import playlist.PlaylistTracker;

/**
 * An HLS source with the tracker of its playlists.
 */
public final class StreamSource {
    public final PlaylistTracker playlistTracker;

    /**
     * The tracker is held by reference, so its bundles map can change under this source.
     */
    public StreamSource(PlaylistTracker playlistTracker) {
        this.playlistTracker = playlistTracker;
    }
}
