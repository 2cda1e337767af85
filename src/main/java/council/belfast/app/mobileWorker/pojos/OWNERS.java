/*
 * Wraps a list of USERS entries that starts empty. The getter returns that same list, and the
 * setter replaces it with the given reference.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;

public class OWNERS {
    private ArrayList<USERS> USERS = new ArrayList<>();

    /**
     * @return The USERS
     */
    public ArrayList<USERS> getUSERS() {
        return USERS;
    }

    /**
     * @param USERS The USERS
     */
    public void setUSERS(ArrayList<USERS> USERS) {
        this.USERS = USERS;
    }

}
