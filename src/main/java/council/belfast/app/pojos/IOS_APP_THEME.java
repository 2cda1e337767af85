/*
 * Holds one string value and a list of untyped sub-parameters. The list starts empty,
 * getSUB_PARAMS hands back the stored list itself, and setSUB_PARAMS swaps in the caller's list
 * without copying it.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class IOS_APP_THEME implements Serializable
{

    private String VALUE;
    private List<Object> SUB_PARAMS = new ArrayList<>();

    public String getVALUE()
    {
        return VALUE;
    }

    public void setVALUE(String value)
    {
        this.VALUE = value;
    }

    public List<Object> getSUB_PARAMS()
    {
        return SUB_PARAMS;
    }

    public void setSUB_PARAMS(List<Object> subParams)
    {
        this.SUB_PARAMS = subParams;
    }

}
