/*
 * Loads the app's JSON content files into pojo objects. Each loader either appends a fixed file
 * name from AppConstants to a folder path or takes a complete file path, then calls load. load
 * opens the file, parses it with JsonParser.fromJsonStream into the requested class, and closes
 * the stream. A read failure is logged and becomes a null result, so callers must check for null
 * before using any loaded object.
 */
package council.belfast.app.fragments;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import council.belfast.app.config.AppConstants;
import council.belfast.app.mobileWorker.pojos.MWParams;
import council.belfast.app.mobileWorker.pojos.PRODUCT_CATEGORIES;
import council.belfast.app.mobileWorker.pojos.PRODUCT_PLUGIN;
import council.belfast.app.pojos.CLIENT;
import council.belfast.app.pojos.CLIENT_PARAMS;
import council.belfast.app.pojos.COUNCILS;
import council.belfast.app.pojos.Forms_Categories;
import council.belfast.app.pojos.LOCATIONS;
import council.belfast.app.pojos.LookupValues;
import council.belfast.app.pojos.Members;
import council.belfast.app.pojos.NEARBYDATA;
import council.belfast.app.pojos.ROOT_COMPONENT;
import council.belfast.app.pojos.TEXT_MESSAGES;
import council.belfast.app.pojos.USER_COUNTRIES;
import council.belfast.app.pojos.WARDS;
import council.belfast.app.tabs.Tabs;
import council.belfast.app.utils.JsonParser;
import council.belfast.app.utils.Logger;

/**
 * Reads the extracted content files (JSON) into their pojos. A folder argument is a language
 * folder ending with "/"; a missing file gives null, as before the first extraction.
 */
public class ClientParamsLoader {

    private Context context;
    private String basePath;

    public ClientParamsLoader(Context context) {
        this.context = context;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    /**
     * Because close runs in finally and its IOException is caught below, a failing close also
     * yields null even when parsing succeeded.
     */
    private Object load(String path, Class cls) {
        try {
            // FileNotFoundException is an IOException, so a missing file lands in the catch rather
            // than escaping.
            InputStream stream = new FileInputStream(path);
            // The inner try makes sure the stream is closed whether parsing returns or throws.
            try {
                return JsonParser.fromJsonStream(stream, cls);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            Logger.logError(ClientParamsLoader.class, "No content file " + path);
            return null;
        }
    }

    /**
     * file is the full path of the content file, not a folder.
     */
    public CLIENT loadClient(String file) {
        return (CLIENT) load(file, CLIENT.class);
    }

    /**
     * The same folder works for every folder-based loader, so one directory supplies client
     * params, messages, tabs, lookups, countries, wards, locations and nearby data.
     */
    public CLIENT_PARAMS loadClientParams(String folder) {
        // Plain concatenation: a folder passed without its trailing "/" gives a path that is not
        // found, so the result is null.
        return (CLIENT_PARAMS) load(folder + AppConstants.clientParamsFileName, CLIENT_PARAMS.class);
    }

    public TEXT_MESSAGES loadTextMessages(String folder) {
        return (TEXT_MESSAGES) load(folder + AppConstants.textMessagesFileName, TEXT_MESSAGES.class);
    }

    public Tabs loadTabs(String folder) {
        return (Tabs) load(folder + AppConstants.tabsFileName, Tabs.class);
    }

    public LookupValues loadLookup(String folder) {
        return (LookupValues) load(folder + AppConstants.lookupFileName, LookupValues.class);
    }

    public USER_COUNTRIES loadUserCountries(String folder) {
        return (USER_COUNTRIES) load(folder + AppConstants.userCountriesFileName, USER_COUNTRIES.class);
    }

    public ROOT_COMPONENT loadRoot(String file, String suffix) {
        return (ROOT_COMPONENT) load(file, ROOT_COMPONENT.class);
    }

    public Forms_Categories loadCategories(String file, String suffix) {
        return (Forms_Categories) load(file, Forms_Categories.class);
    }

    public COUNCILS loadCouncils(String file, String suffix) {
        return (COUNCILS) load(file, COUNCILS.class);
    }

    public MWParams loadMwParams(String file) {
        return (MWParams) load(file, MWParams.class);
    }

    public PRODUCT_CATEGORIES loadProductCategories(String file, String suffix) {
        return (PRODUCT_CATEGORIES) load(file, PRODUCT_CATEGORIES.class);
    }

    public PRODUCT_PLUGIN loadProductPlugin(String file, String suffix) {
        return (PRODUCT_PLUGIN) load(file, PRODUCT_PLUGIN.class);
    }

    public Members loadMembers(String file) {
        return (Members) load(file, Members.class);
    }

    public WARDS loadWards(String folder) {
        return (WARDS) load(folder + AppConstants.wardsFileName, WARDS.class);
    }

    public LOCATIONS loadLocations(String folder) {
        return (LOCATIONS) load(folder + AppConstants.locationsFileName, LOCATIONS.class);
    }

    public NEARBYDATA loadNearbyData(String folder) {
        return (NEARBYDATA) load(folder + AppConstants.nearbyFileName, NEARBYDATA.class);
    }

    /**
     * The starting parameters of a user-details form: a new, empty map that the form's values are
     * put into before they are sent (no content file holds preset values).
     */
    public HashMap<String, String> loadParams() {
        // Each call returns its own map, so values one form puts in never leak into another form's
        // parameters.
        return new HashMap<String, String>();
    }
}
