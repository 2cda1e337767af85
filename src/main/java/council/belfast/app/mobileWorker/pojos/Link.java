/*
 * Read-only record pairing a name with a url, together with type, type_pk and audit fields, all
 * held as strings with no setters.
 */
package council.belfast.app.mobileWorker.pojos;

/**
 * One row of Link.json.
 */
public class Link {

    private String link_id;
    private String type;
    private String type_pk;
    private String name;
    private String url;
    private String created_by;
    private String created_on;
    /**
     * delete_flag is only exposed through its getter. Nothing here drops rows that carry it.
     */
    private String delete_flag;

    public String getLink_id() {
        return link_id;
    }

    public String getType() {
        return type;
    }

    public String getType_pk() {
        return type_pk;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getDelete_flag() {
        return delete_flag;
    }
}
