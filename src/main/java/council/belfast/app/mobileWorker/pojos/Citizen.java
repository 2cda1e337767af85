/*
 * Read-only citizen contact record with no setters. Its strings are filled from outside and read
 * back through the getters, and each stays null if never set.
 */
package council.belfast.app.mobileWorker.pojos;

/**
 * One row of Citizen.json.
 */
public class Citizen {

    private String user_id;
    private String title;
    private String firstname;
    private String lastname;
    private String email;
    private String mobile;
    private String home_phone;
    /**
     * address is a single free-text string here, unlike the separate fields of Address.
     */
    private String address;
    private String updated_on;

    public String getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHome_phone() {
        return home_phone;
    }

    public String getAddress() {
        return address;
    }

    public String getUpdated_on() {
        return updated_on;
    }
}
