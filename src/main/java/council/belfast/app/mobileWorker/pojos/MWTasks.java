/*
 * Holds a list of Task entries and a string-keyed map of extra properties. Both start empty rather
 * than null.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MWTasks {

    private List<Task> Task = new ArrayList<Task>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     *
     * @return
     * The Task
     */
    public List<Task> getTask() {
        return Task;
    }

    /**
     *
     * @param Task
     * The Task
     */
    public void setTask(List<Task> Task) {
        this.Task = Task;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Each call adds one entry. A name that is already present has its value replaced, because
     * HashMap keeps one value per key.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
