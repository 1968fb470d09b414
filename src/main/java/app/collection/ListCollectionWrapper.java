/*
 * Wraps a list in BaseListCollection, giving the base a Mapper built from the constant 22 and the
 * KotlinType, which is also kept in handler.
 */
package app.collection;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import app.refiner.Mapper;

import java.util.List;

public final class ListCollectionWrapper extends BaseListCollection {

    public final KotlinType handler;

    public ListCollectionWrapper(List list, KotlinType handler) {
        super(list, new Mapper(22, handler));
        this.handler = handler;
    }
}
