/*
 * Holds static state for the whole process: a started flag, a queue list and a seen set.
 */
package app.state;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class SharedState {

    public static boolean started;
    public static final ArrayList queue = new ArrayList();
    public static final HashSet seen = new HashSet();
}
