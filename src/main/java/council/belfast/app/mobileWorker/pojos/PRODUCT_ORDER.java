/*
 * Serialisable cart made of an Orders object, which holds the line list and a grand total. Each
 * Order line carries product, quantity, price and line total. Every nested class implements
 * Serializable, because Java serialisation needs the whole object graph to allow it.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The product cart of one PRODUCT_ORDER field: its order lines and their total. Stored through
 * ObjectStore in ProductsDrafts and sent as the answer of the field.
 */
public class PRODUCT_ORDER implements Serializable {

    /**
     * Orders is not initialised, so getOrders returns null for a cart built without content.
     */
    private Orders Orders;

    public Orders getOrders() {
        return Orders;
    }

    public static class Orders implements Serializable {

        private List<Order> Order = new ArrayList<>();
        /**
         * Total has a setter but no getter, and nothing recomputes it from the lines. A caller
         * must set it after changing them; for example, lines of 3.0 and 4.5 give 7.5.
         */
        private Double Total;

        public List<Order> getOrder() {
            return Order;
        }

        public void setTotal(Double total) {
            Total = total;
        }
    }

    /**
     * One order line; srno numbers the lines from 1.
     */
    public static class Order implements Serializable {

        private int srno;
        private int product_id;
        private String prod_name;
        private String prod_currency_code;
        private String remarks;
        private Integer quantity;
        private Double price;
        private Double total;

        public void setSrno(int srno) {
            this.srno = srno;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getProd_name() {
            return prod_name;
        }

        public String getProd_currency_code() {
            return prod_currency_code;
        }

        public String getRemarks() {
            return remarks;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public Double getPrice() {
            return price;
        }

        public Double getTotal() {
            return total;
        }
    }
}
