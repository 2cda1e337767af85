/*
 * Serialisable holder of product carts in a single HashMap. The map has no initial value, so
 * getListOfProducts returns null until it is set.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The product carts of a user, stored through ObjectStore, keyed by category and item code.
 */
public class ProductsDrafts implements Serializable {

    private HashMap<String, PRODUCT_ORDER> listOfProducts;

    public HashMap<String, PRODUCT_ORDER> getListOfProducts() {
        return listOfProducts;
    }

    public void setListOfProducts(HashMap<String, PRODUCT_ORDER> listOfProducts) {
        this.listOfProducts = listOfProducts;
    }
}
