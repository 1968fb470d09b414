/*
 * Deferred builder implementing Producer: each constructor fixes the kind and fills the same eight
 * Object fields, and invoke casts them back to build the matching object. Kind 0 assembles a
 * MetadataProvider from plain dependencies plus fresh id, storage and token holders; kind 1
 * resolves several LazyValue fields and the session state only when invoke runs.
 */
package app.media2;

import android.content.Context;

import app.api.ApiClient;

import session.TokenStore;

import app.media.session2.PlayerCommandHolder;

import crash.CrashConfig;
import crash.CrashSettings;

import app.device.StateHolder;

import app.playback8.PlayerContext;

import functions.Producer;

import app.id.IdHolder;
import app.id.StorageHolder;
import app.id.TokenHolder;

import lazy.LazyValue;

import logging.LogSink;

import mediasession.MediaSessionHolder;

import metadata.MetadataProvider;

import network.Store;

import app.network2.NetworkModule;
import networkmodule.NetworkSource;

import playback4.PlayerStateOwner;

import app.playerstate.PlayerStateDeps;

import app.ui.grid.QueueSource;
import app.ui.grid.RatingSource;

import screen.flow.PlayerHolder;

import session.SessionHelper;

import app.itemmeta.ItemMetaSource;


import tracking.TrackerRepository;

// Kind 0 builds a MetadataProvider, kind 1 builds PlayerStateDeps from lazily resolved values.
public final class ServiceFactory implements Producer {
    /**
     * Only 0 or 1 is ever set, by the two constructors; invoke treats every non-zero value as kind
     * 1.
     */
    public final int kind;
    /**
     * Field names follow the kind 0 roles; in kind 1 the same fields hold the state owner, lazy
     * values, session holder, rating and queue sources, matched by parameter position.
     */
    public final Object context;
    public final Object source;
    public final Object store;
    public final Object cache;
    public final Object settings;
    public final Object tracker;
    public final Object config;
    public final Object logger;

    public ServiceFactory(
        Context context,
        ApiClient client,
        NetworkSource source,
        Store store,
        TokenStore cache,
        CrashSettings settings,
        TrackerRepository tracker,
        CrashConfig config,
        LogSink logger
    ) {
        this.kind = 0;
        this.context = context;
        this.source = source;
        this.store = store;
        this.cache = cache;
        this.settings = settings;
        this.tracker = tracker;
        this.config = config;
        this.logger = logger;
    }

    public ServiceFactory(PlayerStateOwner context, LazyValue source, LazyValue store, LazyValue cache, MediaSessionHolder settings, LazyValue tracker, RatingSource config, QueueSource logger) {
        this.kind = 1;
        this.context = context;
        this.source = source;
        this.store = store;
        this.cache = cache;
        this.settings = settings;
        this.tracker = tracker;
        this.config = config;
        this.logger = logger;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Each invoke creates new IdHolder, StorageHolder and TokenHolder instances, so
                // repeated calls do not share them.
                final IdHolder idHolder = new IdHolder();
                final NetworkModule networkModule = SessionHelper.buildNetworkModule((NetworkSource)this.source, null);
                final StorageHolder storageHolder = new StorageHolder((Store)this.store);
                final TokenHolder tokenHolder = new TokenHolder((TokenStore)this.cache);
                // Argument order differs from field order: config and settings come before
                // tracker, context and logger, matching the MetadataProvider constructor.
                return new MetadataProvider(
                    networkModule,
                    (CrashConfig)this.config,
                    (CrashSettings)this.settings,
                    (TrackerRepository)this.tracker,
                    (Context)this.context,
                    (LogSink)this.logger,
                    idHolder,
                    storageHolder,
                    tokenHolder
                );
            }
            default:
                // Lazy values are read here rather than in the constructor, so their resolution
                // waits until invoke runs; the settings field contributes its sessionState value.
                return new PlayerStateDeps(
                    (PlayerStateOwner)this.context,
                    (ItemMetaSource)((LazyValue)this.source).getValue(),
                    (PlayerHolder)((LazyValue)this.store).getValue(),
                    (PlayerCommandHolder)((LazyValue)this.cache).getValue(),
                    (StateHolder)((MediaSessionHolder)this.settings).sessionState.getValue(),
                    (PlayerContext)((LazyValue)tracker).getValue(),
                    (RatingSource)this.config,
                    (QueueSource)this.logger
                );
        }
    }
}
