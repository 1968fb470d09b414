/*
 * Answers a question about one transport context from the store held in holder, and kind picks the
 * question. Kind 0 looks up the context's stored id and checks for a matching event row, inside
 * one transaction. Any other kind hands an EventTaskAdapter of kind 3 to the store's
 * runInTransaction. That adapter's apply, given the database, returns the context's loaded events.
 */
package eventdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eventstore.Dispatcher;

import guard.GuardedWork;

import com.google.android.datatransport.runtime.TransportContext;

public final class ContextEventCheck implements GuardedWork {
   public final TransportContext context;
   public final StoreHolder holder;
   public final int kind;

   public ContextEventCheck(StoreHolder holder, TransportContext context, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.context = context;
   }

   @Override
   public final Object execute() {
      switch(this.kind) {
      case 0:
         TransportContext envelope = this.context;
         Dispatcher store = (Dispatcher)this.holder.store;
         SQLiteDatabase database = store.getDatabase();
         database.beginTransaction();

         Boolean hasEvents;
         try {
            Long contextId = Dispatcher.findContextId(database, envelope);
            // A context with no stored id cannot own event rows, so the answer is false and the
            // events table is not queried.
            if (contextId == null) {
               hasEvents = Boolean.FALSE;
            } else {
               Cursor cursor = store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});

               try {
                  // LIMIT 1 stops at the first match, so moveToNext is true only when at least one
                  // event exists.
                  hasEvents = cursor.moveToNext();
               } finally {
                  cursor.close();
               }
            }

            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }

         return hasEvents;
      default:
         Dispatcher eventStore = (Dispatcher)this.holder.store;
         eventStore.getClass();
         return (Iterable)eventStore.runInTransaction(new EventTaskAdapter(eventStore, 3, this.context));
      }
   }
}
