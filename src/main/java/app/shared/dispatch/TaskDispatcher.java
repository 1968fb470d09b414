package app.shared.dispatch;

import app.storage.CacheFileReaderKt;
import app.storage.CacheFileWriterKt;
import app.storage.CacheReadContinuation;
import app.storage.CacheWriteContinuation;
import app.storage.DiskCacheHolder;
import app.storage.JsonReadLambda;
import app.storage.JsonWriteLambda;

import androidx.room.RoomDatabase;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * The disk cache of JSON values: each entry is a file of [cache] holding the time it was put and
 * the value's JSON. owner is the Gson, extra the handler of read failures, writeErrorHandler the
 * handler of write failures.
 */
public final class TaskDispatcher {
  public final DiskCacheHolder cache;
  public final Object owner;
  public final Object extra;
  public final Object writeErrorHandler;
  /** The user database whose track cache this is, when it is that database's userCacheDao. */
  public final RoomDatabase database;

  public TaskDispatcher(DiskCacheHolder cache, Gson gson, Function1 readErrorHandler, Function1 writeErrorHandler) {
    this.cache = cache;
    this.owner = gson;
    this.extra = readErrorHandler;
    this.writeErrorHandler = writeErrorHandler;
    this.database = null;
  }

  public TaskDispatcher(RoomDatabase database) {
    this.cache = null;
    this.owner = null;
    this.extra = null;
    this.writeErrorHandler = null;
    this.database = database;
  }

  /** The cached value of filename as Pair(value, time put), or null if there is none. */
  public final Object fetchCached(String filename, Type type, Continuation continuation) {
    CacheReadContinuation state;
    if (continuation instanceof CacheReadContinuation && (((CacheReadContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
      state = (CacheReadContinuation) continuation;
      state.label -= Integer.MIN_VALUE;
    } else {
      state = new CacheReadContinuation(this, (ContinuationImpl) continuation);
    }
    Object result = state.result;
    switch (state.label) {
      case 0:
        ResultKt.throwOnFailure(result);
        state.label = 1;
        return CacheFileReaderKt.readCacheFile(cache, filename, new JsonReadLambda(this, type, null), state);
      case 1:
        ResultKt.throwOnFailure(result);
        return result;
      default:
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
  }

  /** Puts value as the entry of filename, stamped with timestamp. */
  public final Object fetchOrPutNetwork(String filename, Object value, Type type, long timestamp, Continuation continuation) {
    CacheWriteContinuation state;
    if (continuation instanceof CacheWriteContinuation && (((CacheWriteContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
      state = (CacheWriteContinuation) continuation;
      state.label -= Integer.MIN_VALUE;
    } else {
      state = new CacheWriteContinuation(this, (ContinuationImpl) continuation);
    }
    Object result = state.result;
    switch (state.label) {
      case 0:
        ResultKt.throwOnFailure(result);
        state.label = 1;
        return CacheFileWriterKt.writeCacheFile(cache, filename, new JsonWriteLambda(timestamp, this, value, type, null), state);
      case 1:
        ResultKt.throwOnFailure(result);
        return result;
      default:
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
  }
}
