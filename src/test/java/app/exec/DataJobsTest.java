/*
 * Drives DispatchRunnable and TypedHolder under Robolectric. Each test builds a target and an
 * argument, runs the dispatch with a numeric selector, then checks where the argument landed,
 * mostly through got. Timed cases advance the main looper's clock by hand. The provider test
 * registers the local FontsProvider under the authority "fonts", so a query's selection and
 * arguments come back as text.
 */
package app.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.LocaleList;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import auth.AuthRequest;
import biometric.PromptHandle;
import channel.ReplyHolder;
import jobs.JobRunner;
import jobs.JobSpec;
import layout.LayoutListenerWrapper;
import media.EntryRegistry;
import prefs.LocalePrefs;
import profiles.InstallRunnable;
import webview.JsChannel;
import webview.JsChannelApi;
import widgets.HolderPair;
import windowinfo.LayoutInfo;

@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects whatever callbacks, sinks and consumers receive. JUnit builds a new test object for
     * each test, so the list starts empty every time.
     */
    private final List<Object> got = new ArrayList<>();

    @Test
    public void localeSyncRestoresStoredLocalesOnce() {
        app.getSharedPreferences(LocalePrefs.FILE, 0).edit().putString(LocalePrefs.KEY, "fr-FR,de").commit();
        LocaleManager localeManager = app.getSystemService(LocaleManager.class);
        // The sync writes this component's enabled setting, which reads back as 1 after the first
        // run, once the stored "fr-FR,de" has been applied.
        ComponentName holder = new ComponentName(app, "androidx.appcompat.app.AppLocalesMetadataHolderService");
        new LocaleSyncTask(app).run();
        assertEquals(LocaleList.forLanguageTags("fr-FR,de"), localeManager.getApplicationLocales());
        assertEquals(1, app.getPackageManager().getComponentEnabledSetting(holder));
        assertTrue(CompatDelegate.localeSyncDone);

        // From here on the manager holds "en". Neither a second run, nor resetting the component
        // to setting 0, nor a live CompatDelegateImpl brings the stored "fr-FR,de" back.
        localeManager.setApplicationLocales(LocaleList.forLanguageTags("en"));
        new LocaleSyncTask(app).run();
        app.getPackageManager().setComponentEnabledSetting(holder, 0, 1);
        CompatDelegateImpl liveDelegate = new CompatDelegateImpl(app);
        new LocaleSyncTask(app).run();
        assertEquals(LocaleList.forLanguageTags("en"), localeManager.getApplicationLocales());
        assertSame(app, liveDelegate.context);
    }

    @Test
    public void typefaceReachesTheCallback() {
        new DispatchRunnable((typeface.TypefaceCallback) got::add, Typeface.DEFAULT, 1).run();
        assertEquals(Arrays.asList(Typeface.DEFAULT), got);
    }

    @Test
    public void providerValueReachesTheSinkNullIncluded() {
        // Selector 6 pulls a value from the provider and pushes it into the sink. The second run
        // shows that a null value is forwarded, not skipped.
        new DispatchRunnable((mediautil.ValueProvider) () -> "v", (consumers.ValueSink) got::add, 6).run();
        new DispatchRunnable((mediautil.ValueProvider) () -> null, (consumers.ValueSink) got::add, 6).run();
        assertEquals(Arrays.asList("v", null), got);
    }

    @Test
    public void profileInstallRunsBetweenFiveAndSixSeconds() {
        File marker = new File(app.getFilesDir(), InstallRunnable.MARKER);
        new DispatchRunnable(new ProfileInstallerInitializer(), app, 20).run();
        // Idling 4999 ms leaves no marker, and 1001 ms more, 6000 in all, creates it. So the
        // install fires after more than 4999 ms and at most 6000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(marker.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertTrue(marker.exists());
    }

    @Test
    public void windowLayoutReachesTheConsumer() {
        LayoutInfo info = new LayoutInfo();
        // Selector 21 hands the layout info through the wrapper to the consumer.
        new DispatchRunnable(new LayoutListenerWrapper(got::add), info, 21).run();
        assertEquals(Arrays.asList(info), got);
        // With a null target the dispatch fails with a NullPointerException whose message names
        // this$0.
        NullPointerException e = assertThrows(NullPointerException.class, () -> new DispatchRunnable(null, info, 21).run());
        assertTrue(e.getMessage().contains("this$0"));
    }

    @Test
    public void jobStartsOnlyAfterItsActionSucceeds() {
        JobRunner runner = new JobRunner(() -> got.add("started"));
        // Selector 22 runs the spec's action before starting the job. When the action throws, the
        // exception leaves run, current stays null and got gets nothing, so the final list holds
        // only "action" then "started".
        JobSpec failing = new JobSpec("f", () -> {
            throw new IllegalStateException();
        }, null);
        assertThrows(IllegalStateException.class, () -> new DispatchRunnable(runner, failing, 22).run());
        assertNull(runner.current);
        JobSpec spec = new JobSpec("j", () -> got.add("action"), null);
        new DispatchRunnable(runner, spec, 22).run();
        assertSame(spec, runner.current);
        assertEquals(Arrays.asList("action", "started"), got);
    }

    @Test
    public void registryActivatesTheRunnerAndRefreshesTheOthers() {
        EntryRegistry registry = new EntryRegistry();
        JobRunner earlier = new JobRunner(null);
        // The earlier runner's state reports true and the added one's false; the asserts only
        // check which lists and map hold each runner.
        earlier.current = new JobSpec("e", null, new HolderPair((jobs.JobState) () -> true, null));
        registry.activeRunners.add(earlier);
        JobRunner added = new JobRunner(null);
        added.current = new JobSpec("a", null, new HolderPair((jobs.JobState) () -> false, null));
        registry.pendingRunners.add(added);
        registry.runnersById.put("a", added);
        // Selector 23 moves the added runner from pending to active, leaving two active runners.
        // It also drops the "a" entry from runnersById while "e" stays.
        new DispatchRunnable(registry, added, 23).run();
        assertTrue(registry.pendingRunners.isEmpty());
        assertEquals(2, registry.activeRunners.size());
        assertEquals(java.util.Collections.singletonMap("e", earlier), registry.runnersById);
    }

    @Test
    public void channelReplySucceedsWithTheText() {
        new DispatchRunnable(new ReplyHolder(got::add), "ok", 24).run();
        assertEquals(Arrays.asList("ok"), got);
    }

    @Test
    public void authPromptKeepsTheRequestCallback() {
        PromptHandle prompt = new PromptHandle();
        new DispatchRunnable(new AuthRequest("callback"), prompt, 25).run();
        assertEquals("callback", prompt.callback);
    }

    @Test
    public void jsChannelMessageGoesOutUnderItsIdentifier() {
        JsChannelApi api = new JsChannelApi(got::add);
        JsChannel channel = new JsChannel(api);
        // An unregistered channel has no identifier, so selector 3 throws IllegalStateException.
        // Instances is an identity map, so registration must use this same channel object.
        assertThrows(IllegalStateException.class, () -> new DispatchRunnable(channel, "hi", 3).run());
        api.instances.put(channel, 42L);
        new DispatchRunnable(channel, "hi", 3).run();
        // The messenger receives one list of identifier then text, here [42, "hi"].
        assertEquals(Arrays.asList(Arrays.asList(42L, "hi")), got);
    }

    @Test
    public void bufferReadsUnsignedBigEndianInts() {
        // The buffer is set to little-endian, yet the reads come out big-endian. The first four
        // bytes, all ones, read as 4294967295 rather than -1. After skipping four, 00 00 00 02
        // reads as 2, where little-endian order would give 33554432.
        TypedHolder reader = new TypedHolder(ByteBuffer.wrap(new byte[] {-1, -1, -1, -1, 0, 0, 0, 1, 0, 0, 0, 2}).order(java.nio.ByteOrder.LITTLE_ENDIAN));
        assertEquals(4294967295L, reader.readUint32());
        reader.skip(4);
        assertEquals(2, reader.readUint32());
    }

    @Test
    public void fontProviderQueryPassesTheSelection() {
        Robolectric.setupContentProvider(FontsProvider.class, "fonts");
        Uri uri = Uri.parse("content://fonts/list");
        TypedHolder client = new TypedHolder(app, uri);
        Cursor cursor = client.query(uri, new String[] {"selection"}, new String[] {"Roboto"});
        cursor.moveToFirst();
        // FontsProvider echoes the selection plus the arguments. So "query = ? Roboto" shows the
        // holder supplies the selection "query = ?" and passes "Roboto" through.
        assertEquals("query = ? Roboto", cursor.getString(0));
        client.close();
        // Closing the holder releases the client it acquired and keeps in value.
        assertTrue(shadowOf((android.content.ContentProviderClient) client.value).isReleased());

        TypedHolder none = new TypedHolder(app, Uri.parse("content://none/list"));
        // With no provider behind the authority, query answers null and close still succeeds.
        assertNull(none.query(uri, null, new String[] {"Roboto"}));
        none.close();
    }

    /** Answers each query with its selection and arguments. */
    public static final class FontsProvider extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {selection + " " + String.join(",", args)});
            return cursor;
        }

        /**
         * This and the remaining overrides are not reached by the tests and return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
