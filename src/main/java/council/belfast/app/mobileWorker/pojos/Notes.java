/*
 * Holds the MRNote list under its JSON key name. The list is created empty and has no setter.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of MRNote.json: {"MRNote":[...]}.
 */
public class Notes {

    private List<MRNote> MRNote = new ArrayList<>();

    public List<MRNote> getMRNote() {
        return MRNote;
    }
}
