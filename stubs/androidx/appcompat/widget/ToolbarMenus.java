// Stands in for AppCompat's package-private access to a menu bar's menu callbacks: ActionMenuView's
// menu builder callback and Toolbar's menu host helper, which the library keeps package-private.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuHostHelper;

public final class ToolbarMenus {
    private ToolbarMenus() {
    }

    public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView view) {
        return view.mMenuBuilderCallback;
    }

    public static MenuHostHelper menuHostHelper(Toolbar toolbar) {
        return toolbar.mMenuHostHelper;
    }
}
