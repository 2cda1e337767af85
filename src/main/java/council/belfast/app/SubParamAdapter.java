/*
 * Adapter that shows SUB_PARAM entries as rows with a title, a value and an icon, styled from
 * app-wide theme values. The constructor takes the item count only when items is an ArrayList, and
 * getView casts items to that list for each row. Row views are reused through a ViewHolder kept in
 * the view's tag. For that reason every call sets every shown field, including cleared text and a
 * cleared colour filter, so nothing from a recycled row remains.
 */
package council.belfast.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.SUB_PARAM;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.ImageLoader;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;

public class SubParamAdapter extends BaseAdapter{
	/**
	 * Typed as Object; only an ArrayList gives a non-zero count, so any other value yields an
	 * empty list.
	 */
	Object items;
	LayoutInflater inflater;
	/**
	 * holder and item are overwritten on every getView call and describe only the row being built
	 * at that moment.
	 */
	ViewHolder holder;
	/**
	 * Fixed at construction, so later changes to the list's size are not reflected in getCount.
	 */
	int itemCount;
	SUB_PARAM item;
	boolean brandEnabled;
	CLIENT_PARAMS clientParams;
	private Context context;
	ImageLoader imageLoader;

	public SubParamAdapter(Context context, Object items,boolean brandEnabled){
		this.items = items;
		this.brandEnabled = brandEnabled;
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = new ImageLoader(context, R.drawable.ic_launcher);
		clientParams = AppUtils.getClientParams(context);
		if(this.items instanceof ArrayList<?>){
			itemCount = ((ArrayList<SUB_PARAM>) this.items).size();
		}
	}

	public int getCount() {
		return itemCount;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi") 
	public View getView(int position, View view, ViewGroup parent) {
		if(view == null){

			view = inflater.inflate(R.layout.login_options_item_layout, parent,false);
			holder = new ViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.textTitleHomeListItem);
			holder.valueView = (TextView) view.findViewById(R.id.textContentHomeListItem);
			holder.iconView = (ImageView) view.findViewById(R.id.imageHomeListItem);
			holder.rowLayout = (LinearLayout) view.findViewById(R.id.list_item_parent);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		ViewUtils.applyStyle(holder.rowLayout);
		// Color.parseColor throws IllegalArgumentException if titleFontColour is not a valid
		// colour string.
		holder.titleView.setTextColor(Color.parseColor(MCSApplication.titleFontColour));

		item = ((ArrayList<SUB_PARAM>) items).get(position);

		// A null or empty title or value clears the text the view already had.
		if(item.getSP_TITLE() != null && !item.getSP_TITLE().equalsIgnoreCase("")){
			holder.titleView.setText(item.getSP_TITLE());
		}else{
			holder.titleView.setText("");
		}

		if(item.getSP_VALUE() != null && !item.getSP_VALUE().equalsIgnoreCase("")){
			holder.valueView.setText(item.getSP_VALUE());
		}else{
			holder.valueView.setText("");
		}
		
		// The icon is tinted with the theme colour only when the client parameters, their brand
		// flag value and the item's flag are all present and isFlagEnabled accepts the pair. Every
		// other case clears the filter, so a recycled icon loses an earlier tint.
		if(clientParams != null && clientParams.getAPPLY_BRAND_COLOUR() != null && clientParams.getAPPLY_BRAND_COLOUR().getVALUE() != null){
			if(item.getSP_APPLY_BRAND_COLOUR() != null){
				if(AppUtils.isFlagEnabled(clientParams.getAPPLY_BRAND_COLOUR().getVALUE(), item.getSP_APPLY_BRAND_COLOUR())){
					holder.iconView.setColorFilter(Color.parseColor(MCSApplication.themeColour), PorterDuff.Mode.SRC_ATOP);
				}else{
					holder.iconView.setColorFilter(null);
				}
			}else{
				holder.iconView.setColorFilter(null);
			}
		}else{
			holder.iconView.setColorFilter(null);
		}
		// Picasso shows the loading drawable while it fetches and the launcher icon if the load
		// fails, fitting the image centred within the list item dimensions.
		com.squareup.picasso.Picasso
		.with(context)
		.load(item.getSP_IMAGE_URL())
		.placeholder(context.getResources().getDrawable(R.drawable.loading))
		.error(context.getResources().getDrawable(R.drawable.ic_launcher))
		.centerInside()
		.resize((int)context.getResources().getDimension(R.dimen.list_item_image_height),(int)context.getResources().getDimension(R.dimen.list_item_image_width))													
		.into(holder.iconView);

		return view;
	}

	static class ViewHolder {
		TextView titleView;
		TextView valueView;
		ImageView iconView;
		LinearLayout rowLayout;
	}
}
