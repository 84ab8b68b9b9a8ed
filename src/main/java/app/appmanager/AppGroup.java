/*
 * Holds a titled group of list children, keeping its own copy of the given entries. A null or
 * empty list leaves the group empty.
 */
package app.appmanager;

import java.util.ArrayList;

public final class AppGroup {
    public final ArrayList children;

    public final String title;

    public AppGroup(String title, ArrayList children) {
        this.children = new ArrayList();

        this.title = title;
        if (children != null && !children.isEmpty()) {
            this.children.clear();
            this.children.addAll(children);
        }
    }

    @Override
    public final String toString() {
        // Produces the group header text, e.g. a title "System" with 12 children gives "System
        // (12)".
        return String.format("%s (%d)", new Object[]{this.title, Integer.valueOf
                (this.children.size())});
    }
}
