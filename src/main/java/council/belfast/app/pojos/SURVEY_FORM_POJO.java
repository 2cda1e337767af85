/*
 * Every field has a setter and none has a getter in this class, so values only flow in from the
 * caller; the record is filled field by field before it is handed to the upload.
 */
package council.belfast.app.pojos;

/**
 * A saved survey form as the sync uploads it in the TaskForm list.
 */
public class SURVEY_FORM_POJO {

    /**
     * The ids are primitive ints, so an id never set stays 0 rather than null.
     */
    private int task_form_id;
    private int task_id;
    private int form_id;
    private int category_id;
    private String form_name;
    private String category_name;
    private String created_by;
    private String created_on;
    /**
     * Nests the form's answers as a ROOT_REPORT_DATA, so the uploaded record carries its answers
     * inside it instead of in a separate list.
     */
    private ROOT_REPORT_DATA p_report_data;

    public void setTask_form_id(int task_form_id) {
        this.task_form_id = task_form_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setForm_id(int form_id) {
        this.form_id = form_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setP_report_data(ROOT_REPORT_DATA p_report_data) {
        this.p_report_data = p_report_data;
    }
}
