package tasks;

import app.refiner.KotlinSimpleType;
import app.refiner.TypeConstructor;

import context.ResolutionContext;

import descriptors.Classifier;
import descriptors.TypeParameter;

import functions.Producer;

import app.media4.Attributes;

import typing.TypeResolver;

/**
 * Resolution is deferred until invoke. Each call reads the classifier again and builds fresh
 * options.
 */
public final class Action implements Producer {
    public final Attributes player;
    public final TypeParameter request;
    public final Options factory;
    public final TypeConstructor session;
    public final ResolutionContext params;

    public Action(Attributes datasource, TypeParameter mediaItem, Options mediaItemFactory, TypeConstructor session, ResolutionContext playbackParams) {
        this.player = datasource;
        this.request = mediaItem;
        this.factory = mediaItemFactory;
        this.session = session;
        this.params = playbackParams;
    }

    @Override
    public final Object invoke() {
        // player.resolver must be a TypeResolver, or this cast throws ClassCastException.
        TypeResolver invoker = (TypeResolver) this.player.resolver;
        TypeParameter request = this.request;
        Options mediaItemFactory = this.factory;
        Classifier descriptor = this.session.getClassifier();
        // A missing classifier leaves type null, and the first copy receives that null.
        KotlinSimpleType type = descriptor != null ? descriptor.getType() : null;
        ResolutionContext playbackParams = this.params;
        // Options are copied twice: first with the classifier's type, then with the context flag
        Options factory = Options.copy(Options.copy(mediaItemFactory, null, false, null, type, 31), null, playbackParams.getFlag(), null, null, 59);
        return invoker.resolve(request, factory);
    }
}
