/*
 * Carries one location record: text IDs, a type, a name and details, plus a latitude and longitude
 * pair.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class Location implements Serializable {

    private String WARD_ID;
    private String LOCATION_ID;
    private String LOCATION_TYPE;
    private String LOCATION;
    private String DETAILS;
    /**
     * The coordinates are boxed Double, so they stay null until set. Unboxing a null into a
     * primitive, as in double d = getLat(), throws NullPointerException, so callers must check for
     * null first.
     */
    private Double lat;
    private Double lng;

    public String getWARD_ID() {
        return WARD_ID;
    }

    public void setWARD_ID(String WARD_ID) {
        this.WARD_ID = WARD_ID;
    }

    public String getLOCATION_ID() {
        return LOCATION_ID;
    }

    public void setLOCATION_ID(String LOCATION_ID) {
        this.LOCATION_ID = LOCATION_ID;
    }

    public String getLOCATION_TYPE() {
        return LOCATION_TYPE;
    }

    public void setLOCATION_TYPE(String LOCATION_TYPE) {
        this.LOCATION_TYPE = LOCATION_TYPE;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public String getDETAILS() {
        return DETAILS;
    }

    public void setDETAILS(String DETAILS) {
        this.DETAILS = DETAILS;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

}
