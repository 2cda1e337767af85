/*
 * Shows bin collection days as a header with a title, icon and alert message, above a list with
 * one row per FindMyBin data entry plus a trailing note row. setHeader and setFindMyBin fill state
 * that onCreateView and onResume read, so both must be called before the fragment is shown.
 * onCreateView builds and colours the header. onResume attaches BinDayAdapter only when there is
 * data, and each row loads its icon through Picasso.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.FindMyBin;
import council.belfast.app.utils.Logger;
import council.belfast.app.utils.ViewUtils;

import java.util.ArrayList;

public class FindBinDayFragment extends android.support.v4.app.ListFragment implements
        AdapterView.OnItemClickListener {

    private android.support.v4.app.FragmentActivity activity;
    private ArrayList<String> items = new ArrayList<>();
    private String title;
    private String message;
    private GridView gridView;

    /**
     * Holds the caller's colour, or MCSApplication.backgroundColour when the caller gave none.
     * Color.parseColor reads it in the view, the list and every row.
     */
    private String backgroundColor;
    /**
     * Only the header title and the icon tint use this value.
     */
    private String textColor;
    /**
     * Source of the list rows. When it is null or its P_DATA is empty, onResume sets no adapter.
     */
    private FindMyBin findMyBin;

    /**
     * Read when the view is built, so set before that. Null or empty colours fall back to
     * MCSApplication's colours, the text colour in the header only.
     */
    public void setHeader(String backgroundColor,
                          String textColor,
                          String title,
                          String message) {

        this.backgroundColor = (backgroundColor == null || backgroundColor.isEmpty()) ? MCSApplication.backgroundColour : backgroundColor;
        this.textColor = textColor;
        this.title = title;
        this.message = message;

    }

    public void setFindMyBin(FindMyBin findMyBin) {

        this.findMyBin = findMyBin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity host) {
        // The host must be an android.support.v4.app.FragmentActivity or the cast throws; the adapter's inflater
        // and icon loader use it.
        super.onAttach(host);
        this.activity = (android.support.v4.app.FragmentActivity) host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.nested_tabs_layout, container,
                false);
        ViewUtils.applyStyle((RelativeLayout) view.findViewById(R.id.home_fragment_layout));

        TextView headerTextHomeFragment = (TextView) view
                .findViewById(R.id.home_frag_title);
        ImageView headerIconHomeFragment = (ImageView) view
                .findViewById(R.id.header_icon);
        EditText searchEditText = (EditText) view.findViewById(R.id.searchField);
        gridView = (GridView) view.findViewById(R.id.gridview);

        LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.nestedtabs_header);
        // The alert message is always white, whatever text colour was chosen.
        TextView bin = (TextView) view.findViewById(R.id.waste_bin_alert);
        bin.setText(message);
        bin.setTextColor(Color.WHITE);
        headerIconHomeFragment.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);

        // setHeader already substitutes the default background, so the else branch runs only if
        // setHeader was never called.
        if ((backgroundColor != null) && (!backgroundColor.isEmpty())) {

            view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(backgroundColor));
            gridView.setBackgroundColor(Color.parseColor(backgroundColor));
            headerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {

            gridView.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
            view.findViewById(R.id.home_fragment_layout).setBackgroundColor(Color.parseColor(
                    MCSApplication.backgroundColour));
            headerLayout.setBackgroundColor(Color.parseColor(MCSApplication.backgroundColour));
        }

        headerTextHomeFragment.setText(title);
        headerTextHomeFragment.setGravity(Gravity.CENTER);

        // Tints the header icon in the title's colour; SRC_ATOP colours only the icon's opaque
        // pixels.
        if ((textColor != null) && (!textColor.isEmpty())) {
            headerTextHomeFragment.setTextColor(Color.parseColor(textColor));
            headerIconHomeFragment.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_ATOP);
        } else {

            headerTextHomeFragment.setTextColor(Color.parseColor(MCSApplication.fontColour));
            headerIconHomeFragment.setColorFilter(Color.parseColor(MCSApplication.fontColour), PorterDuff.Mode.SRC_ATOP);
        }

        // The header is 10% of the screen height, so a 1920-pixel-tall display gives 192 pixels.
        // The one-pixel bottom margin leaves a thin gap below it.
        int pic_height = (int) (getResources().getDisplayMetrics().heightPixels * 0.10);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, pic_height);
        params.setMargins(0, 0, 0, 1);
        headerLayout.setLayoutParams(params);

        return view;
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip repeated findViewById
     * calls.
     */
    static class BinDayViewHolder {

        TextView titleView;
        TextView contentView;
        TextView dateView;
        TextView noteView;
        ImageView icon;
        LinearLayout itemParent;
        LinearLayout rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // backgroundColor is parsed here and in every row, so it must be a colour string
        // Color.parseColor accepts whenever there is data.
        if ((findMyBin != null) && (findMyBin.getP_DATA().size() > 0)) {

            setListAdapter(new BinDayAdapter());
            getListView().setBackgroundColor(Color.parseColor(backgroundColor));
            getListView().setOnItemClickListener(this);
            getListView().setDivider(new ColorDrawable(Color.parseColor(backgroundColor)));
            // The divider uses the background colour, so rows are separated by a 2-pixel band of
            // that colour.
            getListView().setDividerHeight(2);
        }
    }

    /**
     * Serves one row per P_DATA entry plus one note row at the end. getItem and getItemId return
     * fixed values, so clicks carry no row data.
     */
    class BinDayAdapter extends BaseAdapter {

        /**
         * Reassigned on every getView call, so it is only valid for the row currently being bound.
         */
        BinDayViewHolder holder;
        LayoutInflater inflater;

        BinDayAdapter() {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // Three entries give four rows: positions 0 to 2 show data and position 3 shows the
            // note.
            return findMyBin.getP_DATA().size() + 1;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row inflates the layout and stores its holder in the tag. A recycled row
            // reads the holder back from its tag.
            if (convertView == null) {
                holder = new BinDayViewHolder();
                convertView = inflater.inflate(R.layout.login_options_item_layout,
                        parent, false);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.textTitleHomeListItem);
                holder.contentView = (TextView) convertView
                        .findViewById(R.id.textContentHomeListItem);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.imageHomeListItem);
                holder.dateView = (TextView) convertView
                        .findViewById(R.id.textDate);
                holder.noteView = (TextView) convertView.findViewById(R.id.note_text);
                holder.itemParent = (LinearLayout) convertView.findViewById(R.id.list_item_parent);
                holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);

                convertView.setTag(holder);
            } else {
                holder = (BinDayViewHolder) convertView.getTag();
            }


            // Each view's visibility is set in both branches, because a recycled view may come
            // from the other kind of row.
            holder.dateView.setVisibility(View.VISIBLE);

            ViewUtils.applyStyle(holder.rootLayout);

            if (position < (findMyBin
                    .getP_DATA().size())) {

                holder.noteView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.VISIBLE);
                holder.itemParent.setVisibility(View.VISIBLE);
                // Picasso loads the icon asynchronously into the reused ImageView. It shows the
                // loading drawable until the image arrives and the launcher icon if loading fails,
                // and centerInside keeps the whole image within the resized bounds.
                com.squareup.picasso.Picasso.with(activity).load(findMyBin
                        .getP_DATA().get(position).
                        getIconURL()).placeholder(getResources().getDrawable(R.drawable.loading))
                        .error(getResources().getDrawable(R.drawable.ic_launcher)).centerInside().
                        resize((int) getResources().getDimension(R.dimen.list_item_image_height),
                                (int) getResources().getDimension(R.dimen.list_item_image_width)).into(holder.icon);
                holder.titleView.setTextSize(17);
                holder.contentView.setTextSize(15);
                holder.dateView.setTextSize(15);
                // The title is drawn in the header background colour, so parseColor also runs here
                // for each row.
                holder.titleView.setTextColor(Color.parseColor(backgroundColor));
                holder.titleView.setText(findMyBin
                        .getP_DATA().get(position).getTitle());
                holder.dateView.setText(findMyBin
                        .getP_DATA().get(position).getDateTime());
                // getTypeface keeps the current font family and only adds bold.
                holder.dateView.setTypeface(holder.dateView.getTypeface(), Typeface.BOLD);
                holder.contentView.setText(findMyBin
                        .getP_DATA().get(position).getMessage());

            } else if (position == findMyBin.
                    getP_DATA().size()) {

                // Trailing note row: it repeats the header message in white and hides the title,
                // icon and content. Its item parent is coloured and then set GONE.
                holder.noteView.setTextSize(17);
                holder.noteView.setVisibility(View.VISIBLE);
                holder.titleView.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.contentView.setVisibility(View.GONE);
                holder.noteView.setText(message);
                holder.noteView.setTextColor(Color.WHITE);
                holder.itemParent.setBackgroundColor(Color.parseColor(backgroundColor));
                holder.itemParent.setVisibility(View.GONE);
            }


            return convertView;
        }
    }

    /**
     * Row clicks are only logged with their position; nothing else happens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Logger.logError(getClass(), "===onItemClicked====" + position);
    }
}
