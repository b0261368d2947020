package profiles;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Installs the app's profile. The runtime that reads it is the host and is not rebuilt: this writes
 * the install marker in the app's files folder.
 */
public final class InstallRunnable implements Runnable {
    public static final String MARKER = "profileinstaller_profileWrittenFor_lastUpdateTime.dat";
    public final Context context;

    public InstallRunnable(Context context, int variant) {
        this.context = context;
    }

    @Override
    public final void run() {
        // Overwrites any earlier marker, so the file holds only the latest write.
        try (FileOutputStream out = new FileOutputStream(new File(this.context.getFilesDir(), MARKER))) {
            // Writes the wall-clock time in milliseconds as decimal text in the default charset.
            out.write(Long.toString(System.currentTimeMillis()).getBytes());
        } catch (IOException e) {
            // Wrapped unchecked because Runnable.run cannot throw IOException.
            throw new UncheckedIOException(e);
        }
    }
}
