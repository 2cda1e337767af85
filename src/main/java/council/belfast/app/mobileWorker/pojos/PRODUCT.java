/*
 * Holds one product as text fields: ids and codes, a name, category and subcategory codes,
 * currency, price, quantity and unit details. Every getter returns its field and every setter
 * overwrites it, with nothing parsed or checked. The class implements Serializable, so instances
 * can be written out by Java serialization, which needs every field type to be serializable, as
 * String is.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;

public class PRODUCT implements Serializable {

    private String PROD_ID;
    private String PROD_CODE;
    private String ERP_CODE;
    private String NAME;

    private String C_CODE;
    private String SC_CODE;
    private String CURRENCY_CODE;
    /**
     * Price and quantity are strings, so any arithmetic needs the caller to parse them first, and
     * any text, numeric or not, is accepted.
     */
    private String PRICE;
    private String QUANTITY;
    private String UNIT_CODE;
    private String UNIT_NAME;
    private String UNIT_DESC;



    public String getPROD_ID() {
        return PROD_ID;
    }

    public void setPROD_ID(String PROD_ID) {
        this.PROD_ID = PROD_ID;
    }

    public String getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(String QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    public String getPROD_CODE() {
        return PROD_CODE;
    }

    public void setPROD_CODE(String PROD_CODE) {
        this.PROD_CODE = PROD_CODE;
    }

    public String getERP_CODE() {
        return ERP_CODE;
    }

    public void setERP_CODE(String ERP_CODE) {
        this.ERP_CODE = ERP_CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getC_CODE() {
        return C_CODE;
    }

    public void setC_CODE(String c_CODE) {
        // The parameter is named c_CODE, which differs in case from the field, so the plain
        // assignment reaches the field without needing this.
        C_CODE = c_CODE;
    }

    public String getSC_CODE() {
        return SC_CODE;
    }

    public void setSC_CODE(String SC_CODE) {
        this.SC_CODE = SC_CODE;
    }

    public String getCURRENCY_CODE() {
        return CURRENCY_CODE;
    }

    public void setCURRENCY_CODE(String CURRENCY_CODE) {
        this.CURRENCY_CODE = CURRENCY_CODE;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getUNIT_CODE() {
        return UNIT_CODE;
    }

    public void setUNIT_CODE(String UNIT_CODE) {
        this.UNIT_CODE = UNIT_CODE;
    }

    public String getUNIT_NAME() {
        return UNIT_NAME;
    }

    public void setUNIT_NAME(String UNIT_NAME) {
        this.UNIT_NAME = UNIT_NAME;
    }

    public String getUNIT_DESC() {
        return UNIT_DESC;
    }

    public void setUNIT_DESC(String UNIT_DESC) {
        this.UNIT_DESC = UNIT_DESC;
    }
}
