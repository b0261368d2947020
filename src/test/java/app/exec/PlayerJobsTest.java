/*
 * Tests player paths reached through DispatchRunnable and TypedHolder: playback-state updates,
 * queued messages, video and audio events relayed to analytics, DRM preacquiring, HLS playlist
 * reloads, batches, media events, seek maps and audio attributes. The constructor wires three
 * listeners into heard, two on the core and one on its analytics. One core notification appends
 * its flag and then its event; one analytics notification appends flag and event together. The
 * core starts on a timeline placing period p0 at 0 in its window, at position 0.
 */
package app.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;


import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import analytics.ErrorEventAction;
import analytics.StringEventAction;
import audio.AudioRendererImpl;
import batch.BatchHandler;
import drm.PreacquiredSession;
import drm.SessionManager;
import events.EventAction;
import extract.SeekMapping;
import hls.MediaChunk;
import hls.StreamSource;
import hls.StreamWrapper;
import media.AudioAttributesSpec;
import media.MediaTimeline;
import media.TrackFormat;
import media.VideoDimensions;
import menus.CallbackHolder;
import player.CombinedTimeline;
import player.PlaybackFailure;
import player.PlaybackState;
import player.PlaybackStateUpdate;
import player.PlayerCore;
import player.PlayerInternal;
import player.PlayerListenerBridge;
import player.QueuedMessage;
import player.SourceHolderSnapshot;
import playlist.PlaylistBundle;
import playlist.PlaylistTracker;
import source.PeriodKey;
import source.ProgressivePeriod;
import source.SourceEvent;
import widgets.HolderPair;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
    private final PeriodKey key = new PeriodKey("p0", -1);
    private final PlayerCore core = new PlayerCore(new PlaybackState(timeline("p0", 0), key, 0, 0));
    private final List<Object> heard = new ArrayList<>();

    public PlayerJobsTest() {
        // Tests read heard by index, so the flag listener must stay ahead of the event listener.
        core.listeners.add((flag, event) -> heard.add(flag));
        core.listeners.add((flag, event) -> heard.add(event));
        core.analytics.listeners.add((flag, event) -> heard.addAll(Arrays.asList(flag, event)));
    }

    /**
     * Builds a timeline with one period uid mapped to its start within the window, in
     * microseconds.
     */
    private static MediaTimeline timeline(Object uid, long positionInWindowUs) {
        MediaTimeline timeline = new MediaTimeline();
        timeline.periodPositionsInWindowUs.put(uid, positionInWindowUs);
        return timeline;
    }

    private void update(PlaybackState state, int acks, boolean discontinuity) {
        // Wraps the state with the number of acks it carries and whether it is a discontinuity.
        // The fixed 4 comes back as the discontinuity event's kind.
        new DispatchRunnable(core, new PlaybackStateUpdate(state, acks, discontinuity, 4), 7).run();
    }

    @Test
    public void playbackStateUpdateWaitsForAllAcksThenReportsTheDiscontinuity() {
        SourceHolderSnapshot first = new SourceHolderSnapshot();
        SourceHolderSnapshot second = new SourceHolderSnapshot();
        core.sourceHolders.addAll(Arrays.asList(first, second));
        core.pendingAcks = 3;
        PlaybackState old = core.playbackState;
        // Two of the three pending acks arrive: the count drops to 1, the old state stays, and the
        // discontinuity is remembered.
        update(new PlaybackState(new MediaTimeline(), key, 0, 0), 2, true);
        assertEquals(1, core.pendingAcks);
        assertSame(old, core.playbackState);
        assertTrue(core.hasPendingDiscontinuity);

        MediaTimeline a = timeline("p0", 500_000);
        MediaTimeline b = timeline("p1", 0);
        PlaybackState next = new PlaybackState(new CombinedTimeline(a, b), key, 2_000_000, 0);
        // The last ack applies the state, and the combined timeline's children go to the source
        // holders in order. The remembered discontinuity is reported though this update passes
        // false, at 2_000_000 plus p0's 500_000 offset in a, giving 2_500_000. Then the flag
        // clears.
        update(next, 1, false);
        assertSame(next, core.playbackState);
        assertSame(a, first.timeline);
        assertSame(b, second.timeline);
        assertEquals(11, heard.get(0));
        EventAction event = (EventAction) heard.get(1);
        assertEquals(4, event.kind);
        assertEquals(2_500_000L, event.value);
        assertFalse(core.hasPendingDiscontinuity);
    }

    @Test
    public void playbackStateUpdateRules() {
        core.sourceHolders.add(new SourceHolderSnapshot());
        update(new PlaybackState(new CombinedTimeline(timeline("p0", 0)), key, 0, 0), 0, true);
        // Position 0 equals the core's current position, so the discontinuity flag alone notifies
        // no one.
        assertTrue("a start at the current position is no discontinuity", heard.isEmpty());

        core.sourceHolders.add(new SourceHolderSnapshot());
        PlaybackState oneChild = new PlaybackState(new CombinedTimeline(timeline("p0", 0)), key, 5, 0);
        // With two source holders, a combined timeline of one child is rejected with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> update(oneChild, 0, false));

        core.maskingWindowIndex = 3;
        core.maskingPositionMs = 9;
        // A plain timeline passes even with two holders, and it resets the masking window index to
        // -1 and the position to 0.
        update(new PlaybackState(new MediaTimeline(), key, 0, 0), 0, false);
        assertEquals(-1, core.maskingWindowIndex);
        assertEquals(0, core.maskingPositionMs);
    }

    @Test
    public void queuedMessageReachesItsTargetAndAFailureIsLoggedAndThrown() {
        List<Object> got = new ArrayList<>();
        // Selector 8 hands the payload to the message's target.
        new DispatchRunnable(new PlayerInternal(), new QueuedMessage(got::add, "payload"), 8).run();
        assertEquals(Arrays.asList("payload"), got);

        PlaybackFailure failure = new PlaybackFailure("bad");
        QueuedMessage failing = new QueuedMessage(payload -> {
            throw failure;
        }, "x");
        // A failing target surfaces as a RuntimeException wrapping the failure. The failure is
        // also logged as the throwable of the first entry under the internal player's tag.
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> new DispatchRunnable(new PlayerInternal(), failing, 8).run());
        assertSame(failure, thrown.getCause());
        assertSame(failure, ShadowLog.getLogsForTag("ExoPlayerImplInternal").get(0).throwable);
    }

    @Test
    public void videoEventsReachAnalyticsStampedNow() {
        HolderPair relay = new HolderPair(null, new PlayerListenerBridge(core));
        Exception error = new Exception("codec");
        // With no handler in the relay, selectors 9, 17 and 19 reach analytics at once, so heard
        // alternates flag and event without idling.
        new DispatchRunnable(relay, "decoder", 9).run();
        new DispatchRunnable(relay, error, 17).run();
        new DispatchRunnable(relay, "released", 19).run();
        // The paused Robolectric clock has not moved, so each event's stamp equals this reading.
        long now = SystemClock.elapsedRealtime();
        assertEquals(Arrays.asList(1012, 1030, 1019), Arrays.asList(heard.get(0), heard.get(2), heard.get(4)));
        assertEquals("decoder", ((StringEventAction) heard.get(1)).name);
        assertEquals(now, ((StringEventAction) heard.get(1)).eventTime.realtimeMs);
        assertSame(error, ((ErrorEventAction) heard.get(3)).error);
        assertEquals(now, ((ErrorEventAction) heard.get(3)).eventTime.realtimeMs);
        assertEquals("released", ((StringEventAction) heard.get(5)).name);
    }

    @Test
    public void videoSizeIsStoredBeforeListenersHear() {
        VideoDimensions size = new VideoDimensions();
        core.listeners.add((flag, event) -> heard.add(core.videoSize));
        new DispatchRunnable(new HolderPair(null, new PlayerListenerBridge(core)), size, 18).run();
        // The added third listener reads core.videoSize when notified and already sees the new
        // size, so the size is stored before listeners run. Only flag 25 and its event precede it.
        assertEquals(Arrays.asList(25, ((EventAction) heard.get(1)), size), heard);
        assertSame(size, ((EventAction) heard.get(1)).value);
    }

    @Test
    public void drmSessionIsPreacquiredOnlyForAPreparedManager() {
        SessionManager manager = new SessionManager();
        manager.playbackLooper = Looper.getMainLooper();
        TrackFormat format = new TrackFormat();
        PreacquiredSession preacquired = new PreacquiredSession(manager, "events");
        // With prepareCount 0 the manager is not prepared, so no session is acquired.
        new DispatchRunnable(preacquired, format, 10).run();
        assertNull(preacquired.session);

        manager.prepareCount = 1;
        PreacquiredSession released = new PreacquiredSession(manager, "events");
        released.released = true;
        // Once prepared, a released holder still gets no session. The other gets one on the
        // playback looper with the format and is the only entry in the manager's list.
        new DispatchRunnable(released, format, 10).run();
        new DispatchRunnable(preacquired, format, 10).run();
        assertSame(Looper.getMainLooper(), preacquired.session.looper);
        assertSame(format, preacquired.session.format);
        assertNull(released.session);
        assertEquals(Arrays.asList(preacquired), manager.preacquiredSessions);
    }

    @Test
    public void hlsChunkReloadsItsPlaylist() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media.m3u8");
        Files.writeString(file.toPath(), "#EXTM3U\n");
        Uri url = Uri.fromFile(file);
        PlaylistTracker tracker = new PlaylistTracker();
        PlaylistBundle bundle = new PlaylistBundle(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), url);
        tracker.bundles.put(url, bundle);
        // Selector 11 passes the chunk up the wrapper chain to the tracker's bundle for its url.
        // The reload is only marked pending until the main looper runs it; after that the playlist
        // holds the file's text.
        new DispatchRunnable(new StreamWrapper(new CallbackHolder(new StreamSource(tracker))), new MediaChunk(url), 11).run();
        assertTrue(bundle.loadPending);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bundle.loadPending);
        assertEquals("#EXTM3U\n", bundle.playlist);
    }

    @Test
    public void batchItemsReachTheSinkInOrder() {
        // Selector 13 feeds each item to the sink in list order.
        new DispatchRunnable(new BatchHandler(heard::add), Arrays.asList("a", "b", "c"), 13).run();
        assertEquals(Arrays.asList("a", "b", "c"), heard);
    }

    @Test
    public void mediaEventReachesTheConsumer() {
        SourceEvent event = new SourceEvent();
        // Selector 14 hands the event to the consumer.
        new DispatchRunnable((mediautil.MediaConsumer) heard::add, event, 14).run();
        assertEquals(Arrays.asList(event), heard);
    }

    @Test
    public void progressivePeriodTakesTheSeekMap() {
        ProgressivePeriod period = new ProgressivePeriod();
        SeekMapping seekMap = new SeekMapping(7_000_000);
        // Selector 15 stores the seek map and copies its duration into durationUs.
        new DispatchRunnable(period, seekMap, 15).run();
        assertSame(seekMap, period.seekMap);
        assertEquals(7_000_000, period.durationUs);
    }

    @Test
    public void audioAttributesCarryTheSpec() {
        // The holder's value is AudioAttributes built from all five spec fields, each checked
        // below.
        AudioAttributes attributes = (AudioAttributes) new TypedHolder(new AudioAttributesSpec(AudioAttributes.CONTENT_TYPE_MUSIC,
                AudioAttributes.FLAG_AUDIBILITY_ENFORCED, AudioAttributes.USAGE_GAME, AudioAttributes.ALLOW_CAPTURE_BY_SYSTEM,
                AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER)).value;
        assertEquals(AudioAttributes.CONTENT_TYPE_MUSIC, attributes.getContentType());
        assertTrue((attributes.getFlags() & AudioAttributes.FLAG_AUDIBILITY_ENFORCED) != 0);
        assertEquals(AudioAttributes.USAGE_GAME, attributes.getUsage());
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_SYSTEM, attributes.getAllowedCapturePolicy());
        assertEquals(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER, attributes.getSpatializationBehavior());
    }

    @Test
    public void audioSinkErrorIsLoggedAndReachesTheListenerThroughTheHandler() {
        Exception error = new Exception("sink");
        // Both renderers log the sink error, but the one with a null handler never notifies, and
        // the other only posts. So heard stays empty until the looper idles, then holds one flag
        // and one error event.
        new TypedHolder(new AudioRendererImpl(new HolderPair(null, new PlayerListenerBridge(core)))).onAudioSinkError(error);
        new TypedHolder(new AudioRendererImpl(new HolderPair(new Handler(Looper.getMainLooper()), new PlayerListenerBridge(core)))).onAudioSinkError(error);
        assertEquals(2, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").size());
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1014, heard.get(0));
        assertSame(error, ((ErrorEventAction) heard.get(1)).error);
        assertEquals(2, heard.size());
    }
}
