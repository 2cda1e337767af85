/*
 * Stores one outcome record as plain fields: a numeric id, a type with its key, and activity,
 * outcome and result, each as a numeric code beside a name string. It also holds a note, the
 * creator, the creation time and a delete flag. Setters store their arguments unchanged and
 * getters return them, with no validation and no derived values.
 */
package council.belfast.app.mobileWorker.pojos;

public class Outcome {

    private int outcome_id;
    /**
     * type and type_pk are set separately, and nothing here keeps the two consistent with each
     * other.
     */
    private int type;
    private int type_pk;
    /**
     * Each numeric code and its matching name field (activity, outcome, result) has its own
     * setter, so changing the code does not update the name, or the other way round.
     */
    private int activity;
    private String activity_name;
    private int outcome;
    private String outcome_name;
    private int result;
    private String result_name;
    private String note;
    private String created_by;
    private String created_on;
    /**
     * Held as text rather than a boolean, and no value is interpreted here. Int fields default to
     * 0 and String fields to null until they are set.
     */
    private String delete_flag;

    public String getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    public int getOutcome_id() {
        return outcome_id;
    }

    public void setOutcome_id(int outcome_id) {
        this.outcome_id = outcome_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType_pk() {
        return type_pk;
    }

    public void setType_pk(int type_pk) {
        this.type_pk = type_pk;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getOutcome() {
        return outcome;
    }

    public void setOutcome(int outcome) {
        this.outcome = outcome;
    }

    public String getOutcome_name() {
        return outcome_name;
    }

    public void setOutcome_name(String outcome_name) {
        this.outcome_name = outcome_name;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResult_name() {
        return result_name;
    }

    public void setResult_name(String result_name) {
        this.result_name = result_name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }
}
