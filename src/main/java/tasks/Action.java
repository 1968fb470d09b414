/*
 * Producer that computes an erased upper bound each time it is invoked. It takes the resolver from
 * its Attributes, derives the default type of the constructor's classifier, and builds adjusted
 * type attributes before calling getErasedUpperBound. All five inputs are fixed at construction,
 * so each invoke works from the same values.
 */
package tasks;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes;

import functions.Producer;

import app.media4.Attributes;

import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser;

public final class Action implements Producer {
    public final Attributes player;
    public final TypeParameterDescriptor request;
    public final JavaTypeAttributes factory;
    public final TypeConstructor session;
    public final JavaClassifierType params;

    /**
     * Only keeps references to its arguments; no work is done until invoke.
     */
    public Action(Attributes datasource, TypeParameterDescriptor mediaItem, JavaTypeAttributes mediaItemFactory, TypeConstructor session, JavaClassifierType playbackParams) {
        this.player = datasource;
        this.request = mediaItem;
        this.factory = mediaItemFactory;
        this.session = session;
        this.params = playbackParams;
    }

    @Override
    public final Object invoke() {
        // player.resolver must be a TypeParameterUpperBoundEraser, or this cast throws ClassCastException.
        TypeParameterUpperBoundEraser invoker = (TypeParameterUpperBoundEraser) this.player.resolver;
        TypeParameterDescriptor request = this.request;
        JavaTypeAttributes mediaItemFactory = this.factory;
        ClassifierDescriptor descriptor = this.session.getDeclarationDescriptor();
        // A null descriptor gives a null default type, which is still passed on to
        // withDefaultType.
        SimpleType type = descriptor != null ? descriptor.getDefaultType() : null;
        JavaClassifierType playbackParams = this.params;
        // Options are copied twice: first with the classifier's type, then with the type's raw flag
        JavaTypeAttributes factory = mediaItemFactory.withDefaultType(type).markIsRaw(playbackParams.isRaw());
        // The erasure runs on every invoke, and nothing is cached between calls.
        return invoker.getErasedUpperBound(request, factory);
    }
}
