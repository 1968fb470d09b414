/*
 * Interface combining the Kotlin reflection TypeConstructor and CapturedTypeConstructorMarker
 * contracts, adding one accessor that returns a TypeProjection.
 */
package app.tracking;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;

public abstract interface PlayerEventSource extends TypeConstructor, CapturedTypeConstructorMarker
{
	
	public abstract TypeProjection projection();
}
