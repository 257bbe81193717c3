/*
 * Holds one menu entry parsed by MenuCallback from the manifest, keeping its category, icon and
 * id.
 */
package app.model;

public class MenuItem {

    public String category;
    public String icon;
    public String id;

    public MenuItem(String category, String icon, String id, String title)
    {
        this.category = category;
        this.icon = icon;
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

}
