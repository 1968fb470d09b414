package app.service;

import android.app.Application;

import app.di2.GlobalContext;
import app.ui2.ComposeHelpers;
import kotlin.Lazy;

public final class AppContextHolder {

    /**
     * Bound per holder instance, when the field initializer runs during construction.
     */
    public final Lazy application = GlobalContext.registry.bind(ComposeHelpers.createClassRef(Application.class));
}
