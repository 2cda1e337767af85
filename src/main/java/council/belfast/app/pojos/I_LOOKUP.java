/*
 * Holds one lookup entry as four strings: an answer text, its code, and two code-id references.
 * Each is stored and returned as given by paired accessors, and nothing here validates them.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class I_LOOKUP
    implements Serializable
{

    private String I_LU_ANSWER;
    private String I_LU_ANSWER_CODE;
    private String I_LU_ANSWER_LOOKUP_CODE_ID;
    /**
     * This reference is a bare string; no method in this class resolves it to another I_LOOKUP, so
     * matching entries by these ids is left to the code that reads them.
     */
    private String I_LU_PARENT_ANSWER_CODE_ID;

    public String getI_LU_PARENT_ANSWER_CODE_ID()
    {
        return I_LU_PARENT_ANSWER_CODE_ID;
    }

    public void setI_LU_PARENT_ANSWER_CODE_ID(String value)
    {
        this.I_LU_PARENT_ANSWER_CODE_ID = value;
    }

    public String getI_LU_ANSWER_LOOKUP_CODE_ID()
    {
        return I_LU_ANSWER_LOOKUP_CODE_ID;
    }

    public void setI_LU_ANSWER_LOOKUP_CODE_ID(String value)
    {
        this.I_LU_ANSWER_LOOKUP_CODE_ID = value;
    }

    public String getI_LU_ANSWER_CODE()
    {
        return I_LU_ANSWER_CODE;
    }

    public void setI_LU_ANSWER_CODE(String value)
    {
        this.I_LU_ANSWER_CODE = value;
    }

    public String getI_LU_ANSWER()
    {
        return I_LU_ANSWER;
    }

    public void setI_LU_ANSWER(String value)
    {
        this.I_LU_ANSWER = value;
    }

}
