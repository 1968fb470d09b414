/*
 * Gathers the app's services in one object that is built once from an AppDependencies and a
 * ScopedBinder. Six fields are copied from the dependencies, which are also kept whole in config.
 * The other nine services are created new for each container. Only the subscription repository
 * depends on the binder.
 */
package app.container;

import app.di2.ScopedBinder;
import app.di3.AppDependencies;
import app.di3.EventContext;
import app.di3.Placeholder;
import app.di3.SubscriptionRepository;
import types.TypeKeys;
import scope.ScopeKey;

import android.content.Context;

import network.NetworkClient;
import analytics.Tracker;
import player.Player;
import player.ActionDispatcher;
import resources.ResourceProvider;
import logging.Logger;
import vendor.VendorClient;
import vendor.VendorTracker;
import vendor.ContextProvider;
import vendor.VendorState;

public final class ServiceContainer {
    public final Context context;
    public final Tracker analytics;
    /**
     * Field names differ from their sources: network takes the player, cache the config,
     * preferences the logger and storage the settings.
     */
    public final Player network;
    public final ActionDispatcher cache;
    public final Logger preferences;
    public final ResourceProvider storage;
    public final VendorClient vendorClient;
    public final VendorTracker vendorTracker;
    public final ContextProvider vendorSession;
    public final VendorState vendorState;
    public final Placeholder purchaseFlow;
    public final EventContext purchaseHelper;
    public final SubscriptionRepository subscriptionRepository;
    public final ObserverHost billingCoordinator;
    public final Node errorHandler;

    /**
     * All fields are final, so each must be assigned exactly once here; the order of the steps
     * carries no dependency between them.
     */
    public ServiceContainer(AppDependencies appDependencies, ScopedBinder scopedBinder) {
        this.context = appDependencies.context;
        this.analytics = appDependencies.tracker;
        this.network = appDependencies.player;
        this.cache = appDependencies.config;
        this.preferences = appDependencies.logger;
        this.storage = appDependencies.settings;
        this.vendorClient = new VendorClient();
        this.vendorTracker = new VendorTracker();
        this.vendorSession = new ContextProvider();
        this.vendorState = new VendorState();
        this.purchaseFlow = new Placeholder();
        this.purchaseHelper = new EventContext();
        // The repository gets what scopedBinder.lazy returns for the ScopeKey type key, rather
        // than a ScopeKey built here.
        this.subscriptionRepository = new SubscriptionRepository(scopedBinder.lazy(TypeKeys.of(ScopeKey.class)));
        this.billingCoordinator = new ObserverHost();
        this.errorHandler = new Node();
        this.config = appDependencies;
    }

    /**
     * Declared after the constructor but assigned in it, giving access to dependencies that no
     * other field copies.
     */
    public final AppDependencies config;
}
