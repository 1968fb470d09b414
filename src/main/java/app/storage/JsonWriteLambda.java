/*
 * Writes one cache entry to an OutputStream in the layout JsonReadLambda reads: the timestamp as
 * an 8-byte long, then value serialized by the owner's Gson as UTF-8 JSON of the given Type.
 * create binds a copy of timestamp, owner, value and type to the stream, and invoke runs that copy
 * at once and returns Unit. Expected serialization failures go to the owner's writeErrorHandler.
 * Any other exception is logged and rethrown. The stream is flushed but never closed here, so the
 * caller keeps ownership of it.
 */
package app.storage;

import kotlin.jvm.functions.Function1;

import app.shared.dispatch.TaskDispatcher;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import kotlin.Unit;

import logging.Logger2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class JsonWriteLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object output;
  public final long timestamp;
  public final TaskDispatcher owner;
  public final Object value;
  public final Type type;

  public JsonWriteLambda(long timestamp, TaskDispatcher taskDispatcher, Object obj, Type type, kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.timestamp = timestamp;
    this.owner = taskDispatcher;
    this.value = obj;
    this.type = type;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
    JsonWriteLambda jsonWriteLambda = new JsonWriteLambda(this.timestamp, this.owner, this.value, this.type, completion);
    jsonWriteLambda.output = obj;
    return jsonWriteLambda;
  }

  @Override
  public final Object invoke(Object outputStream, Object completion) {
    JsonWriteLambda jsonWriteLambda = (JsonWriteLambda) create((OutputStream) outputStream, (kotlin.coroutines.Continuation) completion);
    Unit unit = Unit.INSTANCE;
    jsonWriteLambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    try {
      kotlin.ResultKt.throwOnFailure(obj);
      OutputStream outputStream = (OutputStream) this.output;
      DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
      dataOutputStream.writeLong(this.timestamp);
      // This pushes the 8 timestamp bytes out before the text writer starts on the same stream, so
      // they come before the JSON.
      dataOutputStream.flush();
      Charset charset = kotlin.text.Charsets.UTF_8;
      OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, charset);
      BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter, 8192);

      Object value = this.value;
      Type type = this.type;
      TaskDispatcher repo = this.owner;

      Gson gson = (Gson) repo.owner;
      Function1 ec = (Function1) repo.writeErrorHandler;
      try {
        try {
          gson.toJson(value, type, gson.newJsonWriter(bufferedWriter));
        }
        catch (IOException e2) {
          // Wrapping the IOException as JsonIOException, a JsonParseException subclass, lets the
          // filter below pass write failures to the handler and not rethrow them.
          throw new JsonIOException(e2);
        }
      }
      catch (Exception ee) {
        if (!(ee instanceof IllegalStateException ? true : ee instanceof JsonParseException ? true : ee instanceof NumberFormatException ? true : ee instanceof IOException)) {
          Logger2.log(7, "runWithGsonErrorCatching", "Unexpected exception, converter don't should throw it", ee);
          throw ee;
        }
        ec.invoke(ee);
      }
      // The writer is never closed, so without this flush the JSON still held in the 8192-char
      // buffer would not reach the stream. After a handled error this still flushes any partial
      // JSON that was buffered.
      bufferedWriter.flush();

      return Unit.INSTANCE;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
