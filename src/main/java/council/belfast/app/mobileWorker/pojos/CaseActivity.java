/*
 * Wraps a list of Activity entries, empty at construction. getActivity returns the stored list
 * itself, and setActivity replaces it as given.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class CaseActivity {

    private List<Activity> Activity = new ArrayList<Activity>();

    /**
     * 
     * @return
     *     The Activity
     */
    public List<Activity> getActivity() {
        return Activity;
    }

    /**
     * 
     * @param Activity
     *     The Activity
     */
    public void setActivity(List<Activity> Activity) {
        this.Activity = Activity;
    }

}
