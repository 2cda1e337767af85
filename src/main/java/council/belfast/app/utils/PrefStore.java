/*
 * Static accessors for user details and key values kept in an EncryptedPreferences store. Every
 * method opens a new EncryptedPreferences with the same store name and key arguments, then reads
 * or writes one string entry, so a getter sees what its matching setter wrote under the same entry
 * key. Integer values are kept as decimal text and parsed on read. getUserName is derived from two
 * stored entries rather than stored itself. No instance state is held; each call constructs its
 * own preferences object.
 */
package council.belfast.app.utils;

import android.content.Context;

import council.belfast.app.config.AppConstants;

public class PrefStore {

    public static void setStoredValue(Context context, String value) {
        // All accessors pass these exact four arguments; a getter finds a setter's value only when
        // both open the store this way and use the same entry key.
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY", true);
        // The entry key comes from AppConstants.privateKeyPref, unlike the other methods, which
        // use string literals.
        prefs.put(AppConstants.privateKeyPref, value);
    }

    public static String getStoredValue(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY", true);
        // Reads back what setStoredValue wrote under the same constant key.
        return prefs.get(AppConstants.privateKeyPref);
    }


    /**
     * Note the argument order: this setter and setWebserviceIv take the value first and the
     * context second, while every other setter takes the context first.
     */
    public static void setPublicKey(String value, Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY", true);
        prefs.put("pref_public_key", value);
    }

    public static String getPublicKey(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY", true);
        return prefs.get("pref_public_key");
    }


    public static void setWebserviceIv(String value, Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY", true);
        // The webservice IV entry "pref_webservice_iv" is separate from "pref_iv_value" written by
        // setIvValue; the two are independent entries.
        prefs.put("pref_webservice_iv", value);
    }

    public static String getWebserviceIv(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY", true);
        return prefs.get("pref_webservice_iv");
    }


    public static void setSkValue(Context context, String value) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("pref_sk_value", value);
    }

    public static String getSkValue(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        // Reads "pref_sk_value"; its IV counterpart lives under the separate entry
        // "pref_iv_value".
        return prefs.get("pref_sk_value");
    }


    public static void setIvValue(Context context, String value) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("pref_iv_value", value);
    }

    public static String getIvValue(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        return prefs.get("pref_iv_value");
    }

    public static String getPassword(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        // The password is read from the store under the literal key "password" and returned as
        // text.
        return prefs.get("password");
    }

    public static void setPassword(Context context, String password) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("password", password);
    }


    /**
     * Email uses a "pref_" key, while the name, phone and id entries below use keys without that
     * prefix, so keys must be copied exactly when adding readers.
     */
    public static String getUserEmail(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        return prefs.get("pref_user_email");
    }

    public static void setUserEmail(Context context, String email) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("pref_user_email", email);
    }


    /**
     * First and last name are stored as separate entries that getUserName joins.
     */
    public static String getUserFirstName(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        return prefs.get("user_first_name");
    }

    public static void setUserFirstName(Context context, String userFirstName) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("user_first_name", userFirstName);
    }

    public static String getUserLastName(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        return prefs.get("user_last_name");
    }

    public static void setUserLastName(Context context, String userLastName) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("user_last_name", userLastName);
    }

    /**
     * The mobile number is kept as text rather than a number, so its exact characters are stored
     * as given.
     */
    public static String getUserMobileNo(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        return prefs.get("user_mobile_no");
    }

    public static void setUserMobileNo(Context context, String userMobileNo) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("user_mobile_no", userMobileNo);
    }

    public static int getUserId(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        // An empty stored string yields 0; otherwise the text is parsed, e.g. "42" gives 42, and
        // non-numeric text throws NumberFormatException.
        String userId = prefs.get("user_id");
        return userId.isEmpty() ? 0 : Integer.parseInt(userId);
    }

    public static void setUserId(Context context, int userId) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        // Appending "" turns the int into its decimal text, e.g. 42 becomes "42", which getUserId
        // parses back.
        prefs.put("user_id", userId + "");
    }

    public static int getGuestUserId(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        // Same rule as getUserId, applied to the separate "guest_user_id" entry, so guest and
        // signed-in ids are kept apart.
        String guestUserId = prefs.get("guest_user_id");
        return guestUserId.isEmpty() ? 0 : Integer.parseInt(guestUserId);
    }

    public static void setGuestUserId(Context context, int userId) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        // Written as decimal text for getGuestUserId to parse.
        prefs.put("guest_user_id", userId + "");
    }

    /**
     * The address, city and postcode entries share the "pref_user_" prefix; each is a separate
     * string with no checks on its content.
     */
    public static String getUserAddr1(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        return prefs.get("pref_user_addr1");
    }

    public static void setUserAddr1(Context context, String addr1) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("pref_user_addr1", addr1);
    }

    public static String getUserAddr2(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        return prefs.get("pref_user_addr2");
    }

    public static void setUserAddr2(Context context, String addr2) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("pref_user_addr2", addr2);
    }


    public static String getUserCity(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        return prefs.get("pref_user_city");
    }

    public static void setUserCity(Context context, String city) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("pref_user_city", city);
    }

    public static String getUserPostcode(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        return prefs.get("pref_user_postcode");
    }

    public static void setUserPostcode(Context context, String postcode) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("pref_user_postcode", postcode);
    }


    /**
     * user_details holds one string as given; any structure inside it is up to the caller.
     */
    public static String getUserDetails(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        return prefs.get("user_details");
    }

    public static void setUserDetails(Context context, String userDetails) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("user_details", userDetails);
    }


    /**
     * The photo is stored as a string; the form it takes is up to the caller.
     */
    public static void setUserPhoto(Context context, String userPhoto) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("user_photo", userPhoto);
    }

    public static String getUserPhoto(Context context) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        return prefs.get("user_photo");
    }

    /** The user's full name, as the records they change are signed. */
    public static String getUserName(Context context) {
        // Built on each call from two separate reads with one space between, e.g. "Ann" and "Lee"
        // give "Ann Lee"; a null part would appear as the text "null" through string
        // concatenation.
        return getUserFirstName(context) + " " + getUserLastName(context);
    }

    /**
     * Trust is kept as decimal text, like the id setters, e.g. 3 is stored as "3".
     */
    public static void setTrust(Context context, int trust) {
        EncryptedPreferences prefs = new EncryptedPreferences(context, "mcs-preferences", "PREFS_SECRET_KEY",true);
        prefs.put("pref_trust", trust + "");
    }

}
