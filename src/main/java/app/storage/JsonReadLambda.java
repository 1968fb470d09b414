/*
 * Reads one cache entry from an InputStream. The entry is an 8-byte timestamp followed by UTF-8
 * JSON, which the owner's Gson parses into the given Type. The result is a Pair of the parsed
 * value and its timestamp. It is null when the stream is null or parsing yields nothing. create
 * binds a copy that carries owner and type to the stream, and invoke runs that copy at once.
 * Expected parse failures go to the owner's extra handler. Any other exception is logged at level
 * 7 and rethrown.
 */
package app.storage;

import kotlin.jvm.functions.Function1;

import app.shared.dispatch.TaskDispatcher;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import kotlin.Unit;

import logging.Logger2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class JsonReadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object input;
  public final TaskDispatcher owner;
  public final Type type;

  public JsonReadLambda(TaskDispatcher taskDispatcher, Type type, kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.owner = taskDispatcher;
    this.type = type;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
    JsonReadLambda jsonReadLambda = new JsonReadLambda(this.owner, this.type, completion);
    jsonReadLambda.input = obj;
    return jsonReadLambda;
  }

  @Override
  public final Object invoke(Object inputStream, Object completion) {
    return ((JsonReadLambda) create((InputStream) inputStream, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    try {
      kotlin.ResultKt.throwOnFailure(obj);
      InputStream inputStream = (InputStream) this.input;
      if (inputStream == null) {
        return null;
      }
      // readLong takes exactly 8 big-endian bytes, the layout JsonWriteLambda writes, so the
      // reader then starts at the JSON. A stream shorter than 8 bytes throws EOFException, which
      // the outer catch rethrows unchanged.
      long timestamp = new DataInputStream(inputStream).readLong();
      TaskDispatcher taskDispatcher = this.owner;
      Gson gson = (Gson) taskDispatcher.owner;
      Function1 moduleLambda = (Function1) taskDispatcher.extra;
      Type type = this.type;
      Object parsed = null;
      try {
        Charset charset = kotlin.text.Charsets.UTF_8;
        parsed = gson.fromJson(new BufferedReader(new InputStreamReader(inputStream, charset), 8192), TypeToken.get(type));
      } catch (Exception e) {
        // IllegalStateException, JsonParseException, NumberFormatException and IOException count
        // as bad data. The handler gets the exception and parsed stays null, so the method returns
        // null and not a Pair.
        if (!(e instanceof IllegalStateException ? true : e instanceof JsonParseException ? true : e instanceof NumberFormatException ? true : e instanceof IOException)) {
          Logger2.log(7, "runWithGsonErrorCatching", "Unexpected exception, converter don't should throw it", e);
          throw e;
        }
        moduleLambda.invoke(e);
      }
      if (parsed == null) {
        return null;
      }
      Long lValueOf = new Long(timestamp);
      return new kotlin.Pair(parsed, lValueOf);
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
