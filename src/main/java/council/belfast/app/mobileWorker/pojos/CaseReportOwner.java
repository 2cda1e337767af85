/*
 * Wraps a list of ReportOwner entries that starts empty. The setter stores the given list
 * reference without copying it.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class CaseReportOwner {

    /**
     * This field has package access, so any class in this package can read or replace the list
     * without going through the accessors.
     */
    List<ReportOwner> ReportOwner = new ArrayList<ReportOwner>();

    /**
     * 
     * @return
     *     The ReportOwner
     */
    public List<ReportOwner> getReportOwner() {
        return ReportOwner;
    }

    /**
     * 
     * @param connectorAfterSave
     *     The ReportOwner
     */
    public void setReportOwner(List<ReportOwner> connectorAfterSave) {
        this.ReportOwner = connectorAfterSave;
    }

}
