package eventstore;

/**
 * A piece of work on the event store's database, run by Dispatcher.runInTransaction with the open
 * SQLiteDatabase; its result is what runInTransaction returns.
 */
public interface EventStoreListener {
    Object apply(Object db);
}
