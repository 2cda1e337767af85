/*
 * Holds the Progres entries in a list that starts empty, and getProgress hands out that same live
 * list.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of TaskProgress.json: {"Progress":[...]}, the key the sync upload uses too.
 */
public class TaskProgress {

    private List<Progres> Progress = new ArrayList<>();

    public List<Progres> getProgress() {
        return Progress;
    }
}
