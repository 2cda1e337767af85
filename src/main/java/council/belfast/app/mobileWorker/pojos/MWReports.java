/*
 * Report list wrapper that also keeps extra name and value pairs in a map. Both can be changed
 * through setters, and both getters return the stored objects themselves.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MWReports {
    /**
     * Starts empty, so getReport() is null only after setReport(null). The field shares the name
     * Report with its element type, and Java resolves each by context.
     */
    private List<Report> Report = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    public List<Report> getReport() {
        return Report;
    }

    public void setReport(List<Report> Report) {
        this.Report = Report;
    }

    /**
     * Returns the live map, so changes a caller makes reach this object directly.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * A repeated name replaces the earlier value.
     */
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
