/*
 * Keeps the signed-in user's session and a few store settings in one private SharedPreferences
 * file, through static methods that take a Context. Saving at login writes the name, token, email,
 * phone, id and a logged-in flag in one edit. The getters read single keys back and return an
 * empty string, 0 or a fixed default when a key was never written. Every write uses apply, so a
 * read right after sees the new in-memory value. clearUserData wipes every key in the file.
 */
package com.calvalin.rosaryshouse.user_data;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvalin.rosaryshouse.models.auth.LoginResponse;
import com.calvalin.rosaryshouse.models.favourites.FavouriteRequestModel;

public class UserData {

    private static final String PREF_NAME = "sharedName";
    private static final String IS_LOGGED = "isLogged";
    private static final String USER_TOKEN = "userToken";
    private static final String PASSWORD = "password";
    private static final String USER_ID = "userId";
    private static final String USER_NAME = "userName";
    private static final String USER_PHONE = "userPhone";
    private static final String USER_EMAIL = "userEmail";
    /**
     * Default returned by the string getters when a key is absent.
     */
    private static final String NULL_STRING = "";
    private static final String FEE_TYPE = "feeType";
    private static final String FEE = "fee";
    private static String MAX_CHARGE="max_charge";
    private static String MIN_PURCHASE="minPurchase";

    // Store bool for user logged in or not
    public static boolean isLoggedIn(Context con) {
        SharedPreferences pref = con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // False until saveUserData has run, and false again after clearUserData.
        return pref.getBoolean(IS_LOGGED, false);
    }

    //Save user data
    public static void saveUserData(Context con, LoginResponse loginResponse) {
        // All six values go through one editor, so they become visible together. The password key
        // is not touched here; saveUserPassword stores it separately.
        SharedPreferences pref = con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(USER_NAME, loginResponse.getClientName());
        editor.putString(USER_TOKEN, loginResponse.getToken());
        editor.putString(USER_EMAIL, loginResponse.getEmail());
        editor.putString(USER_PHONE, loginResponse.getPhone());
        editor.putBoolean(IS_LOGGED, true);
        editor.putInt(USER_ID, loginResponse.getClientId());
        editor.apply();
    }

    public static String getUserToken(Context con) {
        return con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(USER_TOKEN, NULL_STRING);
    }


    public static String getUserPassword(Context con) {
        return con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(PASSWORD, NULL_STRING);
    }

    public static int getUserId(Context con) {
        // Returns 0 when no user has been saved.
        return con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(USER_ID, 0);
    }

    public static String getUserName(Context con) {
        return con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(USER_NAME, NULL_STRING);
    }

    public static String getUserPhone(Context con) {
        return con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(USER_PHONE, NULL_STRING);
    }

    public static String getUserEmail(Context con) {
        return con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(USER_EMAIL, NULL_STRING);
    }

    public static void saveFee(Context con ,String fee,String feeType) {
        SharedPreferences pref = con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(FEE, fee);
        editor.putString(FEE_TYPE, feeType);
        editor.apply();
    }

    public static String getFee(Context con){
        return con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(FEE, NULL_STRING);
    }


    public static String getFeeType(Context con){
        // Falls back to "1", not an empty string, when no fee type has been saved.
        return con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(FEE_TYPE, "1");
    }


    public static void saveMaxCharge(Context con , float maxCharge){
        // Stored as a float, and getMaxCharge widens it to double, so the value keeps only float
        // precision. For example, 0.1f reads back as about 0.10000000149.
        con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putFloat(MAX_CHARGE,maxCharge).apply();
    }
    public static double getMaxCharge(Context con){
        return con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getFloat(MAX_CHARGE,0);
    }

    public static void saveMinPurchase(Context con , String minPurchase){
        con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(MIN_PURCHASE,minPurchase).apply();
    }
    public static String getMinPurchase(Context con){
        return con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(MIN_PURCHASE,NULL_STRING);
    }

    public static void updateUserData(Context con, UpdateUserModel user) {
        SharedPreferences pref = con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Only name, email and phone are overwritten; the token, id and logged-in flag stay as
        // saved at login.
        editor.putString(USER_NAME, user.getName());
        editor.putString(USER_EMAIL, user.getEmail());
        editor.putString(USER_PHONE, user.getPhone());
        editor.apply();
    }

    public static FavouriteRequestModel userAuth(Context con) {
        // Copies the saved token and client id into a new FavouriteRequestModel, giving "" and 0
        // when nothing was saved.
        FavouriteRequestModel model = new FavouriteRequestModel();
        model.setUserToken(con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(USER_TOKEN, ""));
        model.setClientId(con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(USER_ID, 0));
        return model;
    }

    public static void saveUserEmail(Context con, String email) {
        SharedPreferences pref = con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(USER_EMAIL, email).apply();
    }

    public static void saveUserPassword(Context con, String password) {
        SharedPreferences pref = con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PASSWORD, password).apply();
    }

    public static void clearUserData(Context con) {
        SharedPreferences pref = con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Removes every key in the file, not only the user's. Fee, fee type, max charge and
        // minimum purchase also return to their defaults.
        pref.edit().clear().apply();
    }

}
