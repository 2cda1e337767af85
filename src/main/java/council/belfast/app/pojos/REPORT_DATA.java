/*
 * Pairs one QUESTION with one ANSWER in a serializable bean; both start null, and the fields share
 * their names with their types.
 */
package council.belfast.app.pojos;

import java.io.Serializable;

public class REPORT_DATA implements Serializable {
    private QUESTION QUESTION;
    private ANSWER ANSWER;

    public QUESTION getQUESTION() {
        return QUESTION;
    }

    public void setQUESTION(QUESTION QUESTION) {
        this.QUESTION = QUESTION;
    }

    public ANSWER getANSWER() {
        return ANSWER;
    }

    public void setANSWER(ANSWER ANSWER) {
        this.ANSWER = ANSWER;
    }
}
