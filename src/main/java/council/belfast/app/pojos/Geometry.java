/*
 * Pairs a Location point with its location_type string; both fields start null and stay null until
 * set, so callers of getLocation need a null check.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * The geometry of a geocoding result.
 */
public class Geometry implements Serializable {

    private Location location;
    private String location_type;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getLocation_type() {
        return location_type;
    }

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }
}
