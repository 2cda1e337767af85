/*
 * The list starts empty, so it is null only if deserialisation writes null into it.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of MREvidence.json: {"MREvidence":[...]}.
 */
public class Evidences {

    private List<MREvidence> MREvidence = new ArrayList<>();

    public List<MREvidence> getMREvidence() {
        return MREvidence;
    }
}
