/*
 * Serialisable wrapper for the product list. The list is created empty, and its getter returns the
 * live list.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The products of the product plugin.
 */
public class PRODUCT_PLUGIN implements Serializable {

    private List<PRODUCT> PRODUCTS = new ArrayList<>();

    public List<PRODUCT> getPRODUCTS() {
        return PRODUCTS;
    }
}
