/*
 * Wraps a list of Task objects that starts empty, plus a map of extra named properties; setTask
 * keeps the given list itself, and setAdditionalProperties adds one entry by name or replaces it.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tasks {
    private List<Task> Task = new ArrayList<Task>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<Task> getTask() {
        return Task;
    }

    public void setTask(List<Task> task) {
        this.Task = task;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
