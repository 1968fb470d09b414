package app.tracking;

import app.refiner.TypeConstructor;
import app.refiner.TypeProjection;

import app.sinks.Sinkable;

/**
 * Combines both parent contracts; implementers also supply a projection.
 */
public abstract interface PlayerEventSource extends TypeConstructor, Sinkable
{
	
	public abstract TypeProjection projection();
}
