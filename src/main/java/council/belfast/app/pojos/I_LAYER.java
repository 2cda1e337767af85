/*
 * Holds one layer's code, name and minimum and maximum zoom levels, all as strings set and read
 * through plain accessors. No method checks that the minimum is at most the maximum.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class I_LAYER implements Serializable
{

    private String I_OL_LAYER_CODE;
    private String I_OL_LAYER_NAME;
    /**
     * The zoom levels are text, so compare them only after parsing: as strings, "10" sorts before
     * "9", which would reverse the order of a range such as 9 to 10.
     */
    private String I_OL_MIN_ZOOM_LEVEL;
    private String I_OL_MAX_ZOOM_LEVEL;

    public String getI_OL_LAYER_CODE()
    {
        return I_OL_LAYER_CODE;
    }

    public void setI_OL_LAYER_CODE(String value)
    {
        this.I_OL_LAYER_CODE = value;
    }

    public String getI_OL_LAYER_NAME()
    {
        return I_OL_LAYER_NAME;
    }

    public void setI_OL_LAYER_NAME(String value)
    {
        this.I_OL_LAYER_NAME = value;
    }

    public String getI_OL_MIN_ZOOM_LEVEL()
    {
        return I_OL_MIN_ZOOM_LEVEL;
    }

    public void setI_OL_MIN_ZOOM_LEVEL(String value)
    {
        this.I_OL_MIN_ZOOM_LEVEL = value;
    }

    public String getI_OL_MAX_ZOOM_LEVEL()
    {
        return I_OL_MAX_ZOOM_LEVEL;
    }

    public void setI_OL_MAX_ZOOM_LEVEL(String value)
    {
        this.I_OL_MAX_ZOOM_LEVEL = value;
    }

}
