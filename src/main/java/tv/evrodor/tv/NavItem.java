package tv.evrodor.tv;

/**
 * A main-menu card: the id of the screen it opens, its title and its icon.
 */
final class NavItem {

    private final int id;
    private final int titleResId;
    private final int iconResId;

    NavItem(int id, int titleResId, int iconResId) {
        this.id = id;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
    }

    int getId() {
        return id;
    }

    int getTitleResId() {
        return titleResId;
    }

    int getIconResId() {
        return iconResId;
    }
}
