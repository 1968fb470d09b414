package app.service;

import android.app.Application;

import app.di2.GlobalContext;
import app.ui2.ComposeHelpers;
import kc.o_2;

public final class AppContextHolder {

    /**
     * Bound per holder instance, when the field initializer runs during construction.
     */
    public final o_2 application = GlobalContext.registry.bind(ComposeHelpers.createClassRef(Application.class));
}
