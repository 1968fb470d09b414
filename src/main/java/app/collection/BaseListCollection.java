package app.collection;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue;

/**
 * The name under which ListCollectionWrapper extends kotlin-reflect's ArrayValue: its type comes
 * from the function it is given.
 */
public class BaseListCollection extends ArrayValue {

    public BaseListCollection(List list, Function1 computeType) {
        super(list, computeType);
    }
}
