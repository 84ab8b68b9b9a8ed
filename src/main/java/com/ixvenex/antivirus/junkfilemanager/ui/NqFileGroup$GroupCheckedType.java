/*
 * Check states of a file group; only SELECTED draws checked and clears cache.
 */
package com.ixvenex.antivirus.junkfilemanager.ui;

public enum NqFileGroup$GroupCheckedType {
    SELECTED,
    NONSELECT,
    UNCHECKED
}
