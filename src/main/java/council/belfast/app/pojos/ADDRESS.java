/*
 * Serializable bean for one address record, kept as thirty-two string fields covering identifiers,
 * address lines, locality and town, coordinates and region codes, each with a plain getter and
 * setter. Nothing is parsed, validated or derived: every field stays null until set and reads back
 * exactly as stored. FULL_ADDRESS is the one field reached through two accessor pairs.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class ADDRESS implements Serializable
{

	/**
	 * Identifiers are strings, so leading zeros and any non-digit characters survive unchanged,
	 * and comparisons need equals rather than ==.
	 */
	private String LPI_KEY;
	private String UPRN;
	/**
	 * Read and written by both getFULLADDRESS/setFULLADDRESS and getFULL_ADDRESS/setFULL_ADDRESS,
	 * so a value set through either pair is returned by both.
	 */
	private String FULL_ADDRESS;
	/**
	 * Held as text with no unit here; sorting on it needs a numeric parse first, because string
	 * order puts "10" before "9".
	 */
	private String DISTANCE;
	private String ADDRESS_NUMBER;
	private String ORGANISATION_NAME;
	private String DEPARTMENT_NAME;
	private String SUB_BUILDING_NAME;
	private String BUILDING_NAME;
	private String BUILDING_NUMBER;
	/**
	 * Address-line parts are stored separately and never joined here; FULL_ADDRESS is not rebuilt
	 * when they change.
	 */
	private String DEPENDENT_THOROUGHFARE_NAME;
	private String THOROUGHFARE_NAME;
	private String DOUBLE_DEPENDENT_LOCALITY;
	private String DEPENDENT_LOCALITY;
	private String POST_TOWN;
	private String POSTCODE;
	private String USRN;
	private String LOCALITY_NAME;
	private String TOWN_NAME;
	private String ADMINISTRATIVE_AREA;
	/**
	 * Coordinates are strings as well; converting them with Double.parseDouble throws on null or
	 * unparsable text, so callers must handle both.
	 */
	private String LATITUDE;
	private String LONGITUDE;
	/**
	 * EASTING and NORTHING are kept apart from LATITUDE and LONGITUDE; nothing here derives one
	 * pair from the other or checks that they agree.
	 */
	private String EASTING;
	private String NORTHING;
	private String AUTHORITY;
	private String REGION;
	private String COUNTRY;
	private String COUNCIL_ID;
	private String REGION_ID;
	private String COUNTRY_CODE;
	private String GEO_LOCATION_TYPE;
	private String GEO_TYPES;

	public String getLPI_KEY() {
		return LPI_KEY;
	}

	public void setLPI_KEY(String LPI_KEY) {
		this.LPI_KEY = LPI_KEY;
	}

	public String getUPRN() {
		return UPRN;
	}

	public void setUPRN(String UPRN) {
		this.UPRN = UPRN;
	}

	/**
	 * Alias for getFULL_ADDRESS, reading the same field.
	 */
	public String getFULLADDRESS() {
		return FULL_ADDRESS;
	}

	/**
	 * Also changes what getFULL_ADDRESS returns, since both write FULL_ADDRESS.
	 */
	public void setFULLADDRESS(String FULLADDRESS) {
		this.FULL_ADDRESS = FULLADDRESS;
	}

	public String getDISTANCE() {
		return DISTANCE;
	}

	public void setDISTANCE(String DISTANCE) {
		this.DISTANCE = DISTANCE;
	}

	public String getFULL_ADDRESS() {
		return FULL_ADDRESS;
	}

	public void setFULL_ADDRESS(String FULL_ADDRESS) {
		this.FULL_ADDRESS = FULL_ADDRESS;
	}

	public String getADDRESS_NUMBER() {
		return ADDRESS_NUMBER;
	}

	public void setADDRESS_NUMBER(String ADDRESS_NUMBER) {
		this.ADDRESS_NUMBER = ADDRESS_NUMBER;
	}

	public String getORGANISATION_NAME() {
		return ORGANISATION_NAME;
	}

	public void setORGANISATION_NAME(String ORGANISATION_NAME) {
		this.ORGANISATION_NAME = ORGANISATION_NAME;
	}

	public String getDEPARTMENT_NAME() {
		return DEPARTMENT_NAME;
	}

	public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
		this.DEPARTMENT_NAME = DEPARTMENT_NAME;
	}

	public String getSUB_BUILDING_NAME() {
		return SUB_BUILDING_NAME;
	}

	public void setSUB_BUILDING_NAME(String SUB_BUILDING_NAME) {
		this.SUB_BUILDING_NAME = SUB_BUILDING_NAME;
	}

	public String getBUILDING_NAME() {
		return BUILDING_NAME;
	}

	public void setBUILDING_NAME(String BUILDING_NAME) {
		this.BUILDING_NAME = BUILDING_NAME;
	}

	public String getBUILDING_NUMBER() {
		return BUILDING_NUMBER;
	}

	public void setBUILDING_NUMBER(String BUILDING_NUMBER) {
		this.BUILDING_NUMBER = BUILDING_NUMBER;
	}

	public String getDEPENDENT_THOROUGHFARE_NAME() {
		return DEPENDENT_THOROUGHFARE_NAME;
	}

	public void setDEPENDENT_THOROUGHFARE_NAME(String DEPENDENT_THOROUGHFARE_NAME) {
		this.DEPENDENT_THOROUGHFARE_NAME = DEPENDENT_THOROUGHFARE_NAME;
	}

	public String getTHOROUGHFARE_NAME() {
		return THOROUGHFARE_NAME;
	}

	public void setTHOROUGHFARE_NAME(String THOROUGHFARE_NAME) {
		this.THOROUGHFARE_NAME = THOROUGHFARE_NAME;
	}

	public String getDOUBLE_DEPENDENT_LOCALITY() {
		return DOUBLE_DEPENDENT_LOCALITY;
	}

	public void setDOUBLE_DEPENDENT_LOCALITY(String DOUBLE_DEPENDENT_LOCALITY) {
		this.DOUBLE_DEPENDENT_LOCALITY = DOUBLE_DEPENDENT_LOCALITY;
	}

	public String getDEPENDENT_LOCALITY() {
		return DEPENDENT_LOCALITY;
	}

	public void setDEPENDENT_LOCALITY(String DEPENDENT_LOCALITY) {
		this.DEPENDENT_LOCALITY = DEPENDENT_LOCALITY;
	}

	public String getPOST_TOWN() {
		return POST_TOWN;
	}

	public void setPOST_TOWN(String POST_TOWN) {
		this.POST_TOWN = POST_TOWN;
	}

	/**
	 * Returns the postcode exactly as set, with no normalising of case or spacing, so two
	 * spellings of the same code compare unequal.
	 */
	public String getPOSTCODE() {
		return POSTCODE;
	}

	public void setPOSTCODE(String POSTCODE) {
		this.POSTCODE = POSTCODE;
	}

	public String getUSRN() {
		return USRN;
	}

	public void setUSRN(String USRN) {
		this.USRN = USRN;
	}

	public String getLOCALITY_NAME() {
		return LOCALITY_NAME;
	}

	public void setLOCALITY_NAME(String LOCALITY_NAME) {
		this.LOCALITY_NAME = LOCALITY_NAME;
	}

	public String getTOWN_NAME() {
		return TOWN_NAME;
	}

	public void setTOWN_NAME(String TOWN_NAME) {
		this.TOWN_NAME = TOWN_NAME;
	}

	public String getADMINISTRATIVE_AREA() {
		return ADMINISTRATIVE_AREA;
	}

	public void setADMINISTRATIVE_AREA(String ADMINISTRATIVE_AREA) {
		this.ADMINISTRATIVE_AREA = ADMINISTRATIVE_AREA;
	}

	/**
	 * Returns the stored text untouched; no range check or trimming happens.
	 */
	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String LATITUDE) {
		this.LATITUDE = LATITUDE;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String LONGITUDE) {
		this.LONGITUDE = LONGITUDE;
	}

	public String getEASTING() {
		return EASTING;
	}

	public void setEASTING(String EASTING) {
		this.EASTING = EASTING;
	}

	public String getNORTHING() {
		return NORTHING;
	}

	public void setNORTHING(String NORTHING) {
		this.NORTHING = NORTHING;
	}

	public String getAUTHORITY() {
		return AUTHORITY;
	}

	public void setAUTHORITY(String AUTHORITY) {
		this.AUTHORITY = AUTHORITY;
	}

	public String getREGION() {
		return REGION;
	}

	public void setREGION(String REGION) {
		this.REGION = REGION;
	}

	public String getCOUNTRY() {
		return COUNTRY;
	}

	public void setCOUNTRY(String COUNTRY) {
		this.COUNTRY = COUNTRY;
	}

	/**
	 * The council, region and country code accessors pass strings through like the rest, so their
	 * format is whatever the supplier set.
	 */
	public String getCOUNCIL_ID() {
		return COUNCIL_ID;
	}

	public void setCOUNCIL_ID(String COUNCIL_ID) {
		this.COUNCIL_ID = COUNCIL_ID;
	}

	public String getREGION_ID() {
		return REGION_ID;
	}

	public void setREGION_ID(String REGION_ID) {
		this.REGION_ID = REGION_ID;
	}

	public String getCOUNTRY_CODE() {
		return COUNTRY_CODE;
	}

	public void setCOUNTRY_CODE(String COUNTRY_CODE) {
		this.COUNTRY_CODE = COUNTRY_CODE;
	}

	public String getGEO_LOCATION_TYPE() {
		return GEO_LOCATION_TYPE;
	}

	public void setGEO_LOCATION_TYPE(String GEO_LOCATION_TYPE) {
		this.GEO_LOCATION_TYPE = GEO_LOCATION_TYPE;
	}

	public String getGEO_TYPES() {
		return GEO_TYPES;
	}

	/**
	 * Stores the value as one string; any splitting of its contents is left to callers.
	 */
	public void setGEO_TYPES(String GEO_TYPES) {
		this.GEO_TYPES = GEO_TYPES;
	}


}
