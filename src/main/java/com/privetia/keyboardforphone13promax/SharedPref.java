/*
 * Typed getters and setters over the app's default SharedPreferences, storing keyboard look,
 * sound, language, onboarding and shortcut choices under fixed string keys. Each instance opens
 * the preferences and one Editor in its constructor, and every setter writes through that Editor.
 * Most setters use apply, while setShowDialog and setReplaceSpace use commit. Getters supply a
 * default for an absent key, and the Integer getters return null instead. Passing null to the
 * Integer setters and to setVolumeSound removes the key, and lists and emoji are stored as Gson
 * JSON text.
 */
package com.privetia.keyboardforphone13promax;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privetia.keyboardforphone13promax.EmojiUtility.Emoji;
import com.privetia.keyboardforphone13promax.EmojiUtility.EmojiUtilsNew;
import com.privetia.keyboardforphone13promax.Model.KaomojiModel;
import com.privetia.keyboardforphone13promax.utlisCommon.MyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharedPref {
    public Context context;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    private String tag = "tag";
    private String showDialog = "showDialog";
    private String replaceSpace = "replaceSpace";
    private String KEY_TYPE_FACE = "typeFace";
    private String Key_Position = "keyPosition";
    private String Change_Text = "changText";
    private String IS_CUSTOM_SOUND = "isCustomSound";
    private String BG_POSITION = "bgPosition";
    private String sound_position = "soundPosition";

    /**
     * All setters of an instance share this one Editor, so pending edits go out with whichever
     * apply or commit comes next.
     */
    public SharedPref(Context con) {
        this.context = con;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
    }

    /**
     * Parses any JSON into the given type; the caller must cast the Object result.
     */
    public static Object fromJson(String value, Type classOFT) {
        return new Gson().fromJson(value, classOFT);
    }

    public boolean getShowDialog() {
        // Defaults to true, so the dialog shows until false is stored.
        return sharedPreferences.getBoolean(showDialog, true);
    }

    public void setShowDialog(boolean showDialog1) {
        // commit writes synchronously on the calling thread, unlike the apply used by most
        // setters.
        editor.putBoolean(showDialog, showDialog1);
        editor.commit();
    }

    public boolean getReplaceSpace() {
        return sharedPreferences.getBoolean(replaceSpace, true);
    }

    public void setReplaceSpace(boolean replaceSpace1) {
        editor.putBoolean(replaceSpace, replaceSpace1);
        editor.commit();
    }

    public boolean getCustomSound() {
        return sharedPreferences.getBoolean(IS_CUSTOM_SOUND, false);
    }

    public boolean getCustomTextChange() {
        return sharedPreferences.getBoolean(Change_Text, false);
    }

    public void setCustomText(boolean flag) {
        editor.putBoolean(Change_Text, flag);
        editor.apply();
    }

    public void setCustomSound(boolean flag) {
        editor.putBoolean(IS_CUSTOM_SOUND, flag).apply();
    }

    public boolean getLangisdone() {
        return sharedPreferences.getBoolean("langdone", false);
    }

    public void setLangisdone(boolean flag) {
        editor.putBoolean("langdone", flag).apply();
    }

    public boolean getHowtoisdone() {
        return sharedPreferences.getBoolean("howtodone", false);
    }

    public void setHowtoisdone(boolean flag) {
        editor.putBoolean("howtodone", flag).apply();
    }

    public void setLangCode(String flag) {
        editor.putString("countryCode", flag).apply();
    }

    public String getLangCode() {
        return sharedPreferences.getString("countryCode", "en");
    }


    public int getLangPosition() {
        return sharedPreferences.getInt("languagePosition", 0);
    }

    public void setLangPosition(int flag) {
        editor.putInt("languagePosition", flag).apply();
    }

    public boolean isOutsideClick() {
        return sharedPreferences.getBoolean("outSideClick", false);
    }

    public void setOutsideClick(boolean flag) {
        editor.putBoolean("outSideClick", flag).apply();
    }

    public boolean isOutsideClick2() {
        return sharedPreferences.getBoolean("outSideClick2", false);
    }

    public void setOutsideClick2(boolean flag) {
        editor.putBoolean("outSideClick2", flag).apply();
    }

    public int getCustomThemeID() {
        return sharedPreferences.getInt(Utils.KEY_CUSTOM_THEME_ID, 0);
    }

    public void setCustomThemeID(int id) {
        editor.putInt(Utils.KEY_CUSTOM_THEME_ID, id);
        editor.apply();
    }


    public void setBgPosition(int pos) {
        editor.putInt(BG_POSITION, pos).apply();
    }


    public int getBgPosition() {
        return sharedPreferences.getInt(BG_POSITION, 0);
    }


    public void setSoundPosition(int pos) {
        editor.putInt(sound_position, pos).apply();
    }


    public int getSoundPosition() {
        return sharedPreferences.getInt(sound_position, 0);
    }


    public void setKeyPosition(int pos) {
        editor.putInt(Key_Position, pos).apply();
    }


    public int getKeyPosition() {
        return sharedPreferences.getInt(Key_Position, 0);
    }


    /**
     * Returns null when the key was never saved, since Gson parses a null string to null; pairs
     * with saveArrayList.
     */
    public ArrayList<String> getArrayList(String key) {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(key, null);
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void saveArrayList(ArrayList<String> list, String key) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    public ArrayList<String> getShortCutList() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(Utils.KEY_SHORTCUT_LIST, null);
        // Seeds only when the key is absent. An empty list saved later is stored as "[]" and comes
        // back as an empty list, without reseeding.
        if (json == null) {
            // Seed the shortcut list with default phrases on first use
            Utils.preset_list.clear();
            // The shared Utils.preset_list is cleared first, so it holds exactly these seven
            // phrases when saved.
            Utils.preset_list.add("G\u03c3\u03c3\u0503 N\u03b9\u0260\u050b\u019a !");
            Utils.preset_list.add("\u00a1 \u0287\u0265\u0253\u0131N poo\u2141");
            Utils.preset_list.add("\u265a\u261f  \uff27\ud835\udcde\ud835\udcde\ud835\udd3b \ud835\udcf6\ud835\udcde\ud835\udc11\u03b7\u03b9\u03b7\u0123 !  \u265b\ud83c\udf37");
            Utils.preset_list.add("\ud83c\udd76\ud83c\udd7e\ud83c\udd7e\ud83c\udd73 \ud83c\udd7c\ud83c\udd7e\ud83c\udd81\ud83c\udd7d\ud83c\udd78\ud83c\udd7d\ud83c\udd76 !");
            Utils.preset_list.add("\ud83c\udd57\ud83c\udd50\ud83c\udd5f\ud83c\udd5f\ud83c\udd68 \ud83c\udd51\ud83c\udd58\ud83c\udd61\ud83c\udd63\ud83c\udd57\ud83c\udd53\ud83c\udd50\ud83c\udd68");
            Utils.preset_list.add("M\u03b1\u0273\u10e7 M\u03b1\u0273\u10e7 H\u03b1\u03c1\u03c1\u10e7 R\u04bd\u019a\u03c5\u027e\u0273\u0282 \u03c3\u03dd \u019a\u050b\u04bd D\u03b1\u10e7!");
            Utils.preset_list.add("Hope your special day brings you all that your heart desires! Stay Blessed!");
            saveArrayList(Utils.preset_list, Utils.KEY_SHORTCUT_LIST);
            // Read back from the preferences, which apply has already updated in memory, so one
            // parse path serves both cases.
            json = sharedPreferences.getString(Utils.KEY_SHORTCUT_LIST, null);
        }
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public int getResId() {
        return sharedPreferences.getInt(Utils.KEY_RES_ID, 0);
    }

    public void setResID(int id) {
        editor.putInt(Utils.KEY_RES_ID, id);
        editor.apply();
    }

    public int getFaceTypePosition() {
        return sharedPreferences.getInt(KEY_TYPE_FACE, 0);
    }

    public void setFaceTypePosition(int position) {
        editor.putInt(KEY_TYPE_FACE, position);
        editor.apply();
    }

    public int getFontPosition() {
        return sharedPreferences.getInt(Utils.KEY_FONT_POS, 0);
    }

    public void saveFontPosition(int pos) {
        editor.putInt(Utils.KEY_FONT_POS, pos);
        editor.apply();
    }

    public boolean isCustomApplied() {
        return sharedPreferences.getBoolean(Utils.KEY_IS_CUSTOM_APPLIED, false);
    }

    public void setCustomApplied(boolean flag) {
        editor.putBoolean(Utils.KEY_IS_CUSTOM_APPLIED, flag);
        editor.apply();
    }

    /**
     * True when the active network can reach the internet.
     */
    public static boolean isConnectedToInternet(Context context) {
        // Checks only that the active network declares internet capability. No connectivity
        // service, no capabilities for the active network, or no such capability gives false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public String getFaceTypeName() {
        return sharedPreferences.getString("typeFaceName", "Default");
    }

    public void setFaceTypeName(String name) {
        editor.putString("typeFaceName", name);
        editor.apply();
    }

    public Float getVolumeSound() {
        // The default comes from MyUtils while no volume is stored, including after
        // setVolumeSound(null) removes it.
        return sharedPreferences.getFloat("volumeSound", MyUtils.INSTANCE.getDefaultSoundVolume());
    }

    public void setVolumeSound(Float volume) {
        if (volume == null) editor.remove("volumeSound");
        else editor.putFloat("volumeSound", volume);
        editor.apply();
    }

    public void saveEmojiList(ArrayList<Emoji> list, String key) {
        // Stored as Gson JSON under the caller's key, like saveArrayList.
        editor.putString(key, new Gson().toJson(list));
        editor.apply();
    }

    public String getUriImage() {
        return sharedPreferences.getString("uriImage", null);
    }

    public void setUriImage(Uri uri) {
        // A null Uri stores null, which SharedPreferences treats as removing the key, so
        // getUriImage returns null again.
        editor.putString("uriImage", uri == null ? null : uri.toString());
        editor.apply();
    }

    public Integer getCustomKeyboardBGColor() {
        // contains tells an unset color apart from a stored 0; an unset color gives null.
        return sharedPreferences.contains("customKeyboardBGColor") ? sharedPreferences.getInt("customKeyboardBGColor", 0) : null;
    }

    public void setCustomKeyboardBGColor(Integer color) {
        if (color == null) editor.remove("customKeyboardBGColor");
        else editor.putInt("customKeyboardBGColor", color);
        editor.apply();
    }

    public Integer getMainKeyboardDarkness() {
        // Same unset-versus-0 rule as the background color; setMainKeyboardDarkness(null) makes it
        // unset again.
        return sharedPreferences.contains("mainKeyboardDarkness") ? sharedPreferences.getInt("mainKeyboardDarkness", 0) : null;
    }

    public void setMainKeyboardDarkness(Integer darkness) {
        if (darkness == null) editor.remove("mainKeyboardDarkness");
        else editor.putInt("mainKeyboardDarkness", darkness);
        editor.apply();
    }

    public int getMainKeyboardBlurness() {
        return sharedPreferences.getInt("mainKeyboardBlurness", 0);
    }

    public void setMainKeyboardBlurness(int blurness) {
        editor.putInt("mainKeyboardBlurness", blurness);
        editor.apply();
    }

    public boolean isCustomKeyboardChange() {
        return sharedPreferences.getBoolean("isCustomKeyboardChange", false);
    }

    public void setCustomKeyboardChange(boolean flag) {
        editor.putBoolean("isCustomKeyboardChange", flag);
        editor.apply();
    }

    public boolean getIsCustomBGColorApplied() {
        return sharedPreferences.getBoolean("isCustomBGColorApplied", false);
    }

    public void setIsCustomBGColorApplied(boolean flag) {
        editor.putBoolean("isCustomBGColorApplied", flag);
        editor.apply();
    }

    public boolean getIsCustomImage() {
        return sharedPreferences.getBoolean("isCustomImage", false);
    }

    public void setIsCustomImage(boolean flag) {
        editor.putBoolean("isCustomImage", flag);
        editor.apply();
    }

    public boolean isFullCustomApplied() {
        return sharedPreferences.getBoolean("isFullCustomApplied", false);
    }

    public void setFullCustomApplied(boolean flag) {
        editor.putBoolean("isFullCustomApplied", flag);
        editor.apply();
    }

    public int getMainKeyOpacity() {
        // Default 25 until another value is stored.
        return sharedPreferences.getInt("mainKeyOpacity", 25);
    }

    public void setMainKeyOpacity(int opacity) {
        editor.putInt("mainKeyOpacity", opacity);
        editor.apply();
    }

    public boolean isDataPrivacyDialogShowed() {
        return sharedPreferences.getBoolean("dataPrivacyDialogShowed", false);
    }

    public void setDataPrivacyDialogShowed() {
        // Only ever stores true; no method here sets it back.
        editor.putBoolean("dataPrivacyDialogShowed", true);
        editor.apply();
    }

    public boolean getAllow() {
        return sharedPreferences.getBoolean("allow", false);
    }

    public void setAllow(boolean allow) {
        editor.putBoolean("allow", allow);
        editor.apply();
    }

    public int getMainKeyColor() {
        // Default 0xFFFFFFFF is opaque white as an ARGB int; getFontColor uses the same default.
        return sharedPreferences.getInt("mainKeyColor", 0xFFFFFFFF);
    }

    public void setMainKeyColor(int color) {
        editor.putInt("mainKeyColor", color);
        editor.apply();
    }

    public int getFontColor() {
        return sharedPreferences.getInt("fontColor", 0xFFFFFFFF);
    }

    public void setFontColor(int color) {
        editor.putInt("fontColor", color);
        editor.apply();
    }

    public int getKeyboardBgResID() {
        // Default is the bg_nature1 drawable resource id.
        return sharedPreferences.getInt("keyboardBgResID", R.drawable.bg_nature1);
    }

    public void setKeyboardBgResID(int resId) {
        editor.putInt("keyboardBgResID", resId);
        editor.apply();
    }

    /** The maker's key style: its letter, function and space key art (0 before one was saved). */
    public int getKeyBgResID() {
        return sharedPreferences.getInt("keyBgResID", 0);
    }

    public int getFuncBgResID() {
        return sharedPreferences.getInt("funcBgResID", 0);
    }

    public int getSpaceBarBgResID() {
        return sharedPreferences.getInt("spaceBarBgResID", 0);
    }

    public void setKeyBgResID(int resId) {
        editor.putInt("keyBgResID", resId);
        editor.apply();
    }

    public void setFuncBgResID(int resId) {
        editor.putInt("funcBgResID", resId);
        editor.apply();
    }

    public void setSpaceBarBgResID(int resId) {
        editor.putInt("spaceBarBgResID", resId);
        editor.apply();
    }

    /** The kaomoji categories, each added unless it was removed by name; only the added ones when onlyAdded. */
    public ArrayList<KaomojiModel> getAllKaomojiList(boolean onlyAdded) {
        ArrayList<KaomojiModel> list = new ArrayList<>();
        for (KaomojiModel model : EmojiUtilsNew.getDefaultKaomojiList()) {
            // Each category's flag is read from "kaomojiAdded_" plus its name, falls back to the
            // category's built-in flag, and is written onto the model before filtering. For
            // example, a category set by updateKaomojiAddedStatus(name, false) is skipped when
            // onlyAdded is true. When onlyAdded is false it is still listed, marked not added.
            model.setAdded(sharedPreferences.getBoolean("kaomojiAdded_" + model.getCategoryName(), model.isAdded()));
            if (!onlyAdded || model.isAdded()) list.add(model);
        }
        return list;
    }

    public void updateKaomojiAddedStatus(String categoryName, boolean added) {
        // Uses the same "kaomojiAdded_" prefix and category name as getAllKaomojiList, so two
        // categories with the same name share one flag.
        editor.putBoolean("kaomojiAdded_" + categoryName, added);
        editor.apply();
    }
}
