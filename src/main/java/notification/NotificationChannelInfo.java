package notification;

/**
 * One notification channel of the app: its id and its user-visible name.
 */
public final class NotificationChannelInfo {

    public final String id;
    public final String name;

    public NotificationChannelInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
