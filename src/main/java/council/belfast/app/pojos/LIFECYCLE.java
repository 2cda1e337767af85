/*
 * Holds one source status and the list of statuses it may move to, as plain strings. Accessors
 * store and return references directly and never check that the statuses exist or differ.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * POJO For Life Cycle
 */

public class LIFECYCLE implements Serializable
{

    private String FROM_STATUS;
    /**
     * Starts as an empty list, so a fresh object reports no target statuses rather than null;
     * setTO_STATUS keeps the caller's list without copying it.
     */
    private List<String> TO_STATUS = new ArrayList<String>();

    public String getFROM_STATUS()
    {
        return FROM_STATUS;
    }

    public void setFROM_STATUS(String value)
    {
        this.FROM_STATUS = value;
    }

    public List<String> getTO_STATUS()
    {
        return TO_STATUS;
    }

    public void setTO_STATUS(List<String> toStatus)
    {
        this.TO_STATUS = toStatus;
    }

}
