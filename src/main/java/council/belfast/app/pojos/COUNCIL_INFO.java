package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class COUNCIL_INFO implements Serializable{

	/**
	 * Fixed at 1, so field changes never alter the stream identifier on their own; an incompatible
	 * change needs this number changed by hand.
	 */
	private static final long serialVersionUID = 1L;
	private String TYPE;
	private String NAME;
	private String MARKER;
	private String ICON;
	/**
	 * The field name is also the element type's name; in expressions here it means the field. The
	 * list starts empty.
	 */
	private List<COUNCIL_INFO_DET> COUNCIL_INFO_DET = new ArrayList<COUNCIL_INFO_DET>();
	//Return TYPE value
	public String getTYPE ()
	{
		return this.TYPE;
	}
	
	//Set TYPE value
	public void setTYPE (String t)
	{
		this.TYPE = t;
	}
	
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
	
	//Return MARKER value
	public String getMARKER ()
	{
		return this.MARKER;
	}
	
	//Set MARKER value
	public void setMARKER (String m)
	{
		this.MARKER = m;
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
	
	//Return COUNCIL_INFO_DET value
	public List<COUNCIL_INFO_DET> getCOUNCILINFODET ()
	{
		// Unlike the other accessors, this pair drops the underscores (COUNCILINFODET) and does
		// not mirror the field name.
		return this.COUNCIL_INFO_DET;
	}
	
	//Set COUNCIL_INFO_DET value
	public void setCOUNCILINFODET (List<COUNCIL_INFO_DET> c)
	{
		this.COUNCIL_INFO_DET = c;
	}
}
