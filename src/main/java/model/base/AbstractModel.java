/*
 * Abstract base that adds nothing to the PlaybackSnapshot contract it implements.
 */
package model.base;

import app.playable.PlaybackSnapshot;

public abstract class AbstractModel implements PlaybackSnapshot {}
