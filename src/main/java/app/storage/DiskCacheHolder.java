package app.storage;

import android.content.Context;

import app.media4.DelegatingAdapter;

import session.Node2;

import kc.o_2;

/**
 * Builds the context-backed lazyGson and the retryPolicy adapter once, at construction.
 */
public final class DiskCacheHolder {
  public final o_2 lazyGson;
  public final DelegatingAdapter retryPolicy;

  public DiskCacheHolder(Context context) {
    this.lazyGson = Node2.lazy(new ContextProvider(context, 0));
    this.retryPolicy = new DelegatingAdapter(3, false);
  }
}
