/*
 * Groups one list of Report and one list of Task objects. Each list starts empty and is replaced
 * wholesale by its setter.
 */
package council.belfast.app.pojos;

import council.belfast.app.mobileWorker.pojos.Report;
import council.belfast.app.mobileWorker.pojos.Task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Deleted implements Serializable {
    /**
     * The fields share their element types' names. In the setters, an assignment such as Report =
     * report resolves to the field, because a variable name takes precedence over a type name in
     * an expression.
     */
    private List<Report> Report = new ArrayList<Report>();
    private List<Task> Task = new ArrayList<Task>();

    public List<Report> getReport() {
        return Report;
    }

    public void setReport(List<Report> report) {
        Report = report;
    }

    public List<Task> getTask() {
        return Task;
    }

    public void setTask(List<Task> task) {
        Task = task;
    }

}
