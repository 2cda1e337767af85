package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Plain record of one council. No serialVersionUID is declared, so adding or removing a field
 * changes the derived one and earlier serialized copies stop deserializing.
 */
public class COUNCIL implements Serializable{

	private String COUNCIL_ID;
	private String COUNCIL_NAME;
	private String WEBSITE_URL;
	private String PHONE_NUMBER;
	private String POST_CODE;
	private String ADDRESS;
	/**
	 * Coordinates are held as strings and are neither parsed nor range-checked here; callers have
	 * to parse them and handle null, empty or non-numeric text.
	 */
	private String LATITUDE;
	private String LONGITUDE;
	private String REGION_ID;
	/**
	 * Time zone and language code are stored as given, with no check that they name a real zone or
	 * language.
	 */
	private String COUNCIL_TIME_ZONE;
	private String COUNCIL_LANG_CODE;
	/**
	 * The IDs are strings, so they must be compared with equals, not ==.
	 */
	private String DEF_FORM_ID;
	/**
	 * DRIVING_MINUTES is a string like DRIVING_UNIT; nothing here converts or validates either.
	 */
	private String DRIVING_MINUTES;
	private String DRIVING_UNIT;
	private String COUNCIL_DESC;
	private String REPORT_PREFIX;
	/**
	 * NEWS_FEED and EVENTS_FEED are unchecked strings and are null until set.
	 */
	private String  NEWS_FEED;
	private String  EVENTS_FEED;

    //Return COUNCIL_ID value
    public String getCOUNCIL_ID()
    {
        return this.COUNCIL_ID;
    }

    //Set COUNCIL_ID value
    public void setCOUNCIL_ID(String c)
    {
        this.COUNCIL_ID = c;
    }

    //Return COUNCIL_NAME value
    public String getCOUNCIL_NAME()
    {
        return this.COUNCIL_NAME;
    }

    //Set COUNCIL_NAME value
    public void setCOUNCIL_NAME(String c)
    {
        this.COUNCIL_NAME = c;
    }

    //Return WEBSITE_URL value
    public String getWEBSITE_URL()
    {
        return this.WEBSITE_URL;
    }

    //Set WEBSITE_URL value
    public void setWEBSITE_URL(String w)
    {
        this.WEBSITE_URL = w;
    }

    //Return PHONE_NUMBER value
    public String getPHONE_NUMBER()
    {
        return this.PHONE_NUMBER;
    }

    //Set PHONE_NUMBER value
    public void setPHONE_NUMBER(String p)
    {
        this.PHONE_NUMBER = p;
    }

    //Return POST_CODE value
    public String getPOST_CODE()
    {
        return this.POST_CODE;
    }

    //Set POST_CODE value
    public void setPOST_CODE(String p)
    {
        this.POST_CODE = p;
    }

    //Return ADDRESS value
    public String getADDRESS()
    {
        return this.ADDRESS;
    }

    //Set ADDRESS value
    public void setADDRESS(String a)
    {
        this.ADDRESS = a;
    }

    //Return LATITUDE value
    public String getLATITUDE()
    {
        return this.LATITUDE;
    }

    //Set LATITUDE value
    public void setLATITUDE(String l)
    {
        this.LATITUDE = l;
    }

    //Return LONGITUDE value
    public String getLONGITUDE()
    {
        return this.LONGITUDE;
    }

    //Set LONGITUDE value
    public void setLONGITUDE(String l)
    {
        this.LONGITUDE = l;
    }

    //Return REGION_ID value
    public String getREGION_ID()
    {
        return this.REGION_ID;
    }

    //Set REGION_ID value
    public void setREGION_ID(String r)
    {
        this.REGION_ID = r;
    }

    //Return COUNCIL_TIME_ZONE value
    public String getCOUNCIL_TIME_ZONE()
    {
        return this.COUNCIL_TIME_ZONE;
    }

    //Set COUNCIL_TIME_ZONE value
    public void setCOUNCIL_TIME_ZONE(String c)
    {
        this.COUNCIL_TIME_ZONE = c;
    }

    //Return COUNCIL_LANG_CODE value
    public String getCOUNCIL_LANG_CODE()
    {
        return this.COUNCIL_LANG_CODE;
    }

    //Set COUNCIL_LANG_CODE value
    public void setCOUNCIL_LANG_CODE(String c)
    {
        this.COUNCIL_LANG_CODE = c;
    }

    //Return DEF_FORM_ID value
    public String getDEF_FORM_ID()
    {
        return this.DEF_FORM_ID;
    }

    //Set DEF_FORM_ID value
    public void setDEF_FORM_ID(String d)
    {
        this.DEF_FORM_ID = d;
    }

    //Return DRIVING_MINUTES value
    public String getDRIVING_MINUTES()
    {
        return this.DRIVING_MINUTES;
    }

    //Set DRIVING_MINUTES value
    public void setDRIVING_MINUTES(String d)
    {
        this.DRIVING_MINUTES = d;
    }

    //Return DRIVING_UNIT value
    public String getDRIVING_UNIT()
    {
        return this.DRIVING_UNIT;
    }

    //Set DRIVING_UNIT value
    public void setDRIVING_UNIT(String d)
    {
        this.DRIVING_UNIT = d;
    }

    //Return COUNCIL_DESC value
    public String getCOUNCIL_DESC()
    {
        return this.COUNCIL_DESC;
    }

    //Set COUNCIL_DESC value
    public void setCOUNCIL_DESC(String c)
    {
        this.COUNCIL_DESC = c;
    }

    //Return REPORT_PREFIX value
    public String getREPORT_PREFIX()
    {
        return this.REPORT_PREFIX;
    }

    //Set REPORT_PREFIX value
    public void setREPORT_PREFIX(String r)
    {
        this.REPORT_PREFIX = r;
    }

    public String getNEWS_FEED() {
        return NEWS_FEED;
    }

    public void setNEWS_FEED(String NEWS_FEED) {
        this.NEWS_FEED = NEWS_FEED;
    }

    public String getEVENTS_FEED() {
        return EVENTS_FEED;
    }

    public void setEVENTS_FEED(String EVENTS_FEED) {
        this.EVENTS_FEED = EVENTS_FEED;
    }



}
