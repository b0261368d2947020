/*
 * Defers one of many unrelated actions behind a single Runnable type. The integer kind picks a
 * branch in run(), and that branch casts target and argument to the types it expects, then
 * performs one step. The steps include advancing a serial executor, applying a player state
 * update, sending analytics and video events, pre-acquiring a DRM session, reloading playlists,
 * updating a job registry and posting a JavaScript channel message. Nothing is checked when an
 * instance is built, so a constructor call whose objects do not match its kind fails with
 * ClassCastException only when run() executes.
 */
package app.exec;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.profileinstaller.ProfileInstallerInitializer;

import analytics.AnalyticsCollector;
import analytics.ErrorEventAction;
import analytics.EventTime;
import analytics.StringEventAction;
import auth.AuthRequest;
import batch.BatchHandler;
import biometric.PromptHandle;
import channel.ReplyHolder;
import checks.Checks;
import consumers.ValueSink;
import drm.PreacquiredSession;
import drm.SessionManager;
import events.EventAction;
import extract.SeekMapping;
import hls.MediaChunk;
import hls.StreamSource;
import hls.StreamWrapper;
import jobs.JobRunner;
import jobs.JobSpec;
import jobs.JobState;
import layout.LayoutListenerWrapper;
import media.EntryRegistry;
import media.MediaTimeline;
import media.TimelinePeriod;
import media.TrackFormat;
import media.VideoDimensions;
import mediautil.MediaConsumer;
import mediautil.MediaLog;
import mediautil.ValueProvider;
import menus.CallbackHolder;
import player.CombinedTimeline;
import player.PlaybackFailure;
import player.PlaybackState;
import player.PlaybackStateUpdate;
import player.PlayerCore;
import player.PlayerInternal;
import player.PlayerListenerBridge;
import player.QueuedMessage;
import player.ReplyStub;
import playlist.PlaylistBundle;
import profiles.HandlerCompat;
import profiles.InstallRunnable;
import source.PeriodKey;
import source.ProgressivePeriod;
import source.SourceEvent;
import strictmode.PolicyViolation;
import typeface.TypefaceCallback;
import video.VideoEventListener;
import webview.JsChannel;
import webview.JsChannelApi;
import widgets.HolderPair;
import windowinfo.LayoutInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run() and so fixes which types target and argument must have, since
     * each branch casts them without checking.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Starts true and is only read and cleared in the kind-7 branch, where it ends up false
        // when no real position jump is reported.
        boolean positionDiscontinuity = true;
        switch (this.kind) {
            case 0:
                // Kind 0 is what SerialExecutor queues. The finally block calls scheduleNext even
                // when the task throws, so a failing task does not stall the queue, and its
                // exception still propagates out of run().
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Runnable task = (Runnable) this.argument;
                serialExecutor.getClass();
                try {
                    task.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            // Kind 1 hands a loaded Typeface to the callback that waits for it.
            case 1:
                ((TypefaceCallback) this.target).deliverTypeface((Typeface) this.argument);
                return;
            case 2:
                // Controller and operation are checked for null before the call.
                SpecialEffectsController controller = (DefaultSpecialEffectsController) this.target;
                SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.argument;
                Checks.requireNotNull(controller, "this$0");
                Checks.requireNotNull(operation, "$operation");
                controller.applyContainerChanges(operation);
                return;
            case 5:
                // Kind 5 logs the strict-mode violation together with the fragment name, then
                // rethrows it, so run() ends with that exception on whichever thread executes this
                // runnable.
                String fragmentName = (String) this.target;
                PolicyViolation violation = (PolicyViolation) this.argument;
                Checks.requireNotNull(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                throw violation;
            case 6:
                ValueProvider provider = (ValueProvider) this.target;
                ValueSink sink = (ValueSink) this.argument;
                // The provider is asked for its value on the running thread, and the result goes
                // straight to the sink.
                sink.accept(provider.provide());
                return;
            case 7:
                PlayerCore core = (PlayerCore) this.target;
                PlaybackStateUpdate update = (PlaybackStateUpdate) this.argument;
                // Each update acknowledges operationAcks of the outstanding operations, and the
                // state is applied only when the count reaches zero. For example, pendingAcks 3
                // and an update carrying 2 leaves 1, so nothing is applied; a later update
                // carrying 1 brings the count to 0, and that update's state is applied.
                int pendingCount = core.pendingAcks - update.operationAcks;
                core.pendingAcks = pendingCount;
                // A discontinuity flagged by any update is remembered, even by one that is not
                // applied, and its reason is kept until the update that brings the count to zero.
                if (update.positionDiscontinuity) {
                    core.pendingDiscontinuityReason = update.discontinuityReason;
                    core.hasPendingDiscontinuity = true;
                }
                if (pendingCount == 0) {
                    MediaTimeline newTimeline = update.playbackState.timeline;
                    // Going from a non-empty to an empty timeline drops the masked seek target by
                    // resetting the window index to -1 and the position to 0.
                    if (!core.playbackState.timeline.isEmpty() && newTimeline.isEmpty()) {
                        core.maskingWindowIndex = -1;
                        core.maskingPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // A non-empty timeline is cast to CombinedTimeline, and its child
                        // timelines must match the source holders one to one, otherwise checkState
                        // fails. Each holder then gets the child timeline at its own index.
                        List<MediaTimeline> childTimelines = Arrays.asList(((CombinedTimeline) newTimeline).timelines);
                        Checks.checkState(childTimelines.size() == core.sourceHolders.size());
                        for (int i = 0; i < childTimelines.size(); i++) {
                            core.sourceHolders.get(i).timeline = childTimelines.get(i);
                        }
                    }
                    // -9223372036854775807L marks an unset time
                    long discontinuityPositionUs;
                    if (core.hasPendingDiscontinuity) {
                        // The same period with a start position equal to the current position
                        // means nothing actually jumped, so the pending discontinuity is reported
                        // as none.
                        if (update.playbackState.periodId.equals(core.playbackState.periodId)
                                && update.playbackState.discontinuityStartPositionUs == core.playbackState.positionUs) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // For content periods, the period-relative start is moved into window
                            // time; core.period is passed to getPeriodByUid and its
                            // positionInWindowUs is read afterwards. For example, a start of
                            // 2,000,000 us and positionInWindowUs of 500,000 gives 2,500,000. Ads
                            // and empty timelines keep the raw start.
                            if (!newTimeline.isEmpty() && !update.playbackState.periodId.isAd()) {
                                PlaybackState newState = update.playbackState;
                                PeriodKey periodId = newState.periodId;
                                long startPositionUs = newState.discontinuityStartPositionUs;
                                Object periodUid = periodId.periodUid;
                                TimelinePeriod period = core.period;
                                newTimeline.getPeriodByUid(periodUid, period);
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs;
                            } else {
                                discontinuityPositionUs = update.playbackState.discontinuityStartPositionUs;
                            }
                        } else {
                            discontinuityPositionUs = -9223372036854775807L;
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L;
                        positionDiscontinuity = false;
                    }
                    // The flag is cleared before updatePlaybackState, so later updates start
                    // without a pending discontinuity. The stored reason is passed even when
                    // positionDiscontinuity is false.
                    core.hasPendingDiscontinuity = false;
                    core.updatePlaybackState(update.playbackState, 1, positionDiscontinuity, core.pendingDiscontinuityReason, discontinuityPositionUs, -1, false);
                    return;
                }
                return;
            case 8:
                PlayerInternal playerInternal = (PlayerInternal) this.target;
                // Kind 8 delivers a queued message outside the playback thread. A PlaybackFailure
                // is logged and then rethrown wrapped in a RuntimeException.
                QueuedMessage message = (QueuedMessage) this.argument;
                playerInternal.getClass();
                try {
                    PlayerInternal.deliverMessage(message);
                    return;
                } catch (PlaybackFailure e) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 9:
                // Kinds 9, 17 and 19 follow the same path. The relay's second element is the
                // player's listener bridge, whose core analytics collector stamps the current
                // event time and sends an event with a fixed code. Kind 9 sends the name with
                // action variant 0, kind 19 sends it with variant 1, and kind 17 sends the
                // exception.
                HolderPair relay = (HolderPair) this.target;
                String name = (String) this.argument;
                PlayerListenerBridge bridge = (PlayerListenerBridge) relay.second;
                AnalyticsCollector collector = bridge.core.analytics;
                EventTime eventTime = collector.currentEventTime();
                collector.sendEvent(eventTime, 1012, new StringEventAction(eventTime, name, 0));
                return;
            case 10:
                PreacquiredSession preacquired = (PreacquiredSession) this.target;
                TrackFormat format = (TrackFormat) this.argument;
                // The session is acquired only while the manager is prepared (prepareCount not
                // zero) and this pre-acquisition has not been released; otherwise the runnable
                // does nothing. Acquisition uses the manager's playback looper, and the entry is
                // then added to preacquiredSessions.
                SessionManager manager = preacquired.manager;
                if (manager.prepareCount != 0 && !preacquired.released) {
                    Looper looper = manager.playbackLooper;
                    looper.getClass();
                    preacquired.session = manager.acquireSession(looper, preacquired.events, format, false);
                    manager.preacquiredSessions.add(preacquired);
                    return;
                }
                return;
            case 11:
                StreamWrapper wrapper = (StreamWrapper) this.target;
                MediaChunk chunk = (MediaChunk) this.argument;
                // Looks up the tracker's bundle for the chunk's playlist URL and forces it to
                // reload with reload(true).
                CallbackHolder holder = wrapper.callback;
                Uri playlistUrl = chunk.playlistUrl;
                ((StreamSource) holder.target).playlistTracker.bundles.get(playlistUrl).reload(true);
                return;
            case 12:
                PlaylistBundle bundle = (PlaylistBundle) this.target;
                Uri uri = (Uri) this.argument;
                // loadPending is cleared first, so the bundle no longer counts as waiting while
                // loadPlaylist runs for the given URI.
                bundle.loadPending = false;
                bundle.loadPlaylist(uri);
                return;
            case 13:
                BatchHandler.handleBatch((BatchHandler) this.target, (List) this.argument);
                return;
            case 14:
                ((MediaConsumer) this.target).accept((SourceEvent) this.argument);
                return;
            case 15:
                ProgressivePeriod progressivePeriod = (ProgressivePeriod) this.target;
                SeekMapping seekMapping = (SeekMapping) this.argument;
                progressivePeriod.applySeekMap(seekMapping);
                return;
            case 17:
                HolderPair errorRelay = (HolderPair) this.target;
                Exception error = (Exception) this.argument;
                VideoEventListener errorListener = (VideoEventListener) errorRelay.second;
                AnalyticsCollector errorCollector = ((PlayerListenerBridge) errorListener).core.analytics;
                EventTime errorEventTime = errorCollector.currentEventTime();
                errorCollector.sendEvent(errorEventTime, 1030, new ErrorEventAction(errorEventTime, error, 0));
                return;
            case 18:
                HolderPair sizeRelay = (HolderPair) this.target;
                VideoDimensions videoSize = (VideoDimensions) this.argument;
                VideoEventListener sizeListener = (VideoEventListener) sizeRelay.second;
                PlayerCore sizeCore = ((PlayerListenerBridge) sizeListener).core;
                // The size is stored on the core before listeners are notified, so a listener that
                // reads the core during the event sees the new size.
                sizeCore.videoSize = videoSize;
                sizeCore.listeners.sendEvent(25, new EventAction(10, videoSize));
                return;
            case 19:
                HolderPair nameRelay = (HolderPair) this.target;
                String releasedName = (String) this.argument;
                VideoEventListener nameListener = (VideoEventListener) nameRelay.second;
                AnalyticsCollector nameCollector = ((PlayerListenerBridge) nameListener).core.analytics;
                EventTime nameEventTime = nameCollector.currentEventTime();
                nameCollector.sendEvent(nameEventTime, 1019, new StringEventAction(nameEventTime, releasedName, 1));
                return;
            case 20:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.argument;
                profileInstallerInitializer.getClass();
                // On API 28 and later, the delayed install is posted through a handler made by
                // HandlerCompat.createAsync on the main looper; on older versions a plain
                // main-looper Handler is used.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Start after 5 seconds plus a random extra delay of up to one second
                int extraDelayMs = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new InstallRunnable(context, 0), extraDelayMs + 5000);
                return;
            case 21:
                LayoutListenerWrapper layoutWrapper = (LayoutListenerWrapper) this.target;
                LayoutInfo layoutInfo = (LayoutInfo) this.argument;
                // Both values must be non-null, and the new layout info is then passed to the
                // wrapper's consumer.
                Checks.requireNotNull(layoutWrapper, "this$0");
                Checks.requireNotNull(layoutInfo, "$newLayoutInfo");
                layoutWrapper.consumer.accept(layoutInfo);
                return;
            case 22:
                JobRunner runner = (JobRunner) this.target;
                JobSpec spec = (JobSpec) this.argument;
                runner.getClass();
                // The order matters. The spec's action runs first, the runner records the spec as
                // current only after the action returns, and onStart runs last. An exception from
                // the action therefore leaves current unchanged and skips onStart.
                spec.action.run();
                runner.current = spec;
                runner.onStart.run();
                return;
            case 23:
                EntryRegistry registry = (EntryRegistry) this.target;
                JobRunner addedRunner = (JobRunner) this.argument;
                // Every registry change in this branch happens while holding the registry's
                // monitor.
                synchronized (registry) {
                    // The active runners are copied before the new one is added, so the loop below
                    // refreshes every runner that was already active. If addedRunner was already
                    // among them, it is refreshed twice.
                    HashSet<JobRunner> snapshot = new HashSet<>(registry.activeRunners);
                    registry.pendingRunners.remove(addedRunner);
                    registry.activeRunners.add(addedRunner);
                    // The runner counts as active only when it has a current spec with an owner
                    // whose JobState (owner.first) reports isActive. No spec or no owner means
                    // inactive.
                    boolean active = true;
                    JobSpec currentSpec = addedRunner.current;
                    if (currentSpec != null) {
                        HolderPair owner = currentSpec.owner;
                        if (!(owner != null && ((JobState) owner.first).isActive())) {
                            active = false;
                        }
                    } else {
                        active = false;
                    }
                    if (!active) {
                        // For an inactive runner, the spec's id, when present, is removed from
                        // runnersById, but the runner itself stays in activeRunners.
                        if ((addedRunner.current != null ? addedRunner.current.getId() : null) != null) {
                            registry.runnersById.remove(addedRunner.current != null ? addedRunner.current.getId() : null);
                        }
                    }
                    registry.refresh(addedRunner);
                    for (JobRunner other : snapshot) {
                        registry.refresh(other);
                    }
                }
                return;
            case 24:
                ReplyHolder replyHolder = (ReplyHolder) this.target;
                String replyText = (String) this.argument;
                // Completes the pending reply successfully with the given text.
                replyHolder.result.success(replyText);
                return;
            case 25:
                AuthRequest authRequest = (AuthRequest) this.target;
                ((PromptHandle) this.argument).attach(authRequest.promptCallback);
                return;
            default:
                // Every kind without its own case, including 3, 4 and 16, ends up here and treats
                // target as a JsChannel.
                JsChannel jsChannel = (JsChannel) this.target;
                String jsMessage = (String) this.argument;
                jsChannel.getClass();
                ReplyStub reply = new ReplyStub(7);
                JsChannelApi api = jsChannel.api;
                // The channel must be registered in the API's instance registry. Without an
                // identifier the message cannot be addressed and an IllegalStateException is
                // thrown; otherwise it is posted under that id with a new ReplyStub(7).
                Long identifier = api.instances.identifierOf(jsChannel);
                if (identifier == null) {
                    throw new IllegalStateException("Could not find identifier for JavaScriptChannel.");
                }
                api.postMessage(identifier.longValue(), jsMessage, reply);
                return;
        }
    }
}
