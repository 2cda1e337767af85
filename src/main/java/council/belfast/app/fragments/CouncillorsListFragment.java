/*
 * Lists the councillors of one ward and opens a detail screen for the tapped one. The caller sets
 * the tab, ward filter and background colour before the view is created; onCreateView then loads
 * the stored client parameters and Members and styles a header from the tab. Each onResume
 * rebuilds the councillors list from Members by ward and attaches MemberListAdapter, whose rows
 * come from that list. A tap passes the same tab, member and colour to a new
 * CouncillorDetailsFragment placed on the back stack, while onResume and onStop time the visible
 * interval for the usage log.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.MEMBER;
import council.belfast.app.pojos.Members;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.tabs.Tab;
import council.belfast.app.utils.AppUtils;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ObjectStore;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;

public class CouncillorsListFragment extends ListFragment implements AdapterView.OnItemClickListener
{
	private FragmentActivity activity;
	private CLIENT_PARAMS clientParams;
	private TEXT_MESSAGES textMessages;
	private Tab tab;
	/**
	 * Filtered subset of members for wardId, cleared and refilled on every onResume and indexed by
	 * list position in the adapter and in openCouncillor.
	 */
	ArrayList<MEMBER> councillors = new ArrayList<MEMBER>();
	private Members members;
	private String wardId;
	private String subtitle;
	/**
	 * Copied from the tab's HEADER_FONT_IMAGE_COLOR in onCreateView; it keeps its previous value
	 * if no tab is set.
	 */
	private String headerColor;
	private long resumeTime;
	private String backgroundColor;
	private GridView gridView;
	/**
	 * Set in onCreateView to 15% of screen height and used to size each row photo.
	 */
	private int thumbnailSize;

	public void setTab(Tab tab2)
	{
		this.tab = tab2;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Reloaded on every onCreateView. If no Members object is stored, onResume() leaves the list
		// empty.
		clientParams = (CLIENT_PARAMS) ObjectStore.load(CLIENT_PARAMS.class.getSimpleName(), activity, null);
		members = (Members) ObjectStore.load(Members.class.getSimpleName(), activity, null);
		textMessages = AppUtils.getTextMessages(activity);
		if (tab != null)
		{
			headerColor = tab.getHEADER_FONT_IMAGE_COLOR();
		}
		View view = inflater.inflate(R.layout.councillors_layout, container, false);
		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.home_fragment_layout);
		ViewUtils.applyStyle(relativeLayout);
		Logger.logError(getClass(), "===========view height====" + view.getLayoutParams().height);
		TextView headerResTitle = (TextView) view.findViewById(R.id.home_frag_title);
		TextView subTitle = (TextView) view.findViewById(R.id.sub_title);
		ImageView headerIcon = (ImageView) view.findViewById(R.id.header_icon);
		gridView = (GridView) view.findViewById(R.id.gridview);
		LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.nestedtabs_header);
		headerIcon.setVisibility(View.VISIBLE);
		headerLayout.setVisibility(View.VISIBLE);
		// Here backgroundColor falls back straight to the app colour, with no tab colour step as
		// in CouncillorDetailsFragment.
		if (backgroundColor != null && !backgroundColor.isEmpty())
		{
			view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(backgroundColor));
			gridView.setBackgroundColor(Color.parseColor(backgroundColor));
			headerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		} else
		{
			gridView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
			headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
		}
		if (headerColor != null && !headerColor.isEmpty())
		{
			headerResTitle.setTextColor(Color.parseColor(headerColor));
			subTitle.setTextColor(Color.parseColor(headerColor));
			headerIcon.setColorFilter(Color.parseColor(headerColor), PorterDuff.Mode.SRC_ATOP);
		} else
		{
			headerResTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
			subTitle.setTextColor(Color.parseColor(MCSApplication.fontColour));
			headerIcon.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);
		}
		if (tab != null)
		{
			headerResTitle.setText(tab.getTAB_NAME());
		}
		if (subtitle != null)
		{
			subTitle.setText(subtitle);
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int height = dm.heightPixels;
		// At 1920 px height this gives a 230 px header (230.4 truncated), a 115 px square icon and
		// 288 px square row thumbnails.
		int headerHeight = (int) (height * .12);
		thumbnailSize = (int) (height * .15);
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, headerHeight);
		headerParams.setMargins(0, 0, 0, 1);
		headerLayout.setLayoutParams(headerParams);
		// Only the tab's own icon is tried here; without a network connection, a tab or a valid
		// URL the icon is hidden.
		if (AppUtils.isNetworkAvailable(activity) && tab != null && URLUtil.isValidUrl(tab.getHOME_ICON_URL()))
		{
			Picasso.with(activity).load(tab.getHOME_ICON_URL()).placeholder(getResources().getDrawable(R.drawable.loading))
					.error(getResources().getDrawable(R.drawable.ic_launcher)).resize(headerHeight / 2, headerHeight / 2).centerInside().into(headerIcon);
		} else
		{
			headerIcon.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Clearing first stops a return to this screen from duplicating rows.
		councillors.clear();
		if (members != null && members.getMEMBERS().size() > 0)
		{
			// keep only the councillors of the selected ward
			for (int i = 0; i < members.getMEMBERS().size(); i++)
			{
				// Ward ids match case-insensitively, e.g. w1 matches W1; a null wardId matches
				// nobody, giving an empty list.
				if (wardId != null && wardId.equalsIgnoreCase(members.getMEMBERS().get(i).getWARD_ID()))
				{
					councillors.add(members.getMEMBERS().get(i));
				}
			}
			// The adapter and list styling are applied only when Members holds at least one
			// member; otherwise no adapter is set here.
			setListAdapter(new MemberListAdapter());
			// An unset backgroundColor falls back to the app colour, as in onCreateView.
			getListView().setBackgroundColor(Color.parseColor(backgroundColor != null && !backgroundColor.isEmpty() ? backgroundColor : MCSApplication.backgroundColour));
			// Installing this fragment as the item click listener routes taps to onItemClick
			// instead of onListItemClick.
			getListView().setOnItemClickListener(this);
			getListView().setDivider(new ColorDrawable(Color.WHITE));
			getListView().setDividerHeight(2);
		}
		// Start of the visible interval, used by onStop() for active_time.
		resumeTime = System.currentTimeMillis();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		ContentValues values = new ContentValues();
		// Same TAB usage record as the detail screen, e.g. resumed at 2000 ms and stopped at 9000
		// ms gives active_time 7000; type_pk is omitted without a tab.
		values.put("active_time", System.currentTimeMillis() - resumeTime);
		values.put("end_ts", System.currentTimeMillis());
		values.put("start_ts", resumeTime);
		values.put("type", "TAB");
		if (tab != null)
		{
			values.put("type_pk", tab.getTAB_ID());
		}
		AppUtils.logUsage(activity, values);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
	}

	/**
	 * Rows come from councillors by position, and openCouncillor also indexes councillors
	 * directly, so getItem and getItemId are not used for lookup.
	 */
	class MemberListAdapter extends BaseAdapter
	{
		final CouncillorsListFragment fragment = CouncillorsListFragment.this;
		LayoutInflater inflater;
		ViewHolder holder;

		MemberListAdapter()
		{
			Logger.logError(getClass(), "===More MoreListAdapter==");
			inflater = LayoutInflater.from(activity);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Recycled rows reuse the ViewHolder stored in the tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.councillors_row_layout, parent, false);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.councillor_name);
				holder.address = (TextView) convertView.findViewById(R.id.councillor_address);
				holder.photo = (ImageView) convertView.findViewById(R.id.councillor_imgvw);
				holder.callButton = (ImageView) convertView.findViewById(R.id.call_btn);
				holder.emailButton = (ImageView) convertView.findViewById(R.id.email_btn);
				holder.arrowButton = (ImageView) convertView.findViewById(R.id.arrow_btn);
				holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			ViewUtils.applyStyle(holder.parentLayout);

			if (backgroundColor != null && !backgroundColor.isEmpty())
			{
				holder.callButton.setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);
				holder.emailButton.setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);
			}
			// the row position is kept in the button id for the click listeners
			holder.callButton.setId(position);
			// A new listener is attached on every bind, replacing the one set for the row's
			// previous position.
			holder.callButton.setOnClickListener(new DialPhoneClickListener(this));
			holder.emailButton.setId(position);
			holder.emailButton.setOnClickListener(new MemberEmailClickListener(this));
			holder.name.setText(councillors.get(position).getNAME());
			holder.photo.setVisibility(View.VISIBLE);
			String photoUrl = "";
			try
			{
				// Uri.encode leaves the listed URL characters as they are and percent-encodes the
				// rest, e.g. a space becomes %20; any exception leaves photoUrl empty.
				photoUrl = Uri.encode(councillors.get(position).getPHOTO_URL(), "@#&=*+-_.,:!?()/~'%");
			} catch (Exception e)
			{
			}
			Logger.logError(getClass(), "" + photoUrl);
			// An empty photoUrl is passed as null, so only the placeholder is shown, unlike the header
			// and banner images, which require a valid URL.
			Picasso.with(activity).load(photoUrl == null || photoUrl.isEmpty() ? null : photoUrl).placeholder(getResources().getDrawable(R.drawable.loading))
					.error(getResources().getDrawable(R.drawable.ic_launcher)).resize(thumbnailSize, thumbnailSize).centerInside().into(holder.photo);
			return convertView;
		}

		class ViewHolder
		{
			TextView name;
			TextView address;
			LinearLayout parentLayout;
			ImageView photo;
			ImageView callButton;
			ImageView emailButton;
			ImageView arrowButton;
		}

		@Override
		public int getCount()
		{
			return councillors.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}
	}

	/**
	 * Builds the detail screen for the councillor at index, passing this fragment's tab and
	 * background colour so its header and colours match. It replaces the content of
	 * realtabcontent, and the back-stack entry lets Back return here, where onResume rebuilds the
	 * list.
	 */
	private void openCouncillor(int index)
	{
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		Fragment newFragment = Fragment.instantiate(activity, CouncillorDetailsFragment.class.getName());
		((CouncillorDetailsFragment) newFragment).setTab(tab);
		((CouncillorDetailsFragment) newFragment).setMember(councillors.get(index));
		((CouncillorDetailsFragment) newFragment).setBackgroundColor(backgroundColor);
		ft.replace(R.id.realtabcontent, newFragment);
		ft.addToBackStack(null);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		ft.commit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		openCouncillor(position);
	}

	/**
	 * Used for the list, header and row buttons and forwarded to the detail screen; null or empty
	 * means MCSApplication.backgroundColour.
	 */
	public void setBackgroundColor(String backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	/**
	 * id filters members by WARD_ID in onResume(), and title2 becomes the header subtitle.
	 */
	public void setWardFilter(String id, String title2)
	{
		this.wardId = id;
		this.subtitle = title2;
	}
}
