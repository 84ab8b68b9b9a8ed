package com.cyroza.engine;

/** Result of an update check: 1 where an update is offered, 0 where not. */
public final class AVLCheckUpdate {
    public int engineUpdate;
    public int virusLibUpdate;
}
