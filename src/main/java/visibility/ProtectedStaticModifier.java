package visibility;

import app.di2.BindingScope;

import access.ProtectedModifier;

public final class ProtectedStaticModifier extends BindingScope {
    public static final ProtectedStaticModifier INSTANCE = new ProtectedStaticModifier("protected_static", true);

    @Override
    public final String getDisplayName() {
        return "protected/*protected static*/";
    }

    @Override
    public final BindingScope normalize() {
        return ProtectedModifier.INSTANCE;
    }

    public ProtectedStaticModifier(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
