package com.ixvenex.antivirus.util;

import app.lifecycle.TaskDispatcher;

public abstract class SharedInstances {
    /**
     * Created once at class load and shared by every caller.
     */
    public static final TaskDispatcher sharedInstance = new TaskDispatcher();
}
