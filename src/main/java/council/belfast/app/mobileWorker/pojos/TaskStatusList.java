/*
 * Holds five lookup lists, one each for task status, type, priority, user task confirmation and
 * note visibility, plus a map of extra named properties. Each list starts empty, so a getter
 * returns an empty list rather than null until a setter stores another list, which it keeps as
 * given, null included. The class is Serializable, so every element and every value in the extra
 * map must also be serializable for serialization to succeed.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskStatusList implements Serializable {
    private List<TASK_STATUS> TASK_STATUS = new ArrayList<TASK_STATUS>();
    private List<TASK_TYPE> TASK_TYPE = new ArrayList<TASK_TYPE>();
    private List<TASK_PRIORITY> TASK_PRIORITY = new ArrayList<TASK_PRIORITY>();
    private List<USER_TASK_CONFIRMATION> USER_TASK_CONFIRMATION = new ArrayList<USER_TASK_CONFIRMATION>();
    private List<NOTE_VISIBILITY> NOTE_VISIBILITY = new ArrayList<NOTE_VISIBILITY>();
    /**
     * Collects name/value pairs that have no field of their own; setAdditionalProperties adds one
     * entry, or replaces it when the name is already present, and never replaces the whole map.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    public List<TASK_STATUS> getTASK_STATUS() {
        return TASK_STATUS;
    }

    public void setTASK_STATUS(List<TASK_STATUS> TASK_STATUS) {
        this.TASK_STATUS = TASK_STATUS;
    }
    public List<TASK_TYPE> getTASK_TYPE() {
        return TASK_TYPE;
    }

    public void setTASK_TYPE(List<TASK_TYPE> TASK_TYPE) {
        this.TASK_TYPE = TASK_TYPE;
    }
    public List<TASK_PRIORITY> getTASK_PRIORITY() {
        return TASK_PRIORITY;
    }

    public void setTASK_PRIORITY(List<TASK_PRIORITY> TASK_PRIORITY) {
        this.TASK_PRIORITY = TASK_PRIORITY;
    }
    public List<USER_TASK_CONFIRMATION> getUSER_TASK_CONFIRMATION() {
        return USER_TASK_CONFIRMATION;
    }

    public void setUSER_TASK_CONFIRMATION(List<USER_TASK_CONFIRMATION> USER_TASK_CONFIRMATION) {
        this.USER_TASK_CONFIRMATION = USER_TASK_CONFIRMATION;
    }
    public List<NOTE_VISIBILITY> getNOTE_VISIBILITY() {
        return NOTE_VISIBILITY;
    }

    public void setNOTE_VISIBILITY(List<NOTE_VISIBILITY> NOTE_VISIBILITY) {
        this.NOTE_VISIBILITY = NOTE_VISIBILITY;
    }

    /**
     * Returns the live map itself, so entries a caller adds or removes change this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
