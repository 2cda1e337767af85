/*
 * Wraps the question and answer rows under their JSON key, starting with an empty list.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of MRQueAns.json: {"MRQueAns":[...]}.
 */
public class QueAnss {

    private List<MRQueAns> MRQueAns = new ArrayList<>();

    public List<MRQueAns> getMRQueAns() {
        return MRQueAns;
    }
}
