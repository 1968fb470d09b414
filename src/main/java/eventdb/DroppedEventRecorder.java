/*
 * Bundles four unrelated callbacks in one object, and the method called decides how source and key
 * are read. apply adds delta to a dropped-event counter row keyed by a log source string and a
 * DropReason. execute stores clock time plus delta for a TransportContext through an EventWrite.
 * handle gets a NativeSessionManager from the provider and opens a session. sendBundle sends a
 * MediaItem to a session binder with delta as its start position.
 */
package eventdb;

import androidx.media3.common.MediaItem;

import androidx.media3.session.IMediaSession;
import app.media.SessionCall;
import app.media.SessionRegistry;

import droplog.DropReason;

import eventstore.Dispatcher;
import eventstore.EventStoreListener;
import eventstore.EventWrite;

import guard.GuardedWork;

import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;

import app.crashlytics.NativeSessionManager;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

import com.google.android.datatransport.runtime.TransportContext;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;

public final class DroppedEventRecorder implements GuardedWork, EventStoreListener, Deferred.DeferredHandler, SessionCall {
   /**
    * Holds the counter increment, the milliseconds added to the clock, the session value, or the
    * start position, depending on which method runs.
    */
   public final long delta;
   public final Object key;
   public final Object source;

   /**
    * Nothing is checked here; each entry point casts source and key to the types it needs, so a
    * mismatched pairing fails with ClassCastException only when that method runs.
    */
   public DroppedEventRecorder(long delta, Object source, Object key) {
      this.source = source;
      this.key = key;
      this.delta = delta;
   }

   public DroppedEventRecorder(String source, long delta, StaticSessionData key) {
      this.source = source;
      this.delta = delta;
      this.key = key;
   }

   // Adds delta to the dropped-event count of this log source and reason, creating the row if needed.
   @Override
   public Object apply(Object db) {
      SQLiteDatabase database = (SQLiteDatabase)db;
      String[] args = new String[2];
      int reason = ((DropReason)this.key).code;
      String reasonText = Integer.toString(reason);
      String logSource = (String)this.source;
      args[0] = logSource;
      args[1] = reasonText;
      Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);

      int exists;
      try {
         // Only the existence of a row matters here; it decides between inserting a new counter
         // and incrementing the existing one.
         exists = cursor.getCount() > 0 ? 1 : 0;
      } finally {
         cursor.close();
      }

      long count = this.delta;
      if (exists == 0) {
         ContentValues values = new ContentValues();
         values.put("log_source", logSource);
         values.put("reason", Integer.valueOf(reason));
         values.put("events_dropped_count", Long.valueOf(count));
         // A new row starts at delta itself; for example, a first drop of 3 events stores 3.
         database.insert("log_event_dropped", (String)null, values);
      } else {
         // delta is a long written into the SQL text, while log source and reason are bound as
         // parameters; for example, delta 3 on a row holding 5 leaves 8.
         StringBuilder update = new StringBuilder("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ");
         update.append(count);
         update.append(" WHERE log_source = ? AND reason = ?");
         database.execSQL(update.toString(), new String[]{logSource, Integer.toString(reason)});
      }

      return null;
   }

   @Override
   public Object execute() {
      StoreHolder holder = (StoreHolder)this.source;
      // For example, clock time 1000 and delta 500 give 1500, which is passed with the context to
      // EventWrite inside a store transaction.
      long nextTime = holder.clock.getTime() + this.delta;
      Dispatcher store = (Dispatcher)holder.store;
      TransportContext context = (TransportContext)this.key;
      store.getClass();
      store.runInTransaction(new EventWrite(nextTime, context));
      return null;
   }

   @Override
   public void handle(Provider spec) {
      // The provider is read only when the deferred handler fires, so the manager is fetched at
      // that moment.
      NativeSessionManager manager = (NativeSessionManager)spec.get();
      StaticSessionData data = (StaticSessionData)this.key;
      manager.openSession((String)this.source, this.delta, data);
   }

   @Override
   public void sendBundle(IMediaSession binder, int sequence) throws RemoteException {
      SessionRegistry registry = (SessionRegistry)this.source;
      registry.getClass();
      // The bundle includes the item's local configuration, and it goes to the binder with the
      // registry's controller stub and the caller's sequence number.
      Bundle bundle = ((MediaItem)this.key).toBundleIncludeLocalConfiguration();
      binder.setMediaItemWithStartPosition(registry.controllerStub, sequence, bundle, this.delta);
   }
}
