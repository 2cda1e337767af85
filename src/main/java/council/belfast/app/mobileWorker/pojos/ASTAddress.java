/*
 * Wraps a list of Address entries that starts as an empty ArrayList. The getter returns that same
 * list, and the setter replaces it as given, null included.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTAddress {

    private List<Address> Address = new ArrayList<Address>();

    /**
     * 
     * @return
     *     The Address
     */
    public List<Address> getAddress() {
        return Address;
    }

    /**
     * 
     * @param Address
     *     The Address
     */
    public void setAddress(List<Address> Address) {
        this.Address = Address;
    }

}
