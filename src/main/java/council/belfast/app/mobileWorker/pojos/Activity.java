/*
 * Read-only holder for one activity row with no setters or constructor, so its fields are filled
 * by reflection and read through the getters. Each field stays null unless the deserialiser sets
 * it.
 */
package council.belfast.app.mobileWorker.pojos;

/**
 * One row of Activity.json; every value is kept as the text received.
 */
public class Activity {

    private String activity_id;
    private String type;
    private String type_pk;
    private String activity_type;
    private String interaction_id;
    /**
     * start_time, end_time, duration and activity_time are all unparsed strings, so nothing here
     * ties duration to the gap between start and end.
     */
    private String start_time;
    private String end_time;
    private String duration;
    private String activity_time;
    private String logged_by_user;
    private String activity_description;
    private String created_by;
    private String created_on;

    /**
     * Every getter returns its field directly with no conversion or default.
     */
    public String getActivity_id() {
        return activity_id;
    }

    public String getType() {
        return type;
    }

    public String getType_pk() {
        return type_pk;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getInteraction_id() {
        return interaction_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDuration() {
        return duration;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public String getLogged_by_user() {
        return logged_by_user;
    }

    public String getActivity_description() {
        return activity_description;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_on() {
        return created_on;
    }
}
