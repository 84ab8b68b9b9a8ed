/*
 * Pairs a fixed name with a list of items that can be replaced later.
 */
package app.state;

import java.util.ArrayList;
import java.util.List;

public final class TaggedList {

    public final String name;
    public List items;

    public TaggedList(String name, ArrayList items) {
        this.name = name;
        this.items = items;
    }
}
