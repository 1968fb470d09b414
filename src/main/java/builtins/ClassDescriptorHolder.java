/*
 * Keeps a ModuleDescriptorImpl so that LazyWarningProvider can reach its built-ins through
 * descriptor.
 */
package builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

public final class ClassDescriptorHolder {
    public final ModuleDescriptorImpl descriptor;

    public ClassDescriptorHolder(ModuleDescriptorImpl descriptor) {
        this.descriptor = descriptor;
    }
}
