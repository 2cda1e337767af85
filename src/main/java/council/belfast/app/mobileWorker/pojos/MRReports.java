/*
 * List wrapper whose field is named after its JSON key. The list starts empty and has no setter.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of MRReport.json: {"MRReport":[...]}.
 */
public class MRReports {

    private List<MRReport> MRReport = new ArrayList<>();

    public List<MRReport> getMRReport() {
        return MRReport;
    }
}
