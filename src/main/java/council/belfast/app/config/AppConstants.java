package council.belfast.app.config;

/**
 * Fields are public static and not final, so any code can reassign them while the app runs.
 */
public class AppConstants {

    /**
     * Sequence number of web-service requests. encryptRequest increments it and writes it into
     * each request; it starts from 1112.
     */
    public static int requestSequence = 1112;
    /**
     * The names of the preference keys; renaming one loses any value stored under the old key.
     */
    public static String contactIdsPref = "pref_contact_ids";
    public static String reportsSyncIdPref = "my_reports_sync_id";
    public static String privateKeyPref = "pref_private_key";

    public static boolean syncRequested = false;

    /**
     * The hash key strings are used exactly as written; nothing here parses them.
     */
    public static String hashKeyF = "0g2d3cc02ev63nb1v612n86e05333903ad4f3e26";
    public static String hashKeyG = "02b3bg74921cep3s031282e05333903ad4ffgf63";
    public static String hashKeyH = "023mbdgnt7492ce07411s282e05333903ad4ff63";
    public static String hashKeyI = "023kb7492ce05ls1z282e0w53339zc03ad4fkf63";
    public static String hashKeyJ = "023b7492cke06142823ze0533390x3ad4ebff6m3";
    public static String hashKeyK = "023qb7492ce071282ve0942u533390a3aad4ff63";
    public static String hashKeyL = "023b7s492csoen0812482e053339039aed4ff6a3";
    public static String hashKeyM = "h023b74f92ce0912882e30533390a3ad4fbafh63";
    public static String hashKeyN = "023ob7492ce0a1u2820s84e05333903agd4ff6e3";
    public static String hashKeyO = "023chc02reorj6b151286e053339c0c39ad43e26";
    public static String hashKeyP = "0e2q4c479332c91228v4e053363903ycadg4c9e2";
    public static String hashKeyQ = "024c47h93m32d2z12864z5e05333v9e03ad4c9e2";
    public static String hashKeyR = "024cr4793j32d7128265o4e05333a903ad4cc9e2";
    public static String hashKeyS = "023b7i49v2cveqj0e31282e05v333903cad4ff63";
    public static String hashKeyT = "f0922fe12e047096c65fe605543339039ad4954b";
    public static String hashKeyU = "0f33c4b2575844420ee095635714018ba8c00d7e";
    public static String hashKeyV = "0f33c4b25759425440e4e3035314071a8c00cd7e";
    public static String hashKeyW = "1a0af4d783b182152a173e805383390f3ad45edd";

    /** The content folder in the files directory, also where ObjectStore keeps its copies. */
    public static String appDirectory = hashKeyP;
    public static String contentFolder = hashKeyP;
    public static String OBJECT_STORE_DIR = hashKeyP;
    /** The content files: CLIENT in the content folder, the others in its language folders. */
    public static String clientFileName = hashKeyI;
    public static String clientParamsFileName = hashKeyF;
    public static String textMessagesFileName = hashKeyG;
    public static String tabsFileName = hashKeyH;
    public static String lookupFileName = hashKeyJ;
    public static String userCountriesFileName = hashKeyK;
    public static String rootFileName = hashKeyL;
    public static String categoriesFileName = hashKeyM;
    public static String councilsFileName = hashKeyN;
    public static String mwParamsFileName = hashKeyO;
    public static String productCategoriesFileName = hashKeyQ;
    public static String productPluginFileName = hashKeyR;
    public static String membersFileName = hashKeyS;
    public static String wardsFileName = hashKeyT;
    public static String locationsFileName = hashKeyU;
    public static String nearbyFileName = hashKeyV;
    /** Folder of the report form's audio recordings in the files directory. */
    public static String AUDIO_FOLDER = "audio";
    /** The encrypted content package bundled in the assets. */
    public static String assetZipPath = hashKeyW;
}
