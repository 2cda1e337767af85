/*
 * Holds a server's NAME, PRIMARY and HOST strings as a serializable bean. All three are stored as
 * given, with no checks.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class SERVER implements Serializable {
    private String NAME;
    /**
     * Kept as a string rather than a boolean, so any comparison against it is done as text by the
     * caller.
     */
    private String PRIMARY;
    private String HOST;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getPRIMARY() {
        return PRIMARY;
    }

    public void setPRIMARY(String PRIMARY) {
        this.PRIMARY = PRIMARY;
    }

    public String getHOST() {
        return HOST;
    }

    public void setHOST(String HOST) {
        this.HOST = HOST;
    }
}
