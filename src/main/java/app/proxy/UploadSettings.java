package app.proxy;

/** Settings of the cloud request's upload part: background is 1 when samples may go up unasked. */
public final class UploadSettings {
    public static int background = 0;

    private UploadSettings() {
    }
}
