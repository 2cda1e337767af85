/*
 * Holds one address record as twenty-six text fields and one Integer, each read and written
 * through a plain getter and setter pair with no parsing, checks or ties between fields. The
 * address parts come in two parallel sets, the SAO and PAO fields, each with a name, a start and
 * an end number, and a suffix for each number. Street, town, postcode and area fields sit beside
 * them. Every field starts null, and the setters store what they are given. The class implements
 * Serializable without a declared serialVersionUID, so the JVM derives one from the class shape
 * and changing the fields changes that id.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class Result implements Serializable {
    private String Address;
    private String Organisation;
    /**
     * Easting and Northing are kept as text. A caller that needs numbers must parse both, and an
     * empty or null value fails to parse rather than giving zero.
     */
    private String Easting;
    private String Northing;
    private String SAOName;
    /**
     * Start and end numbers and their suffixes are four separate strings, with no check that the
     * end is not below the start. Joining them into one label is left to callers.
     */
    private String SAONumberStart;
    private String SAONumberStartSuffix;
    private String SAONumberEnd;
    private String SAONumberEndSuffix;
    private String PAOName;
    private String PAONumberStart;
    private String PAONumberStartSuffix;
    private String PAONumberEnd;
    private String PAONumberEndSuffix;
    private String Street;
    private String Locality;
    private String Town;
    private String County;
    private String Postcode;
    /**
     * UPRN and USRN are held as text, so leading zeros are kept and equality means an exact string
     * match.
     */
    private String UPRN;
    private String USRN;
    /**
     * The only field that is not a String. As an Integer it is null until set, and unboxing it
     * into an int while it is null throws NullPointerException.
     */
    private Integer StreetType;
    /**
     * District, Parish, Division, AreaBoard and Constituency are independent strings; none is
     * derived from the postcode or from any other field.
     */
    private String District;
    private String Parish;
    private String Division;
    private String AreaBoard;
    private String Constituency;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        // The capitalised field and the lower-case parameter differ in case, so this assignment
        // needs no this. prefix. Renaming the parameter to match the field would turn the line
        // into a self-assignment.
        Address = address;
    }

    public String getAreaBoard() {
        return AreaBoard;
    }

    public void setAreaBoard(String areaBoard) {
        AreaBoard = areaBoard;
    }

    public String getConstituency() {
        return Constituency;
    }

    public void setConstituency(String constituency) {
        Constituency = constituency;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getEasting() {
        return Easting;
    }

    public void setEasting(String easting) {
        Easting = easting;
    }

    public String getLocality() {
        return Locality;
    }

    public void setLocality(String locality) {
        Locality = locality;
    }

    public String getNorthing() {
        return Northing;
    }

    public void setNorthing(String northing) {
        Northing = northing;
    }

    public String getOrganisation() {
        return Organisation;
    }

    public void setOrganisation(String organisation) {
        Organisation = organisation;
    }

    public String getPAOName() {
        return PAOName;
    }

    public void setPAOName(String PAOName) {
        // Here the parameter has the field's own name, so the this. prefix is what sends the value
        // to the field.
        this.PAOName = PAOName;
    }

    public String getPAONumberEnd() {
        return PAONumberEnd;
    }

    public void setPAONumberEnd(String PAONumberEnd) {
        this.PAONumberEnd = PAONumberEnd;
    }

    public String getPAONumberEndSuffix() {
        return PAONumberEndSuffix;
    }

    public void setPAONumberEndSuffix(String PAONumberEndSuffix) {
        this.PAONumberEndSuffix = PAONumberEndSuffix;
    }

    public String getPAONumberStart() {
        return PAONumberStart;
    }

    public void setPAONumberStart(String PAONumberStart) {
        this.PAONumberStart = PAONumberStart;
    }

    public String getPAONumberStartSuffix() {
        return PAONumberStartSuffix;
    }

    public void setPAONumberStartSuffix(String PAONumberStartSuffix) {
        this.PAONumberStartSuffix = PAONumberStartSuffix;
    }

    public String getParish() {
        return Parish;
    }

    public void setParish(String parish) {
        Parish = parish;
    }

    public String getPostcode() {
        return Postcode;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    public String getSAOName() {
        return SAOName;
    }

    public void setSAOName(String SAOName) {
        this.SAOName = SAOName;
    }

    public String getSAONumberEnd() {
        return SAONumberEnd;
    }

    public void setSAONumberEnd(String SAONumberEnd) {
        this.SAONumberEnd = SAONumberEnd;
    }

    public String getSAONumberEndSuffix() {
        return SAONumberEndSuffix;
    }

    public void setSAONumberEndSuffix(String SAONumberEndSuffix) {
        this.SAONumberEndSuffix = SAONumberEndSuffix;
    }

    public String getSAONumberStart() {
        return SAONumberStart;
    }

    public void setSAONumberStart(String SAONumberStart) {
        this.SAONumberStart = SAONumberStart;
    }

    public String getSAONumberStartSuffix() {
        return SAONumberStartSuffix;
    }

    public void setSAONumberStartSuffix(String SAONumberStartSuffix) {
        this.SAONumberStartSuffix = SAONumberStartSuffix;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public Integer getStreetType() {
        return StreetType;
    }

    public void setStreetType(Integer streetType) {
        StreetType = streetType;
    }

    public String getTown() {
        return Town;
    }

    public void setTown(String town) {
        Town = town;
    }

    public String getUPRN() {
        return UPRN;
    }

    public void setUPRN(String UPRN) {
        this.UPRN = UPRN;
    }

    public String getUSRN() {
        return USRN;
    }

    public void setUSRN(String USRN) {
        this.USRN = USRN;
    }
}
