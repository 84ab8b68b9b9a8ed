/*
 * A named group of junk file items. It derives its total size, checked size and three-way
 * selection state from each item's size and checked fields. Nothing is cached, so every call walks
 * the current list.
 */
package app.junk.ui;

import com.ixvenex.antivirus.junkfilemanager.ui.NqFileGroup$GroupCheckedType;

import app.junk.model.JunkFileItem;

import java.util.ArrayList;
import java.util.List;

public final class FileGroup {
    public final String name;
    /**
     * Expected to hold JunkFileItem; each method casts it. A null or empty list gives sums of 0
     * and a checked type of SELECTED.
     */
    public List items = null;

    public FileGroup(String str, ArrayList arrayList) {
        this.name = str;
        this.items = arrayList;
    }

    @Override
    public final String toString() {
        // Returns just the name; a null name becomes the text "null" through %s.
        return String.format("%s", new Object[]{this.name});
    }

    public final long getTotalSize() {
        long j = 0;
        if (this.items != null) {
            if (this.items.size() > 0) {
                for (JunkFileItem junkFileItem : (List<JunkFileItem>) this.items) {
                    // Summing into a long keeps totals above the int range exact.
                    j += junkFileItem.size;
                }
                return j;
            }
        }
        return j;
    }

    /**
     * Counts the checked items and compares that count with the list size.
     */
    public final NqFileGroup$GroupCheckedType getCheckedType() {
        int i = 0;
        int i2 = 0;
        NqFileGroup$GroupCheckedType nqFileGroup$GroupCheckedType = NqFileGroup$GroupCheckedType.SELECTED;
        if (this.items != null) {
            if (this.items.size() > 0) {
                int size = this.items.size();
                for (JunkFileItem junkFileItem : (List<JunkFileItem>) this.items) {
                    if (junkFileItem.checked) {
                        i2++;
                    }
                }
                i = i2;
                i2 = size;
                NqFileGroup$GroupCheckedType nqFileGroup$GroupCheckedType2;
                // All checked gives SELECTED, none checked gives UNCHECKED, and a mix gives
                // NONSELECT. Example: 3 items with 1 checked gives NONSELECT; with 0 checked it
                // gives UNCHECKED.
                if (i2 == i) {
                    nqFileGroup$GroupCheckedType2 = NqFileGroup$GroupCheckedType.SELECTED;
                    return nqFileGroup$GroupCheckedType2;
                } else if (i == 0) {
                    nqFileGroup$GroupCheckedType2 = NqFileGroup$GroupCheckedType.UNCHECKED;
                    return nqFileGroup$GroupCheckedType2;
                } else {
                    nqFileGroup$GroupCheckedType2 = NqFileGroup$GroupCheckedType.NONSELECT;
                    return nqFileGroup$GroupCheckedType2;
                }
            }
        }
        return nqFileGroup$GroupCheckedType;
    }

    /**
     * Same walk as getTotalSize but adds only checked items. Example: sizes 100, 200 and 300 with
     * the first two checked give 300.
     */
    public final long getCheckedSize() {
        long j = 0;
        if (this.items != null) {
            if (this.items.size() > 0) {
                for (JunkFileItem junkFileItem : (List<JunkFileItem>) this.items) {
                    if (junkFileItem.checked) {
                        j += junkFileItem.size;
                    }
                }
                return j;
            }
        }
        return j;
    }
}
