/* Stand-in for the Google User Messaging Platform SDK (not served here): only the members this app calls; it asks no server and shows no form: consent is reported as not required at once. */
package com.google.android.ump;

/** An error of a consent request or form. The stand-in never reports one. */
public class FormError {
    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
