/*
 * Bean for a geocoding answer: status is kept as the service's text code, and results is a list of
 * Result that starts empty, so it can be iterated before any check.
 */
package council.belfast.app.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A geocoding answer: its status and results.
 */
public class REVERSEGEOCODING implements Serializable {

    private String status;
    private List<Result> results = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }
}
