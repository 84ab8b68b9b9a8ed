package shell;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The one "su" shell of the app, started on first use: its process and the streams to and from
 * it.
 */
public final class RootShell {
    public static RootShell INSTANCE;

    public Process process;
    public DataOutputStream stdin;
    public DataInputStream stdout;
}
