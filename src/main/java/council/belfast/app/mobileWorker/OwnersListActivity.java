/*
 * Shows a list of owners whose data arrives as a JSON string in the OWNERS_DATA extra, with no
 * network call. onCreate builds the screen in code, a grey header over a ListView inside the
 * layout's content frame. It then parses the extra and hands the Owners array to OwnersAdapter.
 * Each row reuses the notes row layout, shows only the owner's name and photo, and hides the other
 * fields. Photos load through Picasso with OwnersRoundedTransformation, and data without an Owners
 * key closes the screen.
 */
package council.belfast.app.mobileWorker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import council.belfast.app.MCSApplication;
import council.belfast.app.R;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.utils.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwnersListActivity extends android.support.v4.app.FragmentActivity {
        private FrameLayout contentView;
        private TEXT_MESSAGES messages;
        private int type, typePk;
        private String ownersData;
        /**
         * Set only when the parsed data has an Owners key, which is also the only case in which
         * the adapter is attached, so getCount never finds it unset.
         */
        private JSONArray owners;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_task_create);
                contentView = (FrameLayout) findViewById(R.id.content_view);
                messages = MCSApplication.textMessages;

                // The list and header are created in code and stacked vertically, header first, in
                // a LinearLayout that is added to the content frame.
                ListView listView = new ListView(this);

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                // Inflated with a null parent, so the root element's layout parameters from the
                // layout file are not applied to the header.
                TextView headerView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
                headerView.setGravity(Gravity.LEFT);
                headerView.setText("Owners");
                headerView.setBackgroundColor(Color.LTGRAY);

            linearLayout.addView(headerView);
                linearLayout.addView(listView);

                contentView.addView(linearLayout);

                Intent intent = getIntent();
                // Missing TYPE or TYPE_PK extras read as 0.
                type = intent.getIntExtra("TYPE", 0);
                typePk = intent.getIntExtra("TYPE_PK", 0);
                ownersData = intent.getStringExtra("OWNERS_DATA");


                try {
                        // A malformed OWNERS_DATA string throws JSONException, which is only
                        // printed. The screen then stays open with an empty list, because no
                        // adapter is set.
                        JSONObject mainObj = new JSONObject(ownersData);
                        if (mainObj.has("Owners")) {
                                owners = mainObj.getJSONArray("Owners");
                                listView.setAdapter((new OwnersListActivity.OwnersAdapter()));
                        } else {
                                // Without an Owners key there is nothing to list, so the activity
                                // closes.
                                finish();
                        }

                } catch (JSONException e) {
                        e.printStackTrace();
                }

        }



        /**
         * Holds the same fields as the notes row holder, since these rows inflate the same
         * custom_list_view layout.
         */
        class OwnersViewHolder {
                ImageView imageView;
                TextView title;
                TextView description;
                TextView date;
                TextView visibility;
                View divider;
                LinearLayout parent;
        }

        class OwnersAdapter extends BaseAdapter {

                LayoutInflater inflater = LayoutInflater.from(OwnersListActivity.this);
                /**
                 * Reassigned on each getView call, so it only ever refers to the row being bound.
                 */
                OwnersViewHolder holder;

                @Override
                public int getCount() {
                        return owners.length();
                }

                @Override
                public Object getItem(int position) {
                        return null;
                }

                @Override
                public long getItemId(int id) {
                        return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                        // New rows cache their child views in the tag; recycled rows read them
                        // back from it.
                        if (convertView == null) {
                                convertView = inflater.inflate(R.layout.custom_list_view, parent, false);
                                holder = new OwnersViewHolder();
                                holder.title = (TextView) convertView.findViewById(R.id.note_title);
                                holder.description = (TextView) convertView.findViewById(R.id.note_desc);
                                holder.date = (TextView) convertView.findViewById(R.id.note_date);
                                holder.visibility = (TextView) convertView.findViewById(R.id.note_visibility);
                                holder.imageView = (ImageView) convertView.findViewById(R.id.note_image);
                                holder.divider = convertView.findViewById(R.id.note_divider);
                                holder.parent = (LinearLayout) convertView.findViewById(R.id.parent);
                                convertView.setTag(holder);
                        } else {
                                holder = (OwnersViewHolder) convertView.getTag();
                        }
                        ViewUtils.applyStyle(holder.parent);
                        try {
                                // The divider, description, date and visibility views are hidden
                                // on every bind, so recycled rows also show only a name and photo.
                                holder.divider.setVisibility(View.GONE);
                                if (owners.getJSONObject(position).has("name")) {
                                        holder.title.setText(owners.getJSONObject(position).getString("name"));
                                }
                                holder.description.setVisibility(View.GONE);
                                holder.date.setVisibility(View.GONE);
                                holder.visibility.setVisibility(View.GONE);

                                // Needs both a photo key and a value that URLUtil accepts as a
                                // valid URL. Otherwise any pending load for this recycled
                                // ImageView is cancelled and the image cleared, so the row does
                                // not keep an earlier owner's photo.
                                if (owners.getJSONObject(position).has("photo") && android.webkit.URLUtil.isValidUrl(owners.getJSONObject(position).getString("photo"))) {
                                        com.squareup.picasso.Picasso.with(OwnersListActivity.this).load(owners.getJSONObject(position).getString("photo"))
                                                .transform(new OwnersListActivity.OwnersRoundedTransformation(MCSApplication.pageHeaderHeight, 4))
                                                .placeholder(getResources().getDrawable(R.drawable.ic_launcher))
                                                .error(getResources().getDrawable(R.drawable.ic_launcher))
                                                .into(holder.imageView);

                                } else {
                                        com.squareup.picasso.Picasso.with(OwnersListActivity.this).cancelRequest(holder.imageView);
                                        holder.imageView.setImageDrawable(null);
                                }
                        } catch (JSONException e) {
                                e.printStackTrace();
                        }


                        return convertView;
                }
        }

        /**
         * Draws the source through a clamped BitmapShader into a rounded rectangle inset by margin
         * on every side, on a new bitmap of the same size. With margin 4, a 60 x 60 photo fills
         * the square from (4, 4) to (56, 56), with corner radius MCSApplication.pageHeaderHeight.
         * The cache key is the constant "rounded", whatever the radius and margin.
         */
        public class OwnersRoundedTransformation implements com.squareup.picasso.Transformation {
                private final int radius;
                private final int margin;


                public OwnersRoundedTransformation(final int radius, final int margin) {
                        this.radius = radius;
                        this.margin = margin;
                }

                @Override
                public Bitmap transform(final Bitmap source) {
                        final Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

                        Bitmap output = Bitmap.createBitmap(source.getWidth(), source
                                .getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(output);
                        canvas.drawRoundRect(new RectF(margin, margin, source
                                .getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

                        // The output is a new bitmap, so the source is recycled, as Picasso
                        // expects of a transformation that returns a different bitmap.
                        if (source != output) {
                                source.recycle();
                        }

                        return output;
                }

                @Override
                public String key() {
                        return "rounded";
                }
        }
}
