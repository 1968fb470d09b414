/*
 * Abstract base that requires subclasses to supply a Playable origin and a flagged state.
 */
package model.base;

import app.playable.Playable;

public abstract class ModelBase {
  public abstract Playable getOrigin();

  public abstract boolean isFlagged();
}
