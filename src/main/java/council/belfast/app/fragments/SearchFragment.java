/*
 * Builds the product picker from the application form stored in ObjectStore and turns a button
 * press into a saved cart line. onAttach must run first, because onCreateView and every later step
 * use the attached activity. onCreateView keeps the built page in pageView and the
 * FormFieldFragment in builder. onButtonClicked then calls addOrderLine, which reads fields from
 * pageView by item code, looks the product up in the stored PRODUCT_PLUGIN, and appends the line
 * to the current user's ProductsDrafts record. The fragment is popped only after that save reports
 * success.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import council.belfast.app.CustomEditText;
import council.belfast.app.ParamButton;
import council.belfast.app.mobileWorker.pojos.PRODUCT;
import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.pojos.CATEGORY;
import council.belfast.app.pojos.PAGE;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ObjectStore;

import java.util.HashMap;

/**
 * Adds a product to the cart of a PRODUCT_ORDER field. The page is the first page of the
 * PRODUCT_ORDER category of the application forms (as the report filter is the REPORT_FILTER
 * category there), built by FormFieldFragment: its PROD_CATEGORY, PROD_SUB_CATEGORY and
 * PROD_PRODUCT pickers, PROD_PRICE_UNIT, PROD_QUANTITY, PROD_TOTAL and an optional PROD_REMARKS.
 * A button with action iAddProduct adds the chosen product as an order line to the cart stored
 * under productKey and goes back to the cart; iPopView goes back without adding.
 */
public class SearchFragment extends Fragment implements FormFieldFragment.ButtonClickListener,
        FormFieldFragment.OnItemPickedListener {

    /**
     * Key of the cart, in the user's ProductsDrafts map, that receives new order lines.
     */
    private String productKey;
    private boolean dynamicFlag;
    private FragmentActivity activity;
    private View pageView;
    /**
     * Kept after the page is built so addOrderLine can show its refusal message through it.
     */
    private FormFieldFragment builder;

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    /**
     * True when the cart belongs to an open draft; productKey then already carries the "draft_"
     * prefix.
     */
    public void setDynamicFlag(boolean isDynamicFlag) {
        dynamicFlag = isDynamicFlag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String formId = AppUtils.getClient(activity).getForms().getAPPLICATION_FORMS();
        // The application form is read from the ObjectStore entry named after ROOT_COMPONENT with
        // the suffix "_" plus the form id; the loop below dereferences it straight away.
        ROOT_COMPONENT forms = (ROOT_COMPONENT) ObjectStore.load(ROOT_COMPONENT.class.getSimpleName(), activity, "_" + formId);
        PAGE page = null;
        // The first category whose code matches PRODUCT_ORDER, ignoring case, is used, and only
        // its first page.
        for (CATEGORY category : forms.getFORMS().getCATEGORIES()) {
            if (category.getC_CODE().equalsIgnoreCase("PRODUCT_ORDER")) {
                page = category.getPAGES().get(0);
                break;
            }
        }
        // Without the category nothing is built and the screen stays empty.
        builder = new FormFieldFragment(activity, this);
        if (page == null) {
            pageView = new LinearLayout(activity);
        } else {
            pageView = builder.createPageView(page, page.getP_NAME(), null, null, null, null);
        }
        return pageView;
    }

    @Override
    public void onButtonClicked(View view) {
        if (view instanceof ParamButton) {
            String action = ((ParamButton) view).getB_ACTION_CODE();
            // Because of the short-circuit, addOrderLine runs only for iAddProduct. If it returns
            // false, including when the save fails, the page stays open.
            if ("iPopView".equalsIgnoreCase(action)
                    || ("iAddProduct".equalsIgnoreCase(action) && addOrderLine())) {
                AppUtils.hideKeyboard(activity, view);
                activity.getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onItemPicked(AdapterView<?> parentView, View selectedItemView, int position, long id) {
    }

    /**
     * The product is found by the name shown in PROD_PRODUCT, as the price picker finds it. Returns
     * false, with a message, when no product is chosen or the quantity is not a whole number above
     * zero.
     */
    private boolean addOrderLine() {
        CustomEditText productField = findField(pageView, "PROD_PRODUCT");
        CustomEditText quantityField = findField(pageView, "PROD_QUANTITY");
        CustomEditText remarksField = findField(pageView, "PROD_REMARKS");
        PRODUCT_PLUGIN plugin = (PRODUCT_PLUGIN) ObjectStore.load(PRODUCT_PLUGIN.class.getSimpleName(), activity, null);
        PRODUCT product = null;
        // The loop does not stop at a match, so when two products share a name the last one wins.
        // A missing PROD_PRODUCT field leaves product null and leads to the refusal message.
        for (PRODUCT candidate : plugin.getPRODUCTS()) {
            if (productField != null && candidate.getNAME().equalsIgnoreCase(productField.getText().toString())) {
                product = candidate;
            }
        }
        int quantity = 0;
        try {
            // PROD_QUANTITY must exist on the page. Text such as "2.5", " 3" or an empty field
            // does not parse as an int.
            quantity = Integer.parseInt(quantityField.getText().toString());
        } catch (NumberFormatException e) {
            // quantity stays 0 and is refused below
        }
        if (product == null || quantity <= 0) {
            builder.showMessage(AppUtils.getTextMessages(activity).getPLEASE_SELECT());
            return false;
        }

        // The order line and an empty order are made from their JSON form, the form in which the
        // cart is sent with the report.
        Gson gson = new Gson();
        // PRICE and PROD_ID must be numeric strings, or these parses throw before anything is
        // saved.
        double price = Double.parseDouble(product.getPRICE());
        JsonObject line = new JsonObject();
        line.addProperty("product_id", Integer.parseInt(product.getPROD_ID()));
        line.addProperty("prod_name", product.getNAME());
        line.addProperty("prod_currency_code", product.getCURRENCY_CODE());
        line.addProperty("remarks", remarksField == null ? "" : remarksField.getText().toString());
        line.addProperty("quantity", quantity);
        line.addProperty("price", price);
        // For price 2.5 and quantity 3 the line total is 7.5, rounded to two decimals by
        // AppUtils.roundTo2Decimals.
        line.addProperty("total", AppUtils.roundTo2Decimals(price * quantity));

        // One record per user, stored under "_" plus the user id, holds all of that user's carts
        // keyed by productKey.
        String userKey = "_" + AppUtils.getUserId(activity);
        ProductsDrafts drafts = (ProductsDrafts) ObjectStore.load(ProductsDrafts.class.getSimpleName(), activity, userKey);
        if (drafts == null) {
            drafts = new ProductsDrafts();
            drafts.setListOfProducts(new HashMap<String, PRODUCT_ORDER>());
        }
        PRODUCT_ORDER order = drafts.getListOfProducts().get(productKey);
        if (order == null) {
            order = gson.fromJson("{\"Orders\":{\"Order\":[]}}", PRODUCT_ORDER.class);
        }
        // Each press appends a new line, so adding the same product twice gives two lines rather
        // than a larger quantity.
        order.getOrders().getOrder().add(gson.fromJson(line, PRODUCT_ORDER.Order.class));
        drafts.getListOfProducts().put(productKey, order);
        // The whole drafts record is rewritten, and the save result decides whether
        // onButtonClicked pops the page.
        return ObjectStore.save(drafts, activity, userKey);
    }

    /**
     * Walks the view tree depth-first from view and returns the first CustomEditText whose item
     * code matches, ignoring case, or null when there is none.
     */
    private CustomEditText findField(View view, String code) {
        if (view instanceof CustomEditText && code.equalsIgnoreCase(((CustomEditText) view).getI_CODE())) {
            return (CustomEditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CustomEditText field = findField(((ViewGroup) view).getChildAt(i), code);
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }
}
