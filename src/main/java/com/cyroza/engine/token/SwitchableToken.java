/*
 * A token that starts with the given value and can be replaced by one of two TokenBuilder results
 * that differ only in their first argument.
 */
package com.cyroza.engine.token;

import com.cyroza.engine.util.text.TokenBuilder;

public final class SwitchableToken extends BaseToken {

    public SwitchableToken(String value) {
        super(value);
    }

    @Override
    public final String getToken() {
        return token;
    }

    public final void selectPrimary() {
        token = TokenBuilder.build("1", "0300");
    }

    public final void selectSecondary() {
        token = TokenBuilder.build("2", "0300");
    }
}
