/*
 * reload marks a load as pending and posts a DispatchRunnable for the url to the handler;
 * loadPlaylist reads a uri through the content resolver and keeps it as UTF-8 text.
 */
package playlist;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import app.exec.DispatchRunnable;

/**
 * One playlist, loaded on its handler when a reload is asked for; a request made while a load is
 * pending is dropped.
 */
public final class PlaylistBundle {
    public final Context context;
    public final Handler handler;
    public final Uri url;
    public boolean loadPending;
    public String playlist;

    public PlaylistBundle(Context context, Handler handler, Uri url) {
        this.context = context;
        this.handler = handler;
        this.url = url;
    }

    public void reload(boolean forceRetry) {
        if (this.loadPending) {
            return;
        }
        // The flag is set before posting, so a reload that arrives before the posted task runs is
        // dropped.
        this.loadPending = true;
        this.handler.post(new DispatchRunnable(this, this.url, 12));
    }

    public void loadPlaylist(Uri uri) {
        // try-with-resources closes the stream even if reading fails; the whole content is read
        // into memory at once.
        try (InputStream in = this.context.getContentResolver().openInputStream(uri)) {
            this.playlist = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The IOException is wrapped as unchecked, and playlist keeps its previous value
            // because the assignment never runs.
            throw new UncheckedIOException(e);
        }
    }
}
