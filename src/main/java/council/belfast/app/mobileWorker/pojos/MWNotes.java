/*
 * Wraps the Note list under a field that matches the JSON key, and the list starts empty.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of Note.json: {"Note":[...]}.
 */
public class MWNotes {

    private List<Note> Note = new ArrayList<>();

    public List<Note> getNote() {
        return Note;
    }
}
