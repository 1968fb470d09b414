package feature.gridstation;

import app.dispatch2.MultiLambda;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Keeps the storages and the lazyStation built from a MultiLambda over this holder.
 */
public final class StationProviders {
  public final Lazy storages;
  public final Lazy lazyStation;

  public StationProviders(Lazy storages) {
    this.storages = storages;
    this.lazyStation = LazyKt.lazy(new MultiLambda(7, this));
  }
}
