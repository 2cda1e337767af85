/*
 * Wraps a numeric result, a note string and a list of FindBinDayResult entries.
 */
package council.belfast.app.pojos;

import java.util.ArrayList;
import java.util.List;

public class FindMyBin {
    /**
     * Defaults to 0 when never set.
     */
    private int P_RESULT;
    private String P_NOTE;
    /**
     * Starts empty, so a holder with no entries yields an empty list rather than null unless
     * setP_DATA is given null.
     */
    private List<FindBinDayResult> P_DATA = new ArrayList<FindBinDayResult>();

    public int getP_RESULT() {
        return P_RESULT;
    }

    public void setP_RESULT(int P_RESULT) {
        this.P_RESULT = P_RESULT;
    }

    public String getP_NOTE() {
        return P_NOTE;
    }

    public void setP_NOTE(String P_NOTE) {
        this.P_NOTE = P_NOTE;
    }

    public List<FindBinDayResult> getP_DATA() {
        return P_DATA;
    }

    public void setP_DATA(List<FindBinDayResult> P_DATA) {
        this.P_DATA = P_DATA;
    }

}
