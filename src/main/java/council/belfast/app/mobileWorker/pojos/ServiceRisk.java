/*
 * Wraps a list of Risk entries; it starts empty, so getRisk returns null only after setRisk(null).
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceRisk implements Serializable {

    List<Risk> Risk = new ArrayList<>();

    public List<Risk> getRisk() {
        return Risk;
    }

    public void setRisk(List<Risk> risk) {
        this.Risk = risk;
    }

}
