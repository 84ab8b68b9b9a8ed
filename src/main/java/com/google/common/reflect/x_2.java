package com.google.common.reflect;

import android.content.Context;
import android.os.Handler;

/**
 * A holder that ties a job to its context: d is the Context, or the object the job reports to;
 * c is the worker the job uses (for the cloud lookup's sample upload, a SuspectUploader). handler
 * is where the job's messages go.
 */
public final class x_2 {
    public Object c;
    public Object d;
    public Handler handler;

    public x_2(Context context, Handler handler) {
        this.d = context;
        this.handler = handler;
    }

    public x_2(Context context) {
        this.d = context;
    }
}
