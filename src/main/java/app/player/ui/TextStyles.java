/*
 * Builds three text styles inside Compose replace groups; each call creates a fresh H_2, and all
 * of them share one static brush.
 */
package app.player.ui;

import F0.H_2;

import K0.j;

import androidx.compose.runtime.Composer;

public abstract class TextStyles {

    public static H_2 titleStyle(Composer composer) {
        // Each method uses its own group key and must end the group before returning, so the
        // composer's group stack stays balanced.
        composer.startReplaceGroup(-13683046);

        H_2 style = new H_2(
                0L,
                re.d_2.l(20),
                j.f,
                re.d_2.l(0),
                0,
                re.d_2.l(24),
                brush,
                15597433
        );

        composer.endReplaceGroup();
        return style;
    }

    public static H_2 bodyStyle(Composer composer) {
        composer.startReplaceGroup(104543802);

        // Body differs from title in the values given to re.d_2.l (14 and 20 rather than 20 and
        // 24) and uses j.e instead of j.f; label is the same as body except for 16 in place of 14.
        H_2 style = new H_2(
                0L,
                re.d_2.l(14),
                j.e,
                re.d_2.l(0),
                0,
                re.d_2.l(20),
                brush,
                15597433
        );

        composer.endReplaceGroup();
        return style;
    }

    public static H_2 labelStyle(Composer composer) {
        composer.startReplaceGroup(816139898);

        H_2 style = new H_2(
                0L,
                re.d_2.l(16),
                j.e,
                re.d_2.l(0),
                0,
                re.d_2.l(20),
                brush,
                15597433
        );

        composer.endReplaceGroup();
        return style;
    }

    /**
     * Static, so it is created once when the class loads and is shared by every style built here.
     */
    public static final Q0.e_2 brush = new Q0.e_2(0, Q0.d_2.a);
}
