/*
 * Wraps one UI callback (sheet, panel, overlay, popup, drawer, screen, detail screen or dialog) in
 * a SwitchableCallback. Each constructor passes false to the superclass, stores the callback, and
 * then registers exactly one handler of the matching kind. That handler is given this holder and
 * 0. No constructor adds a second handler, and none lets the callback be replaced.
 */
package app.callback;

import app.di2.SwitchableCallback;

import dialogs.DialogCallback;

import dialogs.handlers.DialogHandler;

import drawers.DrawerCallback;

import drawers.handlers.DrawerHandler;

import overlays.OverlayCallback;

import overlays.handlers.OverlayHandler;

import panels.PanelCallback;

import panels.handlers.PanelHandler;

import popups.PopupCallback;

import popups.handlers.PopupHandler;

import screens.DetailScreenCallback;

import screens.ScreenCallback;

import screens.detail.DetailScreenHandler;

import screens.handlers.ScreenHandler;

import sheets.SheetCallback;

public final class CallbackHolder extends SwitchableCallback {
    /**
     * Typed as Object because the eight constructors store eight unrelated callback types; code
     * reading it must cast to the type that matches the handler registered at construction.
     */
    public final Object callback;

    public CallbackHolder(SheetCallback callback) {
        super(false);
        this.callback = callback;
        // The callback is assigned before the handler is created, so the holder passed to the
        // handler already carries its callback; the same order is kept in every constructor.
        addHandler(new SheetHandler(this, 0));
    }

    public CallbackHolder(PanelCallback callback) {
        super(false);
        this.callback = callback;
        addHandler(new PanelHandler(this, 0));
    }

    public CallbackHolder(OverlayCallback callback) {
        super(false);
        this.callback = callback;
        addHandler(new OverlayHandler(this, 0));
    }

    public CallbackHolder(PopupCallback callback) {
        super(false);
        this.callback = callback;
        addHandler(new PopupHandler(this, 0));
    }

    public CallbackHolder(DrawerCallback callback) {
        super(false);
        this.callback = callback;
        addHandler(new DrawerHandler(this, 0));
    }

    public CallbackHolder(ScreenCallback callback) {
        super(false);
        this.callback = callback;
        addHandler(new ScreenHandler(this, 0));
    }

    public CallbackHolder(DetailScreenCallback callback) {
        super(false);
        this.callback = callback;
        addHandler(new DetailScreenHandler(this, 0));
    }

    public CallbackHolder(DialogCallback callback) {
        super(false);
        this.callback = callback;
        addHandler(new DialogHandler(this, 0));
    }
}
