/*
 * Wraps one list of USERS that starts empty. setUSERS keeps the caller's own list, and getUSERS
 * returns that same live list.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;

public class Response implements Serializable {
    private ArrayList<USERS> USERS = new ArrayList<>();

    public ArrayList<USERS> getUSERS() {
        return USERS;
    }

    public void setUSERS(ArrayList<USERS> USERS) {
        this.USERS = USERS;
    }
}
