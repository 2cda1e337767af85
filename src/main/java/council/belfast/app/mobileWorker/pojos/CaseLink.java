/*
 * Wraps a list of Link entries, empty by default, which is read and replaced through one getter
 * and one setter.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class CaseLink {

    private List<Link> Link = new ArrayList<Link>();

    /**
     * 
     * @return
     *     The Link
     */
    public List<Link> getLink() {
        return Link;
    }

    /**
     * 
     * @param Link
     *     The Link
     */
    public void setLink(List<Link> Link) {
        this.Link = Link;
    }

}
