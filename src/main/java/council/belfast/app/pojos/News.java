/*
 * Plain mutable bean for one feed item: all four values are kept as raw strings with no parsing or
 * checks, exactly as the setters received them.
 */
package council.belfast.app.pojos;

/**
 * One item of an RSS feed.
 */
public class News {

    private String title;
    private String link;
    private String description;
    /**
     * Kept as text; nothing here turns it into a date type, so sorting or comparing by date needs
     * conversion first.
     */
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
