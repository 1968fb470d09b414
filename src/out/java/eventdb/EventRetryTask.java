/*
 * execute does retry bookkeeping in one transaction. It raises the attempt count of the given
 * event ids, records per transport how many events reached 16 attempts and deletes them. After
 * that transaction it stores the clock time plus delayMillis for the context through an
 * EventWrite. schedule wraps the task with the host and this object's DelegatingScheduler, then
 * hands it to that scheduler's inner scheduler with the stored delay and unit.
 */
package eventdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import droplog.DropReason;

import eventstore.Dispatcher;
import eventstore.EventWrite;

import guard.GuardedWork;

import scheduling.DelegatingScheduler;
import scheduling.ScheduledCallable;
import scheduling.ScheduledRunnable;
import scheduling.ScheduledTask;

import app.audience.MultiHost;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One class serves two uses. The first constructor builds the attempt bookkeeping job run by
 * execute. The second builds a scheduler wrapper used by schedule, where kind 1 wraps a Runnable
 * and any other kind a Callable. Field meaning depends on the constructor: unit holds an
 * event's TransportContext in the first case and a TimeUnit in the second.
 */
public final class EventRetryTask implements GuardedWork, ScheduledTask {
   public final long delayMillis;
   public final Object executor;
   public final Object task;
   public final Object unit;
   public final int kind;

   public EventRetryTask(StoreHolder holder, Iterable eventIds, TransportContext context, long delayMillis) {
      // execute never reads kind, so the value fixed here only matters if schedule is called on
      // this instance.
      this.kind = 0;
      this.executor = holder;
      this.task = eventIds;
      this.unit = context;
      this.delayMillis = delayMillis;
   }

   public EventRetryTask(DelegatingScheduler scheduler, Object task, long delay, TimeUnit unit, int kind) {
      this.kind = kind;
      this.executor = scheduler;
      this.task = task;
      this.delayMillis = delay;
      this.unit = unit;
   }

   @Override
   public final ScheduledFuture schedule(MultiHost host) {
      switch(this.kind) {
      case 1:
         DelegatingScheduler runner = (DelegatingScheduler)this.executor;
         runner.getClass();
         // For kind 1, task must be a Runnable; any other kind casts it to a Callable, and a wrong
         // type fails there.
         return runner.scheduler.schedule(new ScheduledRunnable(runner, (Runnable)this.task, host, 1), this.delayMillis, (TimeUnit)this.unit);
      default:
         DelegatingScheduler caller = (DelegatingScheduler)this.executor;
         caller.getClass();
         return caller.scheduler.schedule(new ScheduledCallable(caller, (Callable)this.task, host), this.delayMillis, (TimeUnit)this.unit);
      }
   }

   @Override
   public final Object execute() {
      StoreHolder holder = (StoreHolder)this.executor;
      Dispatcher store = (Dispatcher)holder.store;
      store.getClass();
      Iterable eventIds = (Iterable)this.task;
      // An empty id list skips the whole transaction, but the EventWrite below still runs.
      if (eventIds.iterator().hasNext()) {
         String update = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + Dispatcher.toIdList(eventIds);
         SQLiteDatabase database = store.getDatabase();
         database.beginTransaction();

         try {
            database.compileStatement(update).execute();
            // Events past the retry limit are counted per transport, then deleted.
            Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", (String[])null);

            try {
               while(cursor.moveToNext()) {
                  // All rows at or past the limit are counted, not only these ids; for example, an
                  // event at 15 attempts reaches 16 here and is counted and deleted.
                  int count = cursor.getInt(0);
                  String transportName = cursor.getString(1);
                  store.recordDropped(count, DropReason.MAX_RETRIES_REACHED, transportName);
               }
            } finally {
               cursor.close();
            }

            // The delete follows the count in the same transaction, so the recorded drops match
            // the rows removed; if anything throws, endTransaction without success rolls back all
            // three steps.
            database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      }

      // For example, clock time 2000 and delayMillis 300 give 2300, passed with the context to
      // EventWrite.
      long nextTime = holder.clock.getTime() + this.delayMillis;
      TransportContext context = (TransportContext)this.unit;
      store.runInTransaction(new EventWrite(nextTime, context));
      return null;
   }
}
