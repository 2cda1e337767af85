/*
 * Shows a swipeable series of images passed in the IMAGE_ARRAY extra, under a header that shows
 * the record key and type in the tab's colours. onCreate sizes the header to a tenth of the screen
 * height, reads the extras and attaches an inner PagerAdapter to the ViewPager. The adapter builds
 * each page when the pager asks for it. Entries that are valid URLs are loaded with Picasso; other
 * entries are treated as local file paths and decoded at reduced size. The page counter text
 * starts at 1 of the total and is also written by the adapter's getPageTitle.
 */
package council.belfast.app.mobileWorker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import council.belfast.app.R;
import council.belfast.app.tabs.Tab;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.util.ArrayList;

public class ImageSlideViewActivity extends FragmentActivity
{
	private ViewPager pager;
	private ImagePagerAdapter adapter;
	ArrayList<String> imagePaths =new ArrayList<String>();
	private TextView titleView;
	private Tab tab;
	private String type;
	private String typePk;
    /**
     * Shared by onCreate, which sets the first value, and by the adapter, which rewrites it.
     */
    TextView pageNumberView;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_layout);
		titleView = (TextView) findViewById(R.id.txt_title);
		pageNumberView=(TextView) findViewById(R.id.page_number_view);
		RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		double percent = 0.10;
		// Ten percent of the screen height in pixels, truncated; for example, a height of 1920
		// gives a header 192 pixels high.
		int height = (int) (screenHeight * percent);
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)));
		Intent intent = getIntent();
        // Callers put these as text or as numbers.
        type= String.valueOf(intent.getExtras().get("TYPE"));
        typePk= String.valueOf(intent.getExtras().get("TYPE_PK"));
        imagePaths = (ArrayList<String>) intent.getSerializableExtra("IMAGE_ARRAY");
		tab= (Tab) intent.getSerializableExtra("TAB");
        String typePkText = typePk != null && !typePk.isEmpty() ? typePk : "";
        String typeText = type != null && !type.isEmpty() ? type : "";
        // Joins key and type with a space; for example, key 17 and type "Case" give "17 Case".
        titleView.setText(typePkText + " " + typeText);
        // Each colour is applied only when the tab supplies one; Color.parseColor throws on text
        // it cannot parse.
        if (tab.getTAB_BG_COLOR() != null)
            headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        if (tab.getHEADER_FONT_IMAGE_COLOR() != null)
            titleView.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
        adapter=new ImagePagerAdapter(this);
        pager=(ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // The counter is set once here for the first page; with three images it reads "1/3".
        pageNumberView.setText("1" + "/" + imagePaths.size());
        pager.setOnPageChangeListener(new ImageSlidePageChangeListener(this));
     }

    class ImagePagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;
        public ImagePagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The page count follows the list from the intent, so each path gives exactly one
            // page.
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own root view, which instantiateItem returns, so the match
            // is by identity.
            return  view == ((LinearLayout)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The page is inflated without attaching and is added to the container once its image
            // is set up.
            View page=inflater.inflate(R.layout.pager_layout,container,false);
             ImageView imageView=(ImageView)page.findViewById(R.id.imageView);
                    // The check is on the text of the entry, and anything not accepted as a URL
                    // falls through to the file branch.
                    if (URLUtil.isValidUrl(imagePaths.get(position))) {
                        // Picasso shows the loading drawable until the download finishes and the
                        // launcher icon if the load fails.
                        Picasso.with(ImageSlideViewActivity.this).load(imagePaths.get(position)).placeholder(getResources().getDrawable(R.drawable.loading)).error(getResources().getDrawable(R.drawable.ic_launcher)).into(imageView);
                    }else{
                        File imgFile = new File(imagePaths.get(position));
                        // A path with no file behind it leaves the page with an empty image view.
                        if (imgFile.exists()) {
                            // Decodes the file downsampled by powers of two to roughly the screen size.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first decode only reads the image size into options and returns
                            // no bitmap.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                            int reqWidth = getResources().getDisplayMetrics().widthPixels;
                            int reqHeight = getResources().getDisplayMetrics().heightPixels;
                            int sampleSize = 1;
                            // Doubles the sample size while the next halving still covers the
                            // screen in both dimensions. For example, a 4320x7680 image on a
                            // 1080x1920 screen: 2160x3840 fits, giving 2. Then 1080x1920 fits,
                            // giving 4. Then 540x960 does not fit, so the image decodes at
                            // 1080x1920.
                            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                                sampleSize *= 2;
                            }
                            options.inSampleSize = sampleSize;
                            options.inJustDecodeBounds = false;
                            // The second decode produces the pixels at the chosen reduction.
                            Bitmap imageBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                            imageView.setImageBitmap(imageBitmap);
                        }
                    }
            // The page is added here because the pager only keeps the returned object and expects
            // the view to be in the container already.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem added for this position.
			container.removeView((LinearLayout) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
           // Writes the given position and the total into the shared counter each time the pager
           // asks for a title.
           pageNumberView.setText(position+"/"+imagePaths.size());
            return super.getPageTitle(position);
        }

    }
}
