/*
 * Shows one saved product order from the user's drafts as a cart list with a grand total. The
 * order is looked up by the key given to setProductKey in the ProductsDrafts object stored per
 * user, on create and again on each resume. Rows can be swiped away; CartDismissCallback removes
 * the order, calls persistDrafts to save the drafts back and calls updateGrandTotal. The back
 * button pops the back stack, and the add button replaces this fragment with a SearchFragment
 * carrying the same key and flag.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.CustomEditText;
import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.mobileWorker.pojos.PRODUCT_ORDER;
import council.belfast.app.mobileWorker.pojos.ProductsDrafts;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.SwipeDismissTouchListener;
import council.belfast.app.utils.ViewUtils;

import java.util.HashMap;

/**
 * This fragment holds the product details that the user has created.
 */
public class ProductCartFragment extends android.support.v4.app.ListFragment implements View.OnClickListener {

	/**
	 * Set by setTitle; shown in the title view when onCreateView runs.
	 */
	private String				title;
	
	private TextView			titleView;

	/**
	 * Set in onAttach, which the framework calls before onCreate, so the drafts lookup in onCreate
	 * can use it.
	 */
	private android.support.v4.app.FragmentActivity	activity;
	private TextView			grandTotalView, headerTitle, emptyMessageView;
	private Button				backButton;
	private TEXT_MESSAGES		messages;
	/**
	 * Key of this cart's entry in the stored drafts map; setProductKey must run before onCreate,
	 * and the key is passed on to SearchFragment.
	 */
	private String				productKey;
	
	private ImageView			addButton;
	private RelativeLayout		cartBackground;
	/**
	 * Package-visible because CartDismissCallback removes orders from it directly; stays null if
	 * the drafts or the key are missing, and the cart then shows as empty.
	 */
	PRODUCT_ORDER				productOrder;
	/**
	 * Only forwarded to SearchFragment by openDynamicForm.
	 */
	private boolean				dynamicFlag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drafts are stored per user under a suffix of "_" plus the user id, e.g. "_42" for id 42;
		// onResume and persistDrafts use the same suffix.
		ProductsDrafts pDrafts = (ProductsDrafts) ObjectStore.load(ProductsDrafts.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));

		if (pDrafts != null) {
			productOrder = pDrafts.getListOfProducts().get(productKey);
		}
		// onCreateView reads these messages, so this must run first, as the framework order
		// ensures.
		messages = AppUtils.getTextMessages(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.product_cart_layout, container, false);

		RelativeLayout parentLayout = (RelativeLayout) v.findViewById(R.id.cart_background);
		ViewUtils.applyStyle(parentLayout);
		// Initialize views
		emptyMessageView = (TextView) v.findViewById(R.id.no_cart_items_msg);

		grandTotalView = (TextView) v.findViewById(R.id.prod_grand_total);

		titleView = (TextView) v.findViewById(R.id.tv_title);
		titleView.setText(title);
		titleView.setTextColor(Color.parseColor(MCSApplication.titleFontColour));

		Logger.logError(this.getClass(), "===PRODUCT_PLUGIN_ADD_PRODUCT====" + messages.getPRODUCT_PLUGIN_ADD_PRODUCT());
		// empty list view
		if (messages.getPRODUCT_PLUGIN_ADD_PRODUCT() != null) {
			// Replaces the layout's text only when a message is configured.
			emptyMessageView.setText(messages.getPRODUCT_PLUGIN_ADD_PRODUCT());
		}

		// Background color of the view
		cartBackground = (RelativeLayout) v.findViewById(R.id.cart_background);
		// Same view as parentLayout above, so this colour replaces any background applyStyle set.
		cartBackground.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));

		// Initialize buttons
		backButton = (Button) v.findViewById(R.id.btn_back);
		addButton = (ImageView) v.findViewById(R.id.btn_add);

		// Same view as titleView.
		headerTitle = (TextView) v.findViewById(R.id.tv_title);
		// Clears the button's background drawable, leaving only its text.
		backButton.setBackgroundResource(0);

		// Attach listeners
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);

		// set Back Button labels
		backButton.setText(messages.getBACK_BUTTON());

		// Hide keyboard
		AppUtils.hideKeyboard(activity, v);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		int backStackSize = activity.getSupportFragmentManager().getBackStackEntryCount();
		Logger.logError(this.getClass(), "======onResume()======");
		Logger.logError(AppUtils.class, "Back Stack size==" + backStackSize);
		// Drafts are reloaded on every resume, so orders added while SearchFragment was on top
		// show up on return; if nothing is stored, the previous productOrder is kept.
		ProductsDrafts pDrafts = (ProductsDrafts) ObjectStore.load(ProductsDrafts.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));
		if (pDrafts != null) {
			productOrder = pDrafts.getListOfProducts().get(productKey);
		}

		Logger.logError(this.getClass(), "=====ProductCartFragment===onResume()======");

		// A non-empty order shows the list and total; a null or empty one shows the empty message
		// instead.
		if (productOrder != null && productOrder.getOrders().getOrder().size() != 0) {
			setListAdapter(new CartAdapter());
			emptyMessageView.setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
			grandTotalView.setVisibility(View.VISIBLE);
			updateGrandTotal();

		} else {
			emptyMessageView.setVisibility(View.VISIBLE);
			getListView().setVisibility(View.GONE);
			grandTotalView.setVisibility(View.GONE);
		}

		ListView lv = getListView();
		// A new swipe listener replaces the previous one on each resume; dismissed rows go to
		// CartDismissCallback.
		SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener(lv, new CartDismissCallback(this));
		lv.setOnTouchListener(touchListener);
		lv.setOnScrollListener(touchListener.createScrollListener());
	}

	/**
	 * Writes the current productOrder back under productKey for this user. Removing the last order
	 * also calls activity.getSupportFragmentManager().popBackStack().
	 */
	protected void persistDrafts(int position) {
		// Reloads the stored drafts and writes the in-memory productOrder, already shortened by
		// the caller, back under productKey.
		ProductsDrafts pDrafts = (ProductsDrafts) ObjectStore.load(ProductsDrafts.class.getSimpleName(), activity, "_" + AppUtils.getUserId(activity));

		HashMap<String, PRODUCT_ORDER> productOrders = pDrafts.getListOfProducts();
		if (pDrafts != null) {
			productOrders.put(productKey, productOrder);
			ObjectStore.save(pDrafts, activity, "_" + AppUtils.getUserId(activity));
			// popBackStack is asynchronous, unlike popBackStackImmediate, so the caller's adapter
			// refresh and total update still run before the pop.
			if (productOrder.getOrders().getOrder().size() == 0)
				activity.getSupportFragmentManager().popBackStack();

		}
	}

	/**
	 * Sums the total of each order and takes the currency code from the last one, e.g. totals 2.5
	 * and 3.75 in "£" give "Grand Total : £" plus the rounded 6.25; an empty list gives 0.0 and no
	 * symbol. productOrder must be non-null.
	 */
	void updateGrandTotal() {
		Double grandTotal = 0.0;
		String currencySymbol = "";
		for (int i = 0; i < productOrder.getOrders().getOrder().size(); i++) {

			grandTotal += productOrder.getOrders().getOrder().get(i).getTotal();
			currencySymbol = productOrder.getOrders().getOrder().get(i).getProd_currency_code();
		}
		grandTotalView.setText("Grand Total : " + currencySymbol + AppUtils.roundTo2Decimals(grandTotal));

	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.logError(this.getClass(), "===onPause()====");

	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.logError(this.getClass(), "===onStop()====");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Logger.logError(this.getClass(), "===onDetach()====");

	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		this.activity = (android.support.v4.app.FragmentActivity) activity;
		Logger.logError(this.getClass(), "===onAttach()====");

	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	/**
	 * Draws straight from productOrder, so after CartDismissCallback removes an order,
	 * notifyDataSetChanged is enough to refresh the rows.
	 */
	class CartAdapter extends BaseAdapter {

		LayoutInflater	inflater;

		public CartAdapter() {
			super();

			inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {

			return productOrder.getOrders().getOrder().size();
		}

		@Override
		public Object getItem(int arg0) {

			// Always null; rows are bound by position only.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			CartItemViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cart_item_layout, null);
				holder = new CartItemViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.prod_name);
				holder.qtyView = (TextView) convertView.findViewById(R.id.prod_qty);

				holder.remarksView = (TextView) convertView.findViewById(R.id.prod_remarks);
				holder.subtotalView = (TextView) convertView.findViewById(R.id.prod_subtotal);
				holder.qtyEdit = (CustomEditText) convertView.findViewById(R.id.qty_et);
				holder.priceView = (TextView) convertView.findViewById(R.id.prod_price);
				holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
				convertView.setTag(holder);
			} else {
				holder = (CartItemViewHolder) convertView.getTag();
			}
			ViewUtils.applyStyle(holder.parentLayout);
			// The quantity field's view id becomes the product id; the holder keeps the reference,
			// so later binds of a recycled row still find it.
			holder.qtyEdit.setId(productOrder.getOrders().getOrder().get(position).getProduct_id());
			// A new QuantityWatcher is added on each bind; its callbacks have empty bodies.
			holder.qtyEdit.addTextChangedListener(new QuantityWatcher(this));

			if (productOrder.getOrders().getOrder().get(position).getProd_name() != null) {
				holder.nameView.setText(productOrder.getOrders().getOrder().get(position).getProd_name());
				Logger.logError(this.getClass(), "==Name--" + productOrder.getOrders().getOrder().get(position).getProd_name());
			}
			if (productOrder.getOrders().getOrder().get(position).getRemarks() != null) {
				// Concatenating with "" turns the remarks into a string for setText.
				holder.remarksView.setText("" + productOrder.getOrders().getOrder().get(position).getRemarks());
				Logger.logError(this.getClass(), "==Remarks===" + productOrder.getOrders().getOrder().get(position).getRemarks());
			}
			if (productOrder.getOrders().getOrder().get(position).getQuantity() != null) {
				holder.qtyView.setText("QTY: " + productOrder.getOrders().getOrder().get(position).getQuantity());
				Logger.logError(this.getClass(), "===Quantity===="
						+ productOrder.getOrders().getOrder().get(position).getQuantity());

			}
			if (productOrder.getOrders().getOrder().get(position).getTotal() != null) {
				// The subtotal is the currency code followed by the rounded total; the price below
				// is shown unrounded.
				holder.subtotalView.setText("SUB TOTAL: " + productOrder.getOrders().getOrder().get(position).getProd_currency_code()
						+ AppUtils.roundTo2Decimals(productOrder.getOrders().getOrder().get(position).getTotal()));
				Logger.logError(this.getClass(), "===Sub Total==" + productOrder.getOrders().getOrder().get(position).getTotal());
			}
			if (productOrder.getOrders().getOrder().get(position).getPrice() != null) {
				holder.priceView.setText("Price   " + productOrder.getOrders().getOrder().get(position).getProd_currency_code()
						+ productOrder.getOrders().getOrder().get(position).getPrice());
			}
			return convertView;
		}

	}

	/**
	 * Non-static, so each holder keeps a reference to its fragment.
	 */
	public class CartItemViewHolder {

		public TextView			nameView, qtyView, remarksView, subtotalView, priceView;
		public CustomEditText    qtyEdit;
		LinearLayout parentLayout;
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideKeyboard(activity, v);
		// The keyboard is hidden first for either button; back pops this fragment at once and add
		// opens the product search.
		switch (v.getId()) {
			case R.id.btn_back:
				activity.getSupportFragmentManager().popBackStackImmediate();
				break;
			case R.id.btn_add:
				openDynamicForm();
				
				break;
			default:
				break;
		}

	}

	// Open the search fragment
	private void openDynamicForm() {
		// Replaces the tab content with a SearchFragment tagged "PRODUCT_DYNAMIC_FORM" that shares
		// this cart's key and flag; adding to the back stack lets back return here, and onResume
		// then reloads the drafts.
		SearchFragment dynamicForm = new SearchFragment();
		android.support.v4.app.FragmentManager fm = activity.getSupportFragmentManager();
		dynamicForm.setProductKey(productKey);
		dynamicForm.setDynamicFlag(dynamicFlag);
		android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.realtabcontent, dynamicForm, "PRODUCT_DYNAMIC_FORM");

		// To roll back fragment on hardware button click
		ft.addToBackStack((String) null);
		// Close transition
		ft.setTransition(8194);
		ft.commit();

	}

	public void setTitle(String title) {
		this.title = title;
		
	}

	public void setDynamicFlag(boolean isDynamicFlag) {
		dynamicFlag = isDynamicFlag;

	}

}
