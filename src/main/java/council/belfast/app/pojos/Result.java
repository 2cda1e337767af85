/*
 * Fields of both shapes sit side by side, so an object filled from one source leaves the other
 * shape's fields at their defaults: null strings and geometry, empty lists.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Either of two shapes under one name: a RESULT entry of the lookup values (RESULT_ID,
 * RESULT_NAME, OUTCOME_ID) or a geocoding result (formatted_address, address_components,
 * geometry, types).
 */
public class Result implements Serializable {

    /**
     * The three lookup fields have getters but no setters here, so through this class they are
     * read-only.
     */
    private String RESULT_ID;
    private String RESULT_NAME;
    private String OUTCOME_ID;
    private String formatted_address;
    /**
     * Both lists start empty and the setters replace them with the caller's list itself, so
     * getAddress_components and getTypes return null only after a setter was given null.
     */
    private List<Address_component> address_components = new ArrayList<>();
    private Geometry geometry;
    private List<String> types = new ArrayList<>();

    public String getRESULT_ID() {
        return RESULT_ID;
    }

    public String getRESULT_NAME() {
        return RESULT_NAME;
    }

    public String getOUTCOME_ID() {
        return OUTCOME_ID;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public List<Address_component> getAddress_components() {
        return address_components;
    }

    public void setAddress_components(List<Address_component> address_components) {
        this.address_components = address_components;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
