/*
 * Stores a kind, two arguments and a flag word, and when invoked with a composer it routes to one
 * of eleven composable renderers picked by kind. Each branch unboxes the changed argument without
 * using it, derives the change flag as L.d_2.T(flags | 1), casts target and argument to the types
 * that renderer takes, and returns Unit. The kind must match the stored objects, since a
 * mismatched pair fails at the cast.
 */
package app.dispatch4;

import F0.H_2;

import androidx.compose.runtime.Composer;
import L.V0_2;

import X.p_2;

import app.config.holder.ComponentHolder;
import app.config.holder.ConfigBundle;

import app.content.Placeholder;

import app.frame.FrameKt;

import app.indicator.IndicatorKt;

import app.player.ui2.PlayerUtils;

import app.player3.PlayerContentKt;

import app.session.Node2;

import app.ui2.ComposeHelpers;

import ui.layout.HeaderKt;

import v.k0_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DispatchCallback implements Function2 {

    public final int kind;

    public final Object target;

    public final Object argument;

    public final int flags;

    /**
     * Fixes kind 1 and stores direction in argument and incomingCall in target. Case 1 passes
     * argument first, so the renderer receives them back in parameter order: direction, then
     * incomingCall.
     */
    public DispatchCallback(yc.a_2 direction, yc.a_2 incomingCall, int flags) {
        this.kind = 1;
        this.argument = direction;
        this.target = incomingCall;
        this.flags = flags;
    }

    /**
     * In the general form, layout goes to target and modifier goes to argument, and the
     * caller-chosen kind decides how both are cast later.
     */
    public DispatchCallback(Object layout, Object modifier, int flags, int kind) {
        this.kind = kind;
        this.target = layout;
        this.argument = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both casts run before dispatch, so a composer that is not a Composer, or a changed value
        // that is not an Integer, fails whatever the kind.
        Composer composer2 = (Composer) composer;
        Integer changed2 = (Integer) changed;

        switch (kind) {
            case 0: {
                changed2.intValue();
                // Setting bit 0 before T means flags 6 reaches T as 7, while an odd value such as
                // 7 is unchanged.
                int changedFlag = L.d_2.T(flags | 1);
                android.support.v4.media.session.b_2.b((k0_2) target, (yc.a_2) argument, composer2, changedFlag);
                return Unit.INSTANCE;
            }
            case 1: {
                changed2.intValue();
                int changedFlag = L.d_2.T(flags | 1);
                PlayerUtils.renderSearchClearButton((yc.a_2) argument, (yc.a_2) target, composer2, changedFlag);
                return Unit.INSTANCE;
            }
            case 2: {
                changed2.intValue();
                int changedFlag = L.d_2.T(flags | 1);
                FrameKt.Frame((Function2) target, (T.a_2) argument, composer2, changedFlag);
                return Unit.INSTANCE;
            }
            case 3: {
                changed2.intValue();
                int changedFlag = L.d_2.T(flags | 1);
                FrameKt.StyledFrame((p_2) target, (H_2) argument, composer2, changedFlag);
                return Unit.INSTANCE;
            }
            case 4: {
                changed2.intValue();
                int changedFlag = L.d_2.T(flags | 1);
                HeaderKt.Container((p_2) target, (T.a_2) argument, composer2, changedFlag);
                return Unit.INSTANCE;
            }
            case 5: {
                changed2.intValue();
                int changedFlag = L.d_2.T(flags | 1);
                IndicatorKt.Indicator((V0_2) target, (p_2) argument, composer2, changedFlag);
                return Unit.INSTANCE;
            }
            case 6: {
                changed2.intValue();
                int changedFlag = L.d_2.T(flags | 1);
                ComposeHelpers.renderPresenter((ComponentHolder) target, (p_2) argument, composer2, changedFlag);
                return Unit.INSTANCE;
            }
            case 7: {
                changed2.intValue();
                int changedFlag = L.d_2.T(flags | 1);
                // Here both stored objects are domain holders: target is cast to Placeholder and
                // argument to ComponentHolder.
                ComposeHelpers.renderContent((Placeholder) target, (ComponentHolder) argument, composer2, changedFlag);
                return Unit.INSTANCE;
            }
            case 8: {
                changed2.intValue();
                int changedFlag = L.d_2.T(flags | 1);
                PlayerContentKt.Artwork((Placeholder) target, (p_2) argument, composer2, changedFlag);
                return Unit.INSTANCE;
            }
            case 9: {
                changed2.intValue();
                int changedFlag = L.d_2.T(flags | 1);
                PlayerContentKt.PlayerBody((ConfigBundle) target, (p_2) argument, composer2, changedFlag);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 9, negatives included, lands here and needs a String target.
            default: {
                changed2.intValue();
                int changedFlag = L.d_2.T(flags | 1);
                Node2.renderText((String) target, (p_2) argument, composer2, changedFlag);
                return Unit.INSTANCE;
            }
        }
    }
}
