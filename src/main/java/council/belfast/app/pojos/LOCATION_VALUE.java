/*
 * Wraps one LOCATION_DATA object, which is set here but has no getter in this class.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * The value of a location answer.
 */
public class LOCATION_VALUE implements Serializable {

    private LOCATION_DATA LOCATION_DATA;

    public void setLOCATION_DATA(LOCATION_DATA LOCATION_DATA) {
        this.LOCATION_DATA = LOCATION_DATA;
    }
}
