package feature.gridstation;

import app.dispatch2.MultiLambda;

import session.Node2;

import kc.o_2;

/**
 * Keeps the config and the lazyStation built from a MultiLambda over this holder.
 */
public final class StationProviders {
  public final o_2 config;
  public final o_2 lazyStation;

  public StationProviders(o_2 config) {
    this.config = config;
    this.lazyStation = Node2.lazy(new MultiLambda(7, this));
  }
}
