/*
 * Holds a list of Asset entries that is empty at construction. Changes made through the returned
 * list show up in this object, and setAsset swaps in a whole new list.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTAssets {

    private List<Asset> Asset = new ArrayList<Asset>();

    /**
     * 
     * @return
     *     The Asset
     */
    public List<Asset> getAsset() {
        return Asset;
    }

    /**
     * 
     * @param Asset
     *     The Asset
     */
    public void setAsset(List<Asset> Asset) {
        this.Asset = Asset;
    }

}
