/*
 * Caches objects on disk with Java serialization and reads them back, falling back to
 * ClientParamsLoader when no cached copy can be read. save writes <SimpleClassName><suffix>.ser
 * under AppConstants.appDirectory in the app files directory. load builds the same name from a
 * class name and suffix, so callers must pass the simple name and the same suffix to find a saved
 * object. When that file is missing or any step throws, load picks a ClientParamsLoader method by
 * substrings of the name and reads the data from the selected language's folder instead. No state
 * is kept between calls.
 */
package council.belfast.app.utils;

import android.content.Context;

import council.belfast.app.config.AppConstants;
import council.belfast.app.fragments.ClientParamsLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectStore {

    /**
     * Serializes the object to a .ser file in the app directory.
     *
     * @param objectToSave the object to save
     * @param ctx          the ctx
     * @param extraCode    optional suffix appended to the file name
     * @return true if successful
     */
    public static boolean save(Object objectToSave, Context ctx, String extraCode) {
        boolean success = false;
        try {
            // A null objectToSave throws NullPointerException here, which the IOException handler
            // does not catch, so it reaches the caller.
            Logger.logError(objectToSave.getClass(), "==extra code===" + extraCode);
            // The file name comes from the runtime class, not the declared type, e.g. an ArrayList
            // saved with extraCode "_en" becomes ArrayList_en.ser; a null extraCode adds nothing.
            String className = objectToSave.getClass().getSimpleName();
            if (extraCode != null) {
                className = className + extraCode;
            }
            Logger.logError(objectToSave.getClass(), "==className ==" + className);
            File path = AppUtils.getAppFilesDir(ctx);
            // The directory is not created here; if it is missing, FileOutputStream throws
            // FileNotFoundException, an IOException, and save returns false.
            File file = new File(path.getAbsolutePath() + "/" + AppConstants.appDirectory + "/", className + ".ser");
            FileOutputStream fOut = new FileOutputStream(file);
            ObjectOutputStream objOut = new ObjectOutputStream(fOut);
            // An object that does not implement Serializable raises NotSerializableException, also
            // an IOException, so it too yields false.
            objOut.writeObject(objectToSave);
            // Closing the object stream flushes its buffer and closes the file stream beneath it,
            // so the second close has nothing left to release.
            objOut.close();
            fOut.close();
            success = true;
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // true only when every step up to the closes completed.
        return success;
    }


    /**
     * Loads a serialized object from disk. When no serialized copy exists, or reading
     * fails, the data is loaded from the files of the selected language instead.
     *
     * @param className serialized object class name
     * @param ctx       the ctx
     * @param forCode   optional suffix appended to the file name
     * @return the (casted) serialized object
     */
    public static Object load(String className, Context ctx, String forCode) {
        try {
            // Appending the suffix first mirrors save, e.g. load("ArrayList", ctx, "_en") reads
            // ArrayList_en.ser; the suffixed name is also what the substring checks below inspect.
            if (forCode != null) {
                className += forCode;
            }
            String fileName = className + ".ser";
            File path = AppUtils.getAppFilesDir(ctx);
            File file = new File(path + "/" + AppConstants.appDirectory + "/", fileName);


            Logger.logError(ObjectStore.class, "Object to be Serialized is---->" + className);
            // A cached file always takes precedence over the language files; readObject failures
            // such as ClassNotFoundException or a corrupt stream land in the catch block below.
            if (file.exists()) {
                FileInputStream fIn = new FileInputStream(file);
                ObjectInputStream objIn = new ObjectInputStream(fIn);
                Object obj = objIn.readObject();
                objIn.close();
                fIn.close();
                return obj;
            } else {

                ClientParamsLoader clientParamsLoader = new ClientParamsLoader(ctx);
                String selectedLangCode = AppUtils.getLanguageCode(ctx);

                // Language folder path: the selected code is lower-cased, so "EN" gives
                // .../appDirectory/en/; several loaders below add a further "/" before the file
                // name.
                String fileBasePath = AppUtils.getAppFilesDir(ctx) + "/" + AppConstants.appDirectory + "/" + selectedLangCode.toLowerCase() + "/";

                // Checks are substring matches taken in order, and the first hit returns.
                // CLIENT_PARAMS must stay above CLIENT, because "CLIENT" is contained in
                // "CLIENT_PARAMS" and would otherwise catch it.
                if (className.contains("ROOT")) {
                    // The suffix is appended to the root file name and also passed to the loader,
                    // so each suffix reads its own root file.
                    return clientParamsLoader.loadRoot(fileBasePath+AppConstants.rootFileName + forCode, forCode);
                }

                if (className.contains("CLIENT_PARAMS")) {
                    return clientParamsLoader.loadClientParams(fileBasePath);
                }

                if (className.contains("Forms_Categories")) {
                    return clientParamsLoader.loadCategories(fileBasePath+"/" + AppConstants.categoriesFileName, null);
                }

                if (className.contains("COUNCILS")) {
                    return clientParamsLoader.loadCouncils(fileBasePath+AppConstants.councilsFileName + forCode, forCode);
                }
                if (className.contains("Tabs")) {
                    return clientParamsLoader.loadTabs(fileBasePath);
                }
                if (className.contains("CLIENT")) {
                    // The client file is read from the app directory itself, not from the language
                    // folder.
                    return clientParamsLoader.loadClient(AppUtils.getAppFilesDir(ctx) + "/" + AppConstants.appDirectory + "/" + AppConstants.clientFileName);
                }
                if (className.contains("Lookup")) {
                    return clientParamsLoader.loadLookup(fileBasePath);
                }
                if (className.contains("CLIENT_PARAMS")) {
                    return  clientParamsLoader.loadClientParams(fileBasePath);
                }


                if (className.contains("USER_COUNTRIES")) {
                    return clientParamsLoader.loadUserCountries(fileBasePath);
                }
                if (className.contains("TEXT_MESSAGES")) {
                    return clientParamsLoader.loadTextMessages(fileBasePath);
                }

                if (className.contains("MWParams")) {
                    return clientParamsLoader.loadMwParams(fileBasePath + AppConstants.mwParamsFileName);
                }

                if (className.contains("PRODUCT_CATEGORIES")) {
                    return clientParamsLoader.loadProductCategories(fileBasePath + "/" + AppConstants.productCategoriesFileName, null);
                }

                if (className.contains("PRODUCT_PLUGIN")) {
                    return clientParamsLoader.loadProductPlugin(fileBasePath + "/" + AppConstants.productPluginFileName, null);
                }

                if (className.contains("Members")) {
                    return clientParamsLoader.loadMembers(fileBasePath + "/" + AppConstants.membersFileName);
                }

                if (className.contains("WARDS")) {
                    return clientParamsLoader.loadWards(fileBasePath);
                }


                if (className.contains("LOCATIONS")) {
                    return clientParamsLoader.loadLocations(fileBasePath);
                }


                if (className.contains("NEARBYDATA")) {
                    return clientParamsLoader.loadNearbyData(fileBasePath);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

            ClientParamsLoader clientParamsLoader = new ClientParamsLoader(ctx);
            String selectedLangCode = AppUtils.getLanguageCode(ctx);

            // Recomputed here because the try block's locals are out of scope; className keeps any
            // suffix already appended.
            String fileBasePath = AppUtils.getAppFilesDir(ctx) + "/" + AppConstants.appDirectory + "/" + selectedLangCode.toLowerCase() + "/";

            if (className.contains("ROOT")) {
                return clientParamsLoader.loadRoot(fileBasePath+AppConstants.rootFileName + forCode, forCode);
            }

            if (className.contains("CLIENT_PARAMS")) {
                return clientParamsLoader.loadClientParams(fileBasePath);
            }

            if (className.contains("Forms_Categories")) {
                return clientParamsLoader.loadCategories(fileBasePath+"/" + AppConstants.categoriesFileName, null);
            }

            if (className.contains("COUNCILS")) {
                return clientParamsLoader.loadCouncils(fileBasePath+AppConstants.councilsFileName + forCode, forCode);
            }
            if (className.contains("Tabs")) {
                return clientParamsLoader.loadTabs(fileBasePath);
            }
            if (className.contains("CLIENT")) {
                return clientParamsLoader.loadClient(AppUtils.getAppFilesDir(ctx) + "/" + AppConstants.appDirectory + "/" + AppConstants.clientFileName);
            }
            if (className.contains("Lookup")) {
                return clientParamsLoader.loadLookup(fileBasePath);
            }
            if (className.contains("CLIENT_PARAMS")) {
                return  clientParamsLoader.loadClientParams(fileBasePath);
            }


            if (className.contains("USER_COUNTRIES")) {
                return clientParamsLoader.loadUserCountries(fileBasePath);
            }
            if (className.contains("TEXT_MESSAGES")) {
                return clientParamsLoader.loadTextMessages(fileBasePath);
            }

            if (className.contains("MWParams")) {
                return clientParamsLoader.loadMwParams(fileBasePath + AppConstants.mwParamsFileName);
            }

            if (className.contains("PRODUCT_CATEGORIES")) {
                return clientParamsLoader.loadProductCategories(fileBasePath + "/" + AppConstants.productCategoriesFileName, null);
            }

            if (className.contains("PRODUCT_PLUGIN")) {
                return clientParamsLoader.loadProductPlugin(fileBasePath + "/" + AppConstants.productPluginFileName, null);
            }

        }
        // Reached when no check matches in either pass, so callers must handle null.
        return null;
    }


}
