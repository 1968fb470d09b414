package app.collection;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

/**
 * The name under which this package's holders extend kotlin-reflect's ConstantValue.
 */
public abstract class CollectionBase extends ConstantValue<Object> {

    public CollectionBase(Object value) {
        super(value);
    }
}
