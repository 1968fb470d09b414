/*
 * Composable lambda that uses tag to pick what it renders: ComposeUtils.themeColors with a
 * two-argument callback, or PlayerContentKt.Indicator with a no-argument one, passing the flag
 * through in both cases.
 */
package app.player.ui;

import app.player3.PlayerContentKt;

import app.ui.compat.ComposeUtils;

import kc.z_2;

import yc.n_2;

public final class ContentLambda implements n_2
{
	public final int tag;
	public final boolean flag;
	public final kotlin.Function callback;
	public final int count;

	public ContentLambda(boolean flag, kotlin.Function callback, int count, int tag) {
		this.tag = tag;
		this.flag = flag;
		this.callback = callback;
		this.count = count;
	}

	public final Object invoke(Object object, Object object2) {
        int changed;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;

        switch (this.tag) {
			// Tag 0 casts callback to Function2; any other tag falls through to the Indicator
			// call, which casts it to Function0, so the callback's type must match the tag.
			case 0 -> {
				changed = L.d_2.T(this.count | 1);
                ComposeUtils.themeColors(this.flag, (kotlin.jvm.functions.Function2) this.callback, composer, changed);
                return z_2.a;
            }
        }
        changed = L.d_2.T(this.count | 1);
        PlayerContentKt.Indicator(this.flag, (kotlin.jvm.functions.Function0) this.callback, composer, changed);
        return z_2.a;
    }
}
