package app.view

import androidx.appcompat.view.menu.MenuBuilder

/** Told when a menu bar's menu changes mode, so its open popups and providers can react. */
interface ViewCompatCallback {
    fun dismissPopups(menu: MenuBuilder)
}
