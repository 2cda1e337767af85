/*
 * Holds a language's code and display name as two strings, each stored and returned unchanged by
 * its accessors.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * POJO for Language
 */
@SuppressWarnings("ALL")
public class LANGUAGE implements Serializable
{

    private String LANG_CODE;
    private String LANG_NAME;

    public String getLANG_CODE()
    {
        return LANG_CODE;
    }

    public void setLANG_CODE(String value)
    {
        this.LANG_CODE = value;
    }

    public String getLANG_NAME()
    {
        return LANG_NAME;
    }

    public void setLANG_NAME(String value)
    {
        this.LANG_NAME = value;
    }

}
