/*
 * Pairs a Lazy File with a DelegatingAdapter built from 3 and false. ContextProvider builds the
 * File from the given context on first access.
 */
package app.storage;

import android.content.Context;

import app.media4.DelegatingAdapter;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class DiskCacheHolder {
  public final Lazy<java.io.File> lazyGson;
  public final DelegatingAdapter retryPolicy;

  public DiskCacheHolder(Context context) {
    this.lazyGson = (Lazy) LazyKt.lazy(new ContextProvider(context, 0));
    this.retryPolicy = new DelegatingAdapter(3, false);
  }
}
