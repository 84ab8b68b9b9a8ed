/*
 * Mutable holder pairing a where-clause string with its argument array; each setter stores the
 * given reference unchecked, and each getter returns it, possibly null.
 */
package com.cyroza.engine.cache;

/** A where clause and its arguments. */
final class SelectionQuery {
    private String selection;
    private String[] selectionArgs;

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    public void setSelectionArgs(String[] selectionArgs) {
        this.selectionArgs = selectionArgs;
    }
}
