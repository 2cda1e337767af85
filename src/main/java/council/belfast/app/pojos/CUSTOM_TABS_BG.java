/*
 * Holds one parameter as a string VALUE and a list of sub-parameters that starts empty and is
 * returned live by getSUB_PARAMS.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CUSTOM_TABS_BG implements Serializable
{
	   
    /**
     * With a fixed serial version, the runtime checks this number instead of computing one, so
     * streams stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<Object>();

    //Return VALUE value
    public String getVALUE ()
    {
        return this.VALUE;
    }

    //Set VALUE value
    public void setVALUE (String v)
    {
        this.VALUE = v;
    }

    //Return SUB_PARAMS value
    public List<Object> getSUB_PARAMS ()
    {
        return this.SUB_PARAMS;
    }

    //Set SUB_PARAMS value
    public void setSUB_PARAMS (List<Object> s)
    {
        this.SUB_PARAMS = s;
    }
}
