package council.belfast.app.pojos;

import java.io.Serializable;

public class COUNCIL_INFO_DET implements Serializable{

	
	
	/**
	 * Fixed at 1, so field changes never alter the stream identifier; an incompatible change needs
	 * this number changed by hand.
	 */
	private static final long serialVersionUID = 1L;
	private String NAME;
	private String WEBURL;
	/**
	 * LAT and LONG are strings, not numbers, and are neither parsed nor range-checked here;
	 * callers handle null or malformed text. LONG is only a field name with no tie to the
	 * primitive type.
	 */
	private String LAT;
	private String LONG;
	private String LOCATION;
	private String ICON;
	private String BANNER;
	/**
	 * EMAIL and PHONE are stored as given, with no format check.
	 */
	private String EMAIL;
	private String PHONE;
	//Return NAME value
	public String getNAME ()
	{
		return this.NAME;
	}
	
	//Set NAME value
	public void setNAME (String n)
	{
		this.NAME = n;
	}
	
	//Return WEBURL value
	public String getWEBURL ()
	{
		return this.WEBURL;
	}
	
	//Set WEBURL value
	public void setWEBURL (String w)
	{
		this.WEBURL = w;
	}
	
	//Return LAT value
	public String getLAT ()
	{
		return this.LAT;
	}
	
	//Set LAT value
	public void setLAT (String l)
	{
		this.LAT = l;
	}
	
	//Return LONG value
	public String getLONG ()
	{
		return this.LONG;
	}
	
	//Set LONG value
	public void setLONG (String l)
	{
		this.LONG = l;
	}
	
	//Return LOCATION value
	public String getLOCATION ()
	{
		return this.LOCATION;
	}
	
	//Set LOCATION value
	public void setLOCATION (String l)
	{
		this.LOCATION = l;
	}
	
	//Return ICON value
	public String getICON ()
	{
		return this.ICON;
	}
	
	//Set ICON value
	public void setICON (String i)
	{
		this.ICON = i;
	}
	
	//Return BANNER value
	public String getBANNER ()
	{
		return this.BANNER;
	}
	
	//Set BANNER value
	public void setBANNER (String b)
	{
		this.BANNER = b;
	}

	public String getEMAIL ()
	{
		return this.EMAIL;
	}
	
	//Set EMAIL value
	public void setEMAIL (String e)
	{
		this.EMAIL = e;
	}
	
	public String getPHONE ()
	{
		return this.PHONE;
	}
	
	//Set PHONE value
	public void setPHONE (String p)
	{
		this.PHONE = p;
	}
}
