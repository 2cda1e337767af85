/*
 * Serves a single JPEG file, newImage.jpg in the app's files directory, so it can be opened by
 * file descriptor through a content URI. onCreate makes sure the file exists and announces a
 * change on the provider URI. openFile then opens that same file for reading and writing, whatever
 * URI is asked for. getType names the JPEG type only for URIs ending in .jpg or .jpeg, and insert,
 * update, delete and query do nothing.
 */
package council.belfast.app.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Set;

public class MCSContentProvider extends ContentProvider {

    public static final  Uri         contentUri = Uri
                                                        .parse("content://com.mycoucil.v5.app/");
    private static final HashMap<String, String> mimeTypes  = new HashMap<String, String>();
    static {
        mimeTypes.put(".jpg", "image/jpeg");
        mimeTypes.put(".jpeg", "image/jpeg");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        String uriString = uri.toString();
        String type = null;
        // Stops at the first matching extension; a URI ending in .jpeg never also ends in .jpg, so
        // map order does not change the result, and any other ending gives null.
        Set<String> mimes = mimeTypes.keySet();
        for (String extension : mimes) {
            if (uriString.endsWith(extension)) {
                type = mimeTypes.get(extension);
                break;
            }
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        boolean success = false;
        try {
            File file = new File(AppUtils.getAppFilesDir(getContext()), "newImage.jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            getContext().getContentResolver().notifyChange(contentUri, null);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = new File(AppUtils.getAppFilesDir(getContext()), "newImage.jpg");
        // If onCreate could not create the file, the URI path is reported as not found; the file
        // is not created here.
        if (f.exists()) {
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_WRITE);
        }
        throw new FileNotFoundException(uri.getPath());
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

}
