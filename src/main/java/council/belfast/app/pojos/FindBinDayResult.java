/*
 * Holds one result line as four plain strings: an icon URL, a title, a date-time and a message.
 */
package council.belfast.app.pojos;

public class FindBinDayResult {
    private String IconURL;
    private String Title;
    /**
     * Kept as text. Nothing here parses or formats it, so callers must cope with whatever format
     * arrives.
     */
    private String DateTime;
    private String Message;

    public String getIconURL() {
        return IconURL;
    }

    public void setIconURL(String iconURL) {
        IconURL = iconURL;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

}
