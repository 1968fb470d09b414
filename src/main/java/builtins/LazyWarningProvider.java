/*
 * Computes one of two descriptor values from the owner module's built-ins each time it is invoked:
 * a deprecation annotation set or the Any type. Each call builds a fresh result, and nothing is
 * cached here.
 */
package builtins;

import app.annotations.CompositeAnnotations;
import app.annotations.EmptyAnnotations;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationUtilKt;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LazyWarningProvider implements Function0 {
    public final int kind;
    public final ClassDescriptorHolder owner;

    public LazyWarningProvider(ClassDescriptorHolder descriptorOwner, int kind) {
        this.kind = kind;
        this.owner = descriptorOwner;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds a WARNING annotation; any other kind returns the built-ins' Any type.
        switch (this.kind) {
            case 0:
                // The one annotation carries the message, an empty replacement expression and
                // level WARNING, and passes true as the final argument.
                List singletonList = CollectionsKt.listOf(AnnotationUtilKt.createDeprecatedAnnotation(this.owner.descriptor.getBuiltIns(), "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version", "", "WARNING", true));
                // An empty list yields EmptyAnnotations instead of wrapping it in CompositeAnnotations.
                if (singletonList.isEmpty()) {
                    return EmptyAnnotations.INSTANCE;
                }
                // listOf with one element is never empty, so this return is the branch actually
                // taken, with 0 passed first to CompositeAnnotations.
                return new CompositeAnnotations(0, singletonList);
            default:
                return this.owner.descriptor.getBuiltIns().getAnyType();
        }
    }
}
