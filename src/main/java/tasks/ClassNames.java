package tasks;

import kotlin.reflect.jvm.internal.impl.name.FqName;

// Constants for Java reflection class names
public abstract class ClassNames {
    /**
     * Kept as a name rather than as a Class reference.
     */
    public static final FqName CLASS_NAME = new FqName("java.lang.Class");
}
