package bribevan.android.watchface.shared.model;

/**
 * A promotion push message; the field names are the keys of the message's data.
 */
public class NotificationInfo {

    /**
     * No constructor or setter assigns these fields, so each getter returns the Java default of 0,
     * false or null unless the fields are filled from outside the class.
     */
    private int id;
    private String packageName;
    private boolean directMessage;
    private String payloadType;
    private String title;
    private String text;
    private String iconUrl;

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isDirectMessage() {
        return directMessage;
    }

    public String getPayloadType() {
        return payloadType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
