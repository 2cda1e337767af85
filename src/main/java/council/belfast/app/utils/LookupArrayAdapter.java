/*
 * Keeps the full address list apart from the adapter's own copy, which the filter clears and
 * refills with the matches. A Filter built on each getFilter call scans the full list in
 * performFiltering and swaps the matches in through publishResults. The picked address goes back
 * into the field as its FULL_ADDRESS text.
 */
package council.belfast.app.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import council.belfast.app.pojos.ADDRESS;

/**
 * The gazetteer's addresses as suggestions of an address field: each row shows the full address,
 * and typing keeps the addresses that contain the text, whatever its case.
 */
public class LookupArrayAdapter extends ArrayAdapter<ADDRESS> {

    private final List<ADDRESS> addresses;

    public LookupArrayAdapter(Context context, List<ADDRESS> addresses) {
        // The superclass gets a copy, so clear() in publishResults empties only the shown rows and
        // never the list that filtering reads.
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<ADDRESS>(addresses));
        this.addresses = addresses;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The stock one-line dropdown layout is a single TextView, so the cast holds; its default
        // toString text is then replaced with the full address.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getFULL_ADDRESS());
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                List<ADDRESS> matches = new ArrayList<ADDRESS>();
                for (ADDRESS address : addresses) {
                    String full = address.getFULL_ADDRESS();
                    // A null text keeps every address, and an address without FULL_ADDRESS never
                    // matches a non-null text; for example, "MALONE" keeps "12 Malone Road".
                    if (text == null || (full != null && full.toLowerCase().contains(text.toString().toLowerCase()))) {
                        matches.add(address);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                clear();
                addAll((List<ADDRESS>) results.values);
            }

            @Override
            public CharSequence convertResultToString(Object result) {
                return ((ADDRESS) result).getFULL_ADDRESS();
            }
        };
    }
}
