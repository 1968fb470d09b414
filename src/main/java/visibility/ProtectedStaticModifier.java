/*
 * A visibility named protected_static and flagged as public API; it displays as protected with a
 * static marker and normalizes to plain protected.
 */
package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedStaticModifier extends Visibility {
    /**
     * The single shared instance, although the public constructor allows others to be created.
     */
    public static final ProtectedStaticModifier INSTANCE = new ProtectedStaticModifier("protected_static", true);

    @Override
    public final String getInternalDisplayName() {
        return "protected/*protected static*/";
    }

    @Override
    public final Visibility normalize() {
        // Normalizing drops the static distinction and yields the ordinary protected visibility.
        return Visibilities.Protected.INSTANCE;
    }

    public ProtectedStaticModifier(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
