/*
 * Reads and writes app-wide settings kept in one private SharedPreferences file named
 * SYS_SHAREDPREF, through static methods that each take a Context. Every method fetches the file
 * again from that Context, then reads one key with a fixed default or writes one key with commit,
 * which saves synchronously on the calling thread. clearPreferences empties the file, after which
 * every getter returns its default.
 */
package com.zentaria.iportal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * the sysdefault prefs
 */
public class SysPreferences {
    
    /**
     * Reassigned at the start of every method before use, so no method depends on what an earlier
     * call left in it.
     */
    private static SharedPreferences prefs;

    /**
     * set first login flag.
     */
    public static void setFirstLogin(Context act, Boolean isFirst) {
    	prefs = getPreferences(act);
    	// A null Boolean throws NullPointerException when it is unboxed for putBoolean; no method
    	// in this class reads IS_FIRST_LOGIN.
    	prefs.edit().putBoolean("IS_FIRST_LOGIN", isFirst).commit(); 
    }    
    
    /**
     * set user id.
     */
    public static void setUserId(Context act, String userId) {
        prefs = getPreferences(act);
        prefs.edit().putString("USER_ID", userId).commit();
    }
    
    /**
     * get user id.
     */
    public static String getUserId(Context act) {
       prefs = getPreferences(act);
       // Returns an empty string when no id has been saved, and LoginHandler's TextUtils.isEmpty
       // check then skips its logout.
       return prefs.getString("USER_ID", "");
    }
    
    /**
     * set user network state.
     */
    public static void setNetworkState(Context act, boolean networkState) {
    	prefs = getPreferences(act);
    	prefs.edit().putBoolean("NETWORK_STATE", networkState).commit();
    }
    
    /**
     * get user network state, default is true.
     */
    public static boolean getNetworkState(Context act) {
    	prefs = getPreferences(act);
    	// Defaults to true, so a device where the state was never written is treated as having
    	// network.
    	return prefs.getBoolean("NETWORK_STATE", true);
    }
    
    /**
     * set user as authorized
     */
    public static void setSecurityAuthorized(Context act, Boolean isAuthorized) {
    	prefs = getPreferences(act);
        prefs.edit().putBoolean("IS_SECURITY_AUTHORIZED", isAuthorized).commit();
    }
    
    /**
     * get user authorized status
     */
    public static Boolean isSecurityAuthorized(Context act) {
    	prefs = getPreferences(act);
        // Defaults to false until setSecurityAuthorized stores true; the primitive result is boxed
        // into the Boolean return type.
        return prefs.getBoolean("IS_SECURITY_AUTHORIZED", false);
    }
    
    /**
     * set ResidentMenu userinfo cache
     */
    public static void setResidentMenuUserInfoCache(Context act, String userInfo) {
    	prefs = getPreferences(act);
        prefs.edit().putString("RESIDEMENUUSERINFO_CACHE", userInfo).commit();
    }
    
    /**
     * get ResidentMenu userinfo cache
     */
    public static String getResidentMenuUserInfoCache(Context act) {
    	prefs = getPreferences(act);
        return prefs.getString("RESIDEMENUUSERINFO_CACHE", "");
    }
    
    /**
     * 设置app需要更新信息
     */
    public static void setAppNeedUpdate(Context act, boolean appNeedUpdate) {
        prefs = getPreferences(act);
        prefs.edit().putBoolean("IS_APPNEED_UPDATE", appNeedUpdate).commit();    
    }
    
    /**
     * 检查app是否需要更新
     */
    public static boolean isAppNeedUpdate(Context act) {
    	prefs = getPreferences(act);
    	return prefs.getBoolean("IS_APPNEED_UPDATE", false);
    }
    
    /**
     * clear preference
     */
    public static void clearPreferences(Context act) {
    	prefs = getPreferences(act);
        // Removes every key in the file, including the user id and the update flag, not just one
        // setting.
        prefs.edit().clear().commit();
    }
    
    private static SharedPreferences getPreferences(Context act) {
        return act.getSharedPreferences("SYS_SHAREDPREF", Context.MODE_PRIVATE);
    }
}
