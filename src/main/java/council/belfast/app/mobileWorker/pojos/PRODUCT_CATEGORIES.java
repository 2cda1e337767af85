/*
 * Serialisable wrapper for a category list that starts empty, so the whole list can be stored or
 * passed between components as one object.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The product categories of the product plugin.
 */
public class PRODUCT_CATEGORIES implements Serializable {

    private List<PROD_CATEGORy> PROD_CATEGORIES = new ArrayList<>();

    public List<PROD_CATEGORy> getPROD_CATEGORIES() {
        return PROD_CATEGORIES;
    }
}
