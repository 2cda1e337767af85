/*
 * Links a task to one form and category, holding the form and category ids with their names, the
 * link's own task_form_id, the creator and creation time, and a delete flag.
 */
package council.belfast.app.mobileWorker.pojos;

public class TaskForm{

    private int task_id;
    /**
     * report_id is a string, while task_id, form_id and category_id are ints that read 0 until
     * set.
     */
    private String report_id;
    /**
     * task_form_id is independent of task_id and form_id; setting one never changes the others.
     */
    private int task_form_id;
    private int form_id;
    private int category_id;
    private String form_name;
    private String category_name;
    private String created_by;
    private String created_on;
    /**
     * delete_flag is text, not a boolean, so its meaning rests on the string callers agree on; no
     * value is checked here.
     */
    private String delete_flag;

    public String getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }


    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public int getTask_form_id() {
        return task_form_id;
    }

    public void setTask_form_id(int task_form_id) {
        this.task_form_id = task_form_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getForm_id() {
        return form_id;
    }

    public void setForm_id(int form_id) {
        this.form_id = form_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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
