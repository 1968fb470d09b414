/*
 * Handles Handler messages: any what other than 0 returns false, so the message counts as
 * unhandled; for what 0, a non-null obj throws ClassCastException, and a null obj enters the
 * listener's lock.
 */
package app.handler;

import sync.LockHolder;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {

  public final LockHolder listener;

  public MessageCallback(LockHolder listener) {
    this.listener = listener;
  }

  @Override
  public final boolean handleMessage(Message msg) {
    if (msg.what != 0) {
      return false;
    }
    if (msg.obj != null) {
      throw new ClassCastException();
    }
    LockHolder holder = this.listener;
    synchronized (holder.lock) {
      throw null;
    }
  }
}
