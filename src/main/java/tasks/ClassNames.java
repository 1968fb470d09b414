package tasks;

import names.QualifiedName;

// Constants for Java reflection class names
public abstract class ClassNames {
    /**
     * Kept as a name rather than as a Class reference.
     */
    public static final QualifiedName CLASS_NAME = new QualifiedName("java.lang.Class");
}
