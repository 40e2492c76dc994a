/*
 * Supplies in-house app promotions from a fixed catalogue for custom banner and native ad slots.
 * Each call to getRandomAppAd rebuilds the catalogue and drops any entry whose package matches
 * this app's own. The two getters then filter that list by the image their slot needs and hand
 * entries out in order. They share one rotation index and are both synchronized on the object, so
 * interleaved banner and native requests advance the same counter. As a result, each slot type
 * skips entries the other consumed.
 */
package com.privetia.keyboardforphone13promax.utlis

import com.privetia.keyboardforphone13promax.Model.AdAppModel
import com.privetia.keyboardforphone13promax.R

object RandomAppAdProvider {

    // One rotation index shared by banner and native ads

    private var nextAdIndex= 0
    /**
     * Returns the next catalogue entry with a non-null bannerImage, or null when there is none.
     * Synchronization makes the bounds check, the read and the increment of nextAdIndex one step
     * relative to the native getter as well.
     */
    @Synchronized
    fun getNextCustomBannerAppAd(): AdAppModel? {
        val validBannerAds = getRandomAppAd().filter { it.bannerImage != null }
        // An empty list resets the rotation, so the next non-empty request starts from the first
        // entry.
        if (validBannerAds.isEmpty()) {
            nextAdIndex = 0
            return null
        }

        // With, say, 11 banner entries, an index of 11 left by earlier calls becomes 0, so the
        // twelfth call returns the first entry again. This also covers an index pushed past this
        // list's end by the native getter working on a longer list.
        if (nextAdIndex >= validBannerAds.size) {
            nextAdIndex = 0
        }
        // Returns the current position and then advances it; the overflow is handled by the next
        // call's bounds check.
        return validBannerAds[nextAdIndex++]
    }
    /**
     * Same rotation as the banner getter, but over entries with a non-null mediaImage. Because
     * nextAdIndex is shared, a banner call at index 0 followed by this call returns the native
     * list's second entry, not its first.
     */
    @Synchronized
    fun getNextCustomNativeAppAd(): AdAppModel? {
        val validBannerAds = getRandomAppAd().filter { it.mediaImage != null }
        if (validBannerAds.isEmpty()) {
            nextAdIndex = 0
            return null
        }

        if (nextAdIndex >= validBannerAds.size) {
            nextAdIndex = 0
        }
        return validBannerAds[nextAdIndex++]
    }

    /**
     * Builds a fresh list on every call, so a caller that changes the returned list does not
     * affect later calls. The getters re-filter this list each time instead of caching it.
     */
    fun getRandomAppAd(): ArrayList<AdAppModel> {
        // The order here is the rotation order. Entries given no mediaImage or bannerImage rely on
        // the model's defaults for those fields when the getters filter them. The first and fourth
        // entries use the same media and banner artwork, so one rotation can show that artwork
        // twice.
        val appAds = arrayListOf(
            AdAppModel(
                image = R.drawable.app_icon_198_launcher,
                title = "Control Center OS 26",
                subtitle = "Customize Android home screen and icons",
                rating = "4.4",
                packageName = "com.oscontrol.androidcontrolcenter",
                mediaImage = R.drawable.ad_img_custom_182_launcher,
                bannerImage = R.drawable.ad_img_banner_182_launcher,
            ),
            AdAppModel(
                image = R.drawable.app_icon_509_dynamic_island,
                title = "Dynamic Island For Android",
                subtitle = "Simulates iPhone's Dynamic Island.",
                rating = "4.4",
                packageName = "com.dynamicisland.notchscreenview",
                mediaImage = R.drawable.ad_img_custom_509_dynamic_notch,
                bannerImage = R.drawable.ad_img_banner_509_dynamic_notch,
            ),
            AdAppModel(
                image = R.drawable.app_icon_camera,
                title = "Camera for phone 15 Pro OS 17",
                subtitle = "Camera for Phone 15 Pro.",
                rating = "4.1",
                packageName = "com.cameraforiphone.hdcamera",
                mediaImage = R.drawable.ad_img_custom_iphone_camera,
                bannerImage = R.drawable.ad_img_banner_iphone_camera,
            ),
            AdAppModel(
                image = R.drawable.app_icon_182_flex_control,
                title = "Launcher iOS 26",
                subtitle = "Transform home screen with Launcher OS 26",
                rating = "4.2",
                packageName = "com.mycontrolcenter.flexcontrolcenterthemes",
                mediaImage = R.drawable.ad_img_custom_182_launcher,
                bannerImage = R.drawable.ad_img_banner_182_launcher,
            ),
            AdAppModel(
                R.drawable.app_icon_127_diary,
                title = "My Diary Lock - Hidden Photos",
                subtitle = "Secure diary with media lock.",
                rating = "4.4",
                packageName = "com.secretdairylocked.hiddengallerylock"
            ),

             AdAppModel(
                image = R.drawable.app_icon_880_gps_camera,
                title = "GPS Map Camera: Timestamp Cam",
                subtitle = "Photos with GPS and timestamp.",
                rating = "4.4",
                packageName = "com.gpslivemapcamera.geolocationonphoto",
                mediaImage = R.drawable.ad_img_custom_880_gps_camera,
                bannerImage = R.drawable.ad_img_banner_880_gps_camera
            ),
            AdAppModel(
                image = R.drawable.app_icon_261_drumpad,
                title = "All Music Instruments - Piano",
                subtitle = "Multi-instrument music app.",
                rating = "4.5",
                packageName = "com.drumpad.androidmusicalinstrument",
                mediaImage = R.drawable.ad_img_custom_261_music_instruments,
                bannerImage = R.drawable.ad_img_banner_261_all_instruments,
            ),
            AdAppModel(
                R.drawable.app_icon_22_lite_for_wa,
                title = "Lite for Watshhap Plus",
                subtitle = "Messenger for easy and fast charring tool",
                rating = "4.3",
                packageName = "com.litemessengerapp.walitemessenger"
            ),
            AdAppModel(
                R.drawable.app_icon_birthday_song,
                title = "Birthday Song With Name",
                subtitle = "Personalized birthday song maker.",
                rating = "3.9",
                packageName = "com.birthday.songmaker",
                mediaImage = R.drawable.ad_img_custom_birthday_song_with_name,
                bannerImage = R.drawable.ad_img_banner_birthday_song_with_name,
            ),

            AdAppModel(
                image = R.drawable.app_icon_802_gallery,
                title = "Gallery- OS Photo Album Vault",
                subtitle = "Browse and manage your photos and videos with gallery.",
                rating = "4.8",
                packageName = "com.aiphotovideogallery.privatephotogallery",
                mediaImage = R.drawable.ad_img_custom_802_i_gallery,
                bannerImage = R.drawable.ad_img_banner_802_gallery,
            ),
            AdAppModel(
                image = R.drawable.app_icon_860_contact,
                title = "Contacts & Phone Dialer",
                subtitle = "Manage your contacts easily with smart dialer.",
                rating = "4.7",
                packageName = "com.calldialerpro.phonebookdialer",
            ),
            AdAppModel(
                image = R.drawable.app_icon_532_message,
                title = "SMS Message App - OS 16",
                subtitle = "Experience SMS messaging redesigned with the elegance of OS 16.",
                rating = "4.7",
                packageName = "com.instantmessage.simplechattools",
                mediaImage = R.drawable.ad_img_custom_532_i_message,
                bannerImage = R.drawable.ad_img_banner_532_message,
            ),

            AdAppModel(
                image = R.drawable.app_icon_859_contact,
                title = "iPhone Dialer & Contacts",
                subtitle = "iPhone Style Contacts and Dialer.",
                rating = "4.4",
                packageName = "com.icontactspro.ioscalldialer"
            ),
            AdAppModel(
                image = R.drawable.app_icon_bvmws,
                title = "Birthday Video Maker with Song",
                subtitle = "Create beautiful birthday videos with photos, music and effects.",
                rating = "3.2",
                packageName = "com.photolyricalstatusvideomakerwithmusic.birthdayvideomaker",
                mediaImage = R.drawable.ad_img_custom_birthday_video_maker,
                bannerImage = R.drawable.ad_img_banner_bvmws,
            ),
            AdAppModel(
                image = R.drawable.app_icon_text_on_photo,
                title = "Text On Photo AI Photo Editor",
                subtitle = "Create beautiful birthday videos with photos, music and effects.",
                rating = "4.3",
                packageName = "com.textonphoto.photomaker",
                mediaImage = R.drawable.ad_img_custom_text_on_photo,
                bannerImage = R.drawable.ad_img_banner_text_on_photo,
            )
        )


        // Filter out current app
        val packageName = "com.privetia.keyboardforphone13promax"
        // The package comparison is exact. None of the listed entries carries this app's package,
        // so all 15 pass, and the result is copied into a new ArrayList to match the return type.
        return ArrayList(appAds.filter { it.packageName != packageName })
    }

}
