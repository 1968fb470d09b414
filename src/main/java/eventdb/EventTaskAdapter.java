/*
 * Gathers many small callbacks into one object that holds a source, an argument and a kind. The
 * interface method being called decides how source and argument are cast, and several methods also
 * switch on kind. A creator must therefore pair the kind with fields of the matching types. Its
 * jobs include building an AES data source from a hex key, and loading a batch of stored events
 * with their metadata. Others delete events or record them as dropped, remap track overrides, and
 * forward player commands to a session binder. It also chains session requests and merges incoming
 * controller state before notifying listeners.
 */
package eventdb;

import analytics.EventListener;
import analytics.Presenter;
import analytics.Session;

import app.matrix.ItemListener;
import app.matrix.MediaItem;
import app.matrix.MediaMetadataHolder;
import app.matrix.ParamsBuilder;
import app.matrix.PlaybackParams;
import app.matrix.Rating;
import app.matrix.Timeline;
import app.matrix.TimelineWindow;
import app.matrix.TrackGroup;
import app.matrix.TrackOverride;
import app.matrix.TrackParams;

import androidx.media3.session.SessionCommand;
import app.media.ControllerAction;
import app.media.ControllerCallback;
import app.media.ControllerInfo;
import app.media.FutureRequest;
import app.media.Host;
import app.media.InfoFlags;
import app.media.RequestParams;
import androidx.media3.session.IMediaSession;
import app.media.SessionCall;
import app.media.SessionConfig;
import app.media.SessionImpl;
import app.media.SessionInfo;
import app.media.SessionListener;
import app.media.SessionRegistry;
import app.media.SessionResult;
import app.media.SessionStub;
import app.media.StateMerger;
import app.media.session.ScheduleEventTask;

import callbacks.TaskBridge;

import collect.ReadOnlyMap;

import compat.QueueItem;

import droplog.DropReason;

import encoding.Hex;

import eventsink.EventSink;

import eventstore.Dispatcher;
import eventstore.EventMetadata;
import eventstore.EventStoreListener;
import eventstore.StoreLimits;
import eventstore.StoredEvent;

import future.ResultFuture;

import futureutil.FutureUtil;

import guard.GuardedWork;

import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.datatransport.runtime.TransportContext;

import media.InstanceFactory;

import mediautil.CallableAction;
import mediautil.Checks;
import mediautil.ListenerEvent;
import mediautil.PlatformUtil;

import metrics.MetricConfig;

import animation.MotionSpec;
import motion.MotionSpecListener;

import platforminfo.VersionEntry;

import playback.LoadEvent;
import playback.LoadInfo;
import playback.PlaybackState;
import playback.StreamInfo;
import playback.Tracks;

import com.google.android.datatransport.Priority;

import provider.LazySource;

import registrar.InfoKind;

import remote.RemoteCall;
import remote.RemoteOperation;
import remote.TaskSource;

import stats.Handle;

import transport.EventData;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;

import com.google.firebase.FirebaseCommonRegistrar;
import com.yandex.pulse.ApplicationParams;
import com.yandex.pulse.PulseService;
import com.yandex.pulse.mvi.tracker.ResponsivenessTracker;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.Kg;
import io.appmetrica.analytics.impl.sa_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class EventTaskAdapter implements GuardedWork, MotionSpecListener, EventStoreListener, RemoteCall, RemoteOperation, DataSource.Factory, SessionCall, ListenerEvent, ControllerAction, ControllerCallback, CallableAction, FutureRequest, LazySource, MetricConfig, ActivationBarrierCallback, InstanceFactory {
   public final Object argument;
   public final Object source;
   /**
    * Picks the branch only in methods that switch on it; every other method ignores it.
    */
   public final int kind;

   public EventTaskAdapter(Object source, int kind, Object argument) {
      this.kind = kind;
      this.source = source;
      this.argument = argument;
   }

   // Decodes the 32-character hex string in source into 16 bytes.
   @Override
   public DataSource createDataSource() {
      byte[] bytes = new byte[16];

      for(int i = 0; i < 16; ++i) {
         int offset = i * 2;
         String hex = (String)this.source;
         // Each byte comes from two characters, high digit times 16 plus low digit; for example,
         // digit values 10 and 15 give 175, stored in the byte as -81.
         int high = Hex.digit(hex.charAt(offset)) * 16;
         bytes[i] = (byte)(Hex.digit(hex.charAt(offset + 1)) + high);
      }

      // The 16 decoded bytes serve as the cipher key for the upstream source built by the factory
      // held in argument.
      return new AesCipherDataSource(bytes, ((DataSource.Factory)this.argument).createDataSource());
   }

   @Override
   public void accept(Object client, TaskSource taskSource) {
      EventListener listener = (EventListener)client;
      // The bridge pairs the task source with the presenter's handler before the listener receives
      // the stream info.
      TaskBridge bridge = new TaskBridge(taskSource, ((Presenter)this.source).handler);
      listener.onStream((StreamInfo)this.argument, bridge);
   }

   @Override
   public Object apply(Object db) {
      SQLiteDatabase database = (SQLiteDatabase)db;
      Dispatcher store = (Dispatcher)this.source;
      StoreLimits limits = store.config;
      int batchSize = limits.maxBatchSize;
      TransportContext context = (TransportContext)this.argument;
      // First takes up to maxBatchSize events at the context's own priority.
      ArrayList events = store.loadEvents(database, context, batchSize);

      // Fills the remaining batch space with events of the other priorities.
      for (Priority priority : Priority.values()) {
         if (priority != context.getPriority()) {
            int size = events.size();
            // For example, with maxBatchSize 100 and 70 events loaded, only 30 more are requested;
            // once the batch is full, the loop stops.
            int remaining = limits.maxBatchSize - size;
            if (remaining <= 0) {
               break;
            }

            events.addAll(store.loadEvents(database, context.withPriority(priority), remaining));
         }
      }

      HashMap metadataById = new HashMap();
      // Builds a literal IN list of the loaded ids, such as event_id IN (4,7,9), so all metadata
      // rows come back in one query.
      StringBuilder selection = new StringBuilder("event_id IN (");

      for(int i = 0; i < events.size(); ++i) {
         selection.append(((StoredEvent)events.get(i)).id);
         if (i < events.size() - 1) {
            selection.append(',');
         }
      }

      selection.append(')');
      Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), (String[])null, (String)null, (String)null, (String)null);

      try {
         while(cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set entries = (Set)metadataById.get(eventId);
            // Rows are grouped by event id, and the set for an id is created on its first row.
            if (entries == null) {
               entries = new HashSet();
               metadataById.put(eventId, entries);
            }

            entries.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
         }
      } finally {
         cursor.close();
      }

      // Rebuilds each event that has stored metadata with that metadata attached.
      ListIterator iterator = events.listIterator();

      while(iterator.hasNext()) {
         StoredEvent event = (StoredEvent)iterator.next();
         // Events without metadata rows stay exactly as loaded.
         if (!metadataById.containsKey(event.id)) {
            continue;
         }

         EventSink builder = event.event.toBuilder();
         long eventId = event.id;

         for (EventMetadata metadata : (Set<EventMetadata>)metadataById.get(eventId)) {
            builder.addMetadata(metadata.name, metadata.value);
         }

         EventData data = builder.build();
         // set replaces the current element in place, which keeps the batch order and carries over
         // the id and context.
         iterator.set(new StoredEvent(eventId, event.context, data));
      }

      return events;
   }

   @Override
   public void dispatchTo(Object target) {
      int kind = this.kind;
      SessionConfig player = (SessionConfig)target;
      switch(kind) {
      case 20:
         SessionStub stub = (SessionStub)this.source;
         stub.getClass();
         TrackParams params = (TrackParams)this.argument;
         ReadOnlyMap overrides = params.overrides;
         // With no overrides, the params go to the player unchanged.
         if (!overrides.isEmpty()) {
            ParamsBuilder builder = params.buildUpon();
            // The copied map is cleared and refilled so that each override sits under its final
            // group key.
            builder.overrides.clear();
            Iterator iterator = overrides.values().iterator();

            // Moves each override onto the session's track group of the same id and type.
            while(iterator.hasNext()) {
               TrackOverride override = (TrackOverride)iterator.next();
               TrackGroup group = override.group;
               TrackGroup known = (TrackGroup)stub.state.groupsById.get(group.id);
               TrackGroup original = override.group;
               // An override is rekeyed to the session's group only when the id is known and the
               // types match; otherwise it keeps its original group.
               if (known != null && original.type == known.type) {
                  TrackOverride remapped = new TrackOverride(known, override.trackIndices);
                  builder.overrides.put(remapped.group, remapped);
                  continue;
               }

               builder.overrides.put(original, override);
            }

            params = new TrackParams(builder);
         }

         player.setTrackParams(params);
         return;
      default:
         SessionImpl session = (SessionImpl)((SessionStub)this.source).sessionRef.get();
         // The referenced session may be absent or released, and then no controller handling
         // happens.
         if (session != null && !session.isReleased()) {
            session.handleController((ControllerInfo)this.argument, false);
         }

         return;
      }
   }

   @Override
   public void removeQueueItem(ControllerInfo controller) {
      switch(this.kind) {
      case 18:
         SessionImpl session = ((Host)this.source).session;
         MediaItem item = session.player.getCurrentItem();
         // A rating applies to the current item, so with no current item nothing is sent to the
         // callback.
         if (item != null) {
            Rating rating = (Rating)this.argument;
            ControllerInfo resolved = session.resolveController(controller);
            session.callback.onSetRating(session.mediaSession, resolved, item.mediaId, rating);
         }

         return;
      default:
         Host host = (Host)this.source;
         host.getClass();
         String mediaId = ((QueueItem)this.argument).mediaId;
         // A null or empty media id only logs a warning and removes nothing.
         if (TextUtils.isEmpty(mediaId)) {
            Checks.warn("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
         } else {
            SessionConfig player = host.session.player;
            // Finding an item by id needs the timeline, so command 17 must be available; otherwise
            // a warning is logged.
            if (player.isCommandAvailable(17)) {
               Timeline timeline = player.getTimeline();
               TimelineWindow window = new TimelineWindow();

               // Only the first window whose item carries this media id is removed; if none
               // matches, the queue is left as it is.
               for(int i = 0; i < timeline.getWindowCount(); ++i) {
                  if (TextUtils.equals(timeline.getWindow(i, window).mediaItem.mediaId, mediaId)) {
                     player.removeItem(i);
                     return;
                  }
               }

               return;
            }

            Checks.warn("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
         }

         return;
      }
   }

   @Override
   public void deliver(ItemListener listener) {
      listener.onItemEvent((Integer)this.argument, (MediaItem)this.source);
   }

   @Override
   public Object buildDeviceInfo(EventSink components) {
      // The Context comes from the component container, and the InfoKind type picks which device
      // value is paired with the name in source.
      Context context = (Context)components.get(Context.class);
      String value;
      switch(((InfoKind)this.argument).type) {
      case 1:
         ApplicationInfo targetInfo = context.getApplicationInfo();
         // Missing ApplicationInfo yields an empty string rather than null, and the same holds for
         // the minimum SDK case.
         value = targetInfo != null ? String.valueOf(targetInfo.targetSdkVersion) : "";
         break;
      case 2:
         ApplicationInfo minInfo = context.getApplicationInfo();
         value = minInfo != null ? String.valueOf(minInfo.minSdkVersion) : "";
         break;
      case 3:
         int sdk = Build.VERSION.SDK_INT;
         // Features are tested in the order tv, watch, auto, embedded, so the first match wins;
         // embedded is tested only from SDK 26, and no match gives an empty string.
         value = context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
               : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
               : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
               : sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")
               ? "embedded" : "";
         break;
      default:
         String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
         // Spaces and slashes become underscores, so "a b/c" turns into "a_b_c"; a null installer
         // gives an empty string.
         value = installer != null ? installer.replace(' ', '_').replace('/', '_') : "";
      }

      return new VersionEntry((String)this.source, value);
   }

   @Override
   public Object execute() {
      switch(this.kind) {
      case 0:
         Dispatcher store = (Dispatcher)((StoreHolder)this.source).store;
         store.getClass();
         Iterable eventIds = (Iterable)this.argument;
         // An empty id collection skips the delete, so no statement is built from an empty list.
         if (eventIds.iterator().hasNext()) {
            String delete = "DELETE FROM events WHERE _id in " + Dispatcher.toIdList(eventIds);
            store.getDatabase().compileStatement(delete).execute();
         }

         return null;
      default:
         StoreHolder holder = (StoreHolder)this.source;
         holder.getClass();

         // Each log source in the map has its Integer count recorded in the health store as
         // dropped under reason INVALID_PAYLOD.
         for (Map.Entry entry : (Set<Map.Entry>)((HashMap)this.argument).entrySet()) {
            long count = ((Integer)entry.getValue()).intValue();
            DropReason reason = DropReason.INVALID_PAYLOD;
            String logSource = (String)entry.getKey();
            ((Dispatcher)holder.healthStore).recordDropped(count, reason, logSource);
         }

         return null;
      }
   }

   @Override
   public void sendBundle(IMediaSession binder, int sequence) throws RemoteException {
      switch(this.kind) {
      case 11:
         // Each case sends its argument to the binder with the registry's controller stub and the
         // caller's sequence number; only the surface case sends the value without making a bundle
         // first.
         binder.setVideoSurface(((SessionRegistry)this.source).controllerStub, sequence, (Surface)this.argument);
         return;
      case 12: {
         SessionRegistry registry = (SessionRegistry)this.source;
         registry.getClass();
         Bundle bundle = ((TrackParams)this.argument).toBundle();
         binder.setTrackSelectionParameters(registry.controllerStub, sequence, bundle);
         return;
      }
      case 13: {
         SessionRegistry registry = (SessionRegistry)this.source;
         registry.getClass();
         Bundle bundle = ((MediaItem)this.argument).toBundle(true);
         // The item bundle is built with true, and true is also passed as the reset-position flag.
         binder.setMediaItemWithResetPosition(registry.controllerStub, sequence, bundle, true);
         return;
      }
      case 14: {
         SessionRegistry registry = (SessionRegistry)this.source;
         registry.getClass();
         PlaybackParams playbackParams = (PlaybackParams)this.argument;
         // Speed and pitch travel as two floats under the PlaybackParams keys; for example, speed
         // 1.5 with pitch 1.0.
         Bundle bundle = new Bundle();
         bundle.putFloat(PlaybackParams.KEY_SPEED, playbackParams.speed);
         bundle.putFloat(PlaybackParams.KEY_PITCH, playbackParams.pitch);
         binder.setPlaybackParameters(registry.controllerStub, sequence, bundle);
         return;
      }
      default: {
         SessionRegistry registry = (SessionRegistry)this.source;
         registry.getClass();
         Bundle bundle = ((MediaMetadataHolder)this.argument).toBundle();
         binder.setPlaylistMetadata(registry.controllerStub, sequence, bundle);
      }
      }
   }

   @Override
   public void onMotionSpec(MotionSpec spec) {
      ((MotionSpecListener)this.source).onMotionSpec(spec);
      ((MotionSpecListener)this.argument).onMotionSpec(spec);
   }

   @Override
   public Object get() {
      com.yandex.pulse.mvi.h holder = (com.yandex.pulse.mvi.h)this.source;
      holder.getClass();
      com.yandex.pulse.mvi.d_2 listener = new com.yandex.pulse.mvi.d_2(holder, 6);
      ((com.yandex.pulse.mvi.i_2)this.argument).getClass();
      return new ResponsivenessTracker(listener);
   }

   @Override
   public Object chainRequest(SessionImpl session, ControllerInfo controller, int sequence) {
      switch(this.kind) {
      case 21:
         // Kind 21 runs the custom command in source with the bundle in argument; kind 23 rates
         // the media id in source for the resolved controller.
         return session.onCustomCommand(controller, (SessionCommand)this.source, (Bundle)this.argument);
      case 23:
         String mediaId = (String)this.source;
         Rating rating = (Rating)this.argument;
         ControllerInfo resolved = session.resolveController(controller);
         return session.callback.onSetRating(session.mediaSession, resolved, mediaId, rating);
      case 24:
         // A released session gets an already completed result with code -100 and the chained
         // request is skipped. Otherwise the request in source runs first, and its future is
         // transformed by a ScheduleEventTask carrying the request params.
         return session.isReleased() ? FutureUtil.immediate(new SessionResult(-100)) : PlatformUtil.transform((ResultFuture)((FutureRequest)this.source).chainRequest(session, controller, sequence), new ScheduleEventTask(session, controller, (RequestParams)this.argument, 7));
      default:
         // The same flow as kind 24, except that the follow-up task carries a SessionListener and
         // tag 8.
         return session.isReleased() ? FutureUtil.immediate(new SessionResult(-100)) : PlatformUtil.transform((ResultFuture)((FutureRequest)this.source).chainRequest(session, controller, sequence), new ScheduleEventTask(session, controller, (SessionListener)this.argument, 8));
      }
   }

   @Override
   public void invoke(Object target) {
      int kind = this.kind;
      EventListener listener = (EventListener)target;
      switch(kind) {
      // The kind selects the listener method, and any kind other than 4, 6, 7 or 8 delivers a
      // playback state.
      case 4:
         listener.onLoadInfo((Session)this.source, (LoadInfo)this.argument);
         return;
      case 6:
         listener.onLoadEvent((Session)this.source, (LoadEvent)this.argument);
         return;
      case 7:
         listener.onMessage((Session)this.source, (String)this.argument);
         return;
      case 8:
         listener.onTracks((Session)this.source, (Tracks)this.argument);
         return;
      default:
         listener.onPlaybackState((Session)this.source, (PlaybackState)this.argument);
      }
   }

   @Override
   public void syncPlaybackState(SessionRegistry registry) {
      // Updates that arrive while the registry is disconnected are ignored.
      if (registry.isConnected()) {
         SessionInfo pending = registry.pendingInfo;
         InfoFlags flags = (InfoFlags)this.argument;
         SessionInfo info = (SessionInfo)this.source;
         if (pending != null) {
            InfoFlags pendingFlags = registry.pendingFlags;
            if (pendingFlags != null) {
               // A pending update left from earlier is merged with this one, and the merged pair
               // replaces info and flags.
               Pair merged = StateMerger.merge(pending, pendingFlags, info, flags, registry.availableCommands);
               info = (SessionInfo)merged.first;
               flags = (InfoFlags)merged.second;
            }
         }

         Integer none = null;
         registry.pendingInfo = null;
         registry.pendingFlags = null;
         // While commands are pending the update is kept for later.
         if (!registry.pendingCommands.isEmpty()) {
            registry.pendingInfo = info;
            registry.pendingFlags = flags;
         } else {
            SessionInfo previous = registry.info;
            // The update is merged into the current info with default flags, and the result
            // becomes registry.info before listeners are told.
            SessionInfo current = (SessionInfo)StateMerger.merge(previous, InfoFlags.DEFAULT, info, flags, registry.availableCommands).first;
            registry.info = current;
            // Each reason is passed only when its part changed, otherwise null. Discontinuity
            // follows the old and new positions, transition follows the current item, and timeline
            // follows timeline equality.
            Integer discontinuityReason = previous.oldPosition.equals(info.oldPosition) && previous.newPosition.equals(info.newPosition) ? null : Integer.valueOf(current.discontinuityReason);
            Integer transitionReason = !PlatformUtil.areEqual(previous.currentItem(), current.currentItem()) ? Integer.valueOf(current.transitionReason) : null;
            Integer timelineReason = !previous.timeline.equals(current.timeline) ? Integer.valueOf(current.timelineReason) : null;
            int previousState = previous.playbackState;
            int currentState = current.playbackState;
            // The state is reported when either the playback state or its suppression value
            // differs from before.
            registry.notifyInfoChanged(previous, current, timelineReason, previousState != currentState || previous.playbackSuppression != current.playbackSuppression ? Integer.valueOf(currentState) : none, discontinuityReason, transitionReason);
         }
      }
   }

   @Override
   public void onWaitFinished() {
      Kg.a((Kg)this.source, (sa_2)this.argument);
   }

   @Override
   public Handle run() {
      return PulseService.b((PulseService)this.source, (ApplicationParams)this.argument);
   }
}
