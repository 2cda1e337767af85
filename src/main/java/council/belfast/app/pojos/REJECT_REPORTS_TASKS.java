/*
 * Exposes the single Deleted object; the field stays null until filled.
 */
package council.belfast.app.pojos;

/**
 * The content of Deleted.json: {"Deleted":{"Report":[...],"Task":[...]}}.
 */
public class REJECT_REPORTS_TASKS {

    private Deleted Deleted;

    public Deleted getDeleted() {
        return Deleted;
    }
}
