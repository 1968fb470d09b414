/*
 * Provides a KotlinBuiltIns singleton backed by a lock-based storage manager, built when the class
 * is initialized. Its platform-dependent declaration filter is All, so no platform-dependent
 * declarations are filtered out.
 */
package builtins;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class FallbackBuiltIns extends KotlinBuiltIns {
    public static final FallbackBuiltIns instance;

    static {
        FallbackBuiltIns fallbackBuiltIns = new FallbackBuiltIns(new LockBasedStorageManager("FallbackBuiltIns"));
        // createBuiltInsModule(true) is applied before the instance is published through the static field.
        fallbackBuiltIns.createBuiltInsModule(true);
        instance = fallbackBuiltIns;
    }

    public FallbackBuiltIns(LockBasedStorageManager manager) {
        super(manager);
    }

    @Override
    public final PlatformDependentDeclarationFilter getPlatformDependentDeclarationFilter() {
        return PlatformDependentDeclarationFilter.All.INSTANCE;
    }
}
