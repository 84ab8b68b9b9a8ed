/*
 * Stores a token string that subclasses decide how to return.
 */
package com.cyroza.engine.token;

public abstract class BaseToken {
    protected String token;

    public BaseToken(String token) {
        this.token = token;
    }

    public abstract String getToken();
}
