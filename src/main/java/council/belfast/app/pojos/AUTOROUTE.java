/*
 * Plain bean for one entry with id, TYPE, SR and coordinate strings; unlike the other beans here
 * it does not implement Serializable.
 */
package council.belfast.app.pojos;

public class AUTOROUTE
{

	private String ID;
	private String TYPE;
	private String SR;
	private String LONGITUDE;
	private String LATITUDE;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String TYPE) {
		this.TYPE = TYPE;
	}

	public String getSR() {
		return SR;
	}

	public void setSR(String SR) {
		this.SR = SR;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String LONGITUDE) {
		this.LONGITUDE = LONGITUDE;
	}

	/**
	 * LATITUDE is reached through accessors spelled getLATTITUDE and setLATTITUDE, so name-based
	 * property lookups must use that spelling.
	 */
	public String getLATTITUDE() {
		return LATITUDE;
	}

	public void setLATTITUDE(String LATTITUDE) {
		this.LATITUDE = LATTITUDE;
	}

}
