/*
 * Shows one image full size in a zoomable view; the image is given as a URL or a local file path.
 * The one-argument constructor stores the path in the argument bundle and onCreate reads it back,
 * so the path survives recreation of the fragment. onCreateView picks the source. A string URLUtil
 * accepts as a URL is fetched off the main thread by ImageDownloadTask, which shows a progress
 * dialog on the activity saved in onAttach and sets the decoded bitmap when done. Any other
 * non-null string is decoded straight from disk.
 */
package council.belfast.app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import council.belfast.app.R;
import council.belfast.app.ZoomableImageView;
import council.belfast.app.utils.Logger;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageViewerFragment extends Fragment {

  ZoomableImageView imageView;

  private FragmentActivity activity;

  String imageUrl;

  public ImageViewerFragment() {
  }

  /**
   * Keeps the path in both the field and the arguments. A fragment made with the no-argument
   * constructor needs a bundle holding the "imageUrl" key before onCreate runs.
   */
  public ImageViewerFragment(String imageURL) {
    this.imageUrl = imageURL;
    Bundle args = new Bundle();
    args.putString("imageUrl", imageURL);
    setArguments(args);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    imageUrl = getArguments().getString("imageUrl");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.layout_full_size_image, container, false);
    imageView = (ZoomableImageView) rootView.findViewById(R.id.reportFullImage);
    Logger.logInfo(getClass(), "mImageURL" + imageUrl);
    
    try {
      // For example, an http address goes to the download task, while a plain path such as
      // /sdcard/a.jpg is not a URL and is read from the file system. A null path shows nothing.
      if(imageUrl != null && URLUtil.isValidUrl(imageUrl)) {
        new ImageDownloadTask().execute(new Void[0]);
      } else if(imageUrl != null) {
    	Logger.logError(getClass(), "Local File:" + imageUrl);
        File file = new File(imageUrl);
        // A missing file, or any exception in this block, leaves the view empty and shows no
        // error.
        if (file.exists()) {
          Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
          imageView.setImageBitmap(imageBitmap);
        }
      }
    } catch(Exception pex) {
    }
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
    }

  @Override
  public void onAttach(Activity host)
  {
    super.onAttach(host);
    activity = (FragmentActivity)host;
  }

  /**
   * Runs on the task's worker thread. It fetches imageUrl with a GET request, buffers the whole
   * body in memory and decodes it. It returns null if the URL is null or any step fails.
   */
  private Bitmap loadBitmap() {
    Bitmap imageBitmap = null;
    try {
      Logger.logInfo(getClass(), "ImageURL" + imageUrl);
      
      if(imageUrl != null) {
        URL obj = new URL(imageUrl);
        HttpGet httpRequest = new HttpGet(obj.toURI());
        HttpClient client = new DefaultHttpClient();
        HttpResponse response = client.execute(httpRequest);
        HttpEntity entity = response.getEntity();
        BufferedHttpEntity b_entity = new BufferedHttpEntity(entity);
        InputStream input = b_entity.getContent();
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // BitmapFactory treats a sample size below 1 as 1, so the image is decoded at full
        // resolution.
        bmOptions.inSampleSize = 0;
        imageBitmap = BitmapFactory.decodeStream(input, null, bmOptions);
    }
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    return imageBitmap;
  }
  /**
   * onPreExecute and onPostExecute run on the main thread around doInBackground, which reaches
   * loadBitmap through downloadImage.
   */
  class ImageDownloadTask extends AsyncTask<Void, String, Bitmap> {

    ProgressDialog dialog;

    @Override
    protected void onPreExecute()
    {
      dialog = ProgressDialog.show(activity, "", "Downloading image");
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
      return downloadImage(params);
    }

    protected Bitmap downloadImage(Void[] params) {
      return loadBitmap();
    }

    /**
     * A null bitmap leaves the current image in place, but the progress dialog is still closed and
     * cleared.
     */
    protected void showBitmap(final Bitmap imageXBitmap) {
      if (imageXBitmap != null) {
        imageView.setImageBitmap(imageXBitmap);
      }
      if ((dialog != null) && (dialog.isShowing()))
      {
        dialog.dismiss();
        dialog = null;
      }
    }

    @Override
    protected void onPostExecute(Bitmap result){
      showBitmap(result);
    }
  }
}
