/*
 * Shows a list of Evidence items as swipeable pages, one image per page, loaded from each item's
 * file URL with Picasso. The list must be handed in through setEvidenceList before the pager first
 * asks for its count, which happens once onCreateView sets the adapter. The adapter reads the
 * fragment's evidenceList field directly. Each page inflates its own view, adds it to the
 * container and returns that same view as its key.
 */
package council.belfast.app.myreports;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import council.belfast.app.R;
import council.belfast.app.mobileWorker.pojos.Evidence;

import java.util.ArrayList;

public class EvidenceViewerFragment extends Fragment {
    private String firstParam;
    private String secondParam;

    private ArrayList<Evidence> evidenceList;
    private ViewPager viewPager;
    private EvidencePagerAdapter pagerAdapter;
    private EvidenceCallback callback;

    public interface EvidenceCallback {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_evidence_view_pager, container, false);
        // getActivity() supplies the context the adapter gets its inflater from, so this must run
        // while the fragment is attached.
        pagerAdapter = new EvidencePagerAdapter(getActivity());
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    public void setEvidenceList(ArrayList<Evidence> list) {
        this.evidenceList = list;
    }

    class EvidencePagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;

        public EvidencePagerAdapter(Context ctx) {
            context = ctx;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Reads the outer fragment's list on every call, so the list must be set by now; an
            // empty list shows no pages.
            return evidenceList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because the view is added to the container explicitly below.
            View view = inflater.inflate(R.layout.pager_layout, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            // Load the evidence image with a placeholder while loading and a fallback on error
            com.squareup.picasso.Picasso.with(getActivity()).load(evidenceList.get(position).getFile_url())
                    .placeholder(getResources().getDrawable(R.drawable.loading))
                    .error(getResources().getDrawable(R.drawable.ic_launcher))
                    .into(imageView);

            // The pager expects instantiateItem to attach the page itself; destroyItem removes the
            // same view when the page leaves the pager's range.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }


}
