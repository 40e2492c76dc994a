/*
 * Supplies a list of ModelMoreApp records. It prefers a list delivered through the application's
 * runtime config and falls back to a bundled, hard-coded list of sixteen entries. The singleton
 * holds only the immutable default list. getMoreAppsList reads the config again on every call, so
 * nothing is cached and no call order is required. A config that appears after startup is used the
 * next time the list is requested. A missing, empty or unreadable config yields the bundled
 * entries.
 */
package com.privetia.keyboardforphone13promax.utlis

import com.privetia.keyboardforphone13promax.KeyboardApplication
import com.privetia.keyboardforphone13promax.MojoAds.ModelMoreApp

/**
 * Being a Kotlin object, it has one shared instance, created on first access, so the default list
 * below is built once per process; callers reach it only through getMoreAppsList because the list
 * itself is private.
 */
object MoreAppsStaticData {
    /**
     * Each of the sixteen entries is built from six positional strings, so what each string means
     * depends on the parameter order of the ModelMoreApp constructor, and changing that
     * constructor means updating every entry here. The fourth argument of each entry embeds the
     * same package identifier as the second, so both must change together when an entry is added
     * or edited. The last two arguments are plain strings, so nothing here parses, validates or
     * sorts them. The list order is the order callers receive whenever the fallback is used.
     */
    private val defaultApps: List<ModelMoreApp> =
        listOf(ModelMoreApp(
            "Dynamic Notch Notification Bar",
            "com.dynamicisland.notchscreenview",
            "https://blogger.googleusercontent.com/img/a/AVvXsEg0Gh3--ZAn2zWMbEBEv0n_zHW7xDqAIIlA8DCbsYGECmdgbgNq8E6c4zpv_XL41eolgbwmsk55eH936aHZwCjW7oPE8KpWiLXKvCDkyiKcGjjMmKUs72ox5hXUvn0JjCUJKxPJBVzDFMGgtjmMWmXfaV8lh1rTn1VpGJ-BflsP0pQU2-rcJezhMNF-5vg",
            "https://play.google.com/store/apps/details?id=com.dynamicisland.notchscreenview",
            "4.6",
            "10M"
        ),
            ModelMoreApp(
                "GPS Map Camera: Timestamp Cam",
                "com.gpslivemapcamera.geolocationonphoto",
                "https://blogger.googleusercontent.com/img/a/AVvXsEjcmU5hB_PVTa6ApCygIKNaH6a7dm4jV6D3-EObK_otKom25Ejcf-V17jba8wc9TdDVMEX3SDwKnXEEPBMPESvSa09SPERwCsRPUI_V05a24hezAsKCNMpAdyoOpeb_0nJ2-ZUXXL2xtNx7TyW7FgZ72g-aKbouFqvvLgReWulyhDuuXeCrQWVL2VD_Lys",
                "https://play.google.com/store/apps/details?id=com.gpslivemapcamera.geolocationonphoto",
                "4.7",
                "100K"
            ),
            ModelMoreApp(
                "Gallery- OS Photo Album Vault",
                "com.aiphotovideogallery.privatephotogallery",
                "https://blogger.googleusercontent.com/img/a/AVvXsEiUv3BgcCIOz81m7JN08HK1dW0F-PV-SVbADpxPsZWPs9EfpAMdyts2woQzldbU3in1nd5sYP4c68B4Iut049qzIVzYGUmjRcCepZ0sIY9UmtCL8HDnLRWr9-edkawigkcTdaSBNUni7Y0b6Ly-8s1BT0qpYnMsb6lpZQCvT3ja45BcF8mzumKrhV-zzaM",
                "https://play.google.com/store/apps/details?id=com.aiphotovideogallery.privatephotogallery",
                "4.6",
                "100K"
            ),
            ModelMoreApp(
                "Control Center OS 26",
                "com.oscontrol.androidcontrolcenter",
                "https://blogger.googleusercontent.com/img/a/AVvXsEgn3O4wVw1cUgY2pK57CBXc39h3BLXAUrCKAEc-pYvSlJuKM6CAaf1Vc_zhyXycdtYCqBJdFHOafswYlV-aeFPuFzkrr9qpg5IagbiJV8c58domAHe-L16mG2vNm0sGCqVMsVjEB6IRdmos9XDVnZPzA4JubVeLK8yCiuU57slxdQCCxOcBh6YWFH2laW0",
                "https://play.google.com/store/apps/details?id=com.oscontrol.androidcontrolcenter",
                "4.4",
                "100k"
            ),
            ModelMoreApp(
                "Camera for phone 15 Pro OS 17",
                "com.cameraforiphone.hdcamera",
                "https://blogger.googleusercontent.com/img/a/AVvXsEhHN8GfYHItecaQrA1Ns2otTgSXfkF95P-nd9m_PMCCU3BHwHeay4MVJ4MkXQh3bIYU0FwAXYdF2u7ZKCjBZ6FYs407_jRCVVi4ktFy85w_-tz4fpxFsSRWRggdGm8wuqHT4QQdsv_vICLvhkvcmcHyyL4iAY8MhCDMkkBsle7K2eoiZXnIjynlLHLbO6M",
                "https://play.google.com/store/apps/details?id=com.cameraforiphone.hdcamera",
                "4.1",
                "5M"
            ),
            ModelMoreApp(
                "My Diary Lock - Hidden Photos",
                "com.secretdairylocked.hiddengallerylock",
                "https://blogger.googleusercontent.com/img/a/AVvXsEhzIXPNli4ZZREW0_a37OGsTZc4wGNUN-VJ00VsukPKuCur-TbBBUx_FQBzF8LwxteZ5xXtU2Y-xci1utbazrhAKbXXB95jSMQjebqzCuVY6nZPvNjDcpsI0j0GxesuxKJnFiwXNGgUTmJY1JK-s-H2J_93KmBUyyBQiuVMQwTTqrux3SwoMAyKLKUhGOA",
                "https://play.google.com/store/apps/details?id=com.secretdairylocked.hiddengallerylock",
                "4.4",
                "3M"
            ),
            ModelMoreApp(
                "Launcher OS 26",
                "com.mycontrolcenter.flexcontrolcenterthemes",
                "https://blogger.googleusercontent.com/img/a/AVvXsEivu4nRMf9Ge718FBC7LZ9ayGqZkAJrrsn7WKnKu1h3mTcpAQJqMwJ5pGax7ejTDYhNhP4kcmfjkqmO4zb3l3N3Z4fxv4b6DGH57yMY52j5L91JyYNAAc4Y4BHd5tVnwaloqHlKC_4x_twQNbjBS8AwBfOvOenUC6EVcDcrL2nnVMM1Fk5DjrzbuWqxuVE",
                "https://play.google.com/store/apps/details?id=com.mycontrolcenter.flexcontrolcenterthemes",
                "4.4",
                "100K"
            ),
            ModelMoreApp(
                "Contacts & Phone Dialer",
                "com.calldialerpro.phonebookdialer",
                "https://blogger.googleusercontent.com/img/a/AVvXsEiW9TyVQtEtZpU6qrsUuwU-Plu0di_9iJSM-1Fja7KRFJX8e6Fanvw0ZWX4vWofPRXF2CUHB2uf6YpQBjgT08VK4BsQPDdCnkcnwo6m6Ay3uRKcbKY4yCMqd1N-A-jVnNqqA88KLcDxkt3uJLbEBKiyYGzLRmn36aLBPUChzG1KENok16T8nU_JWJyISYw",
                "https://play.google.com/store/apps/details?id=com.calldialerpro.phonebookdialer",
                "4.6",
                "10K"
            ),
            ModelMoreApp(
                "All Music Instruments - Piano",
                "com.drumpad.androidmusicalinstrument",
                "https://blogger.googleusercontent.com/img/a/AVvXsEg7pG8-HbflvLZ2ziZ8nznprE4p6mmB98286KYG2CoxE35pwl_NyxqIpCmFmUxm5Dq7oMH4oy6aEuIoMDi51kHXfRVu80fKtWmKpPkx4D776fAmxADhvlZSwTGLK1FDx4-M2NOAJqtoOM3p8A5ISkIyVzx2NX0oYg8b7Zm53COWT2eYM45yQSxAf0Reljw",
                "https://play.google.com/store/apps/details?id=com.drumpad.androidmusicalinstrument",
                "4.4",
                "5M"
            ),
            ModelMoreApp(
                "Birthday Song With Name",
                "com.birthday.songmaker",
                "https://blogger.googleusercontent.com/img/a/AVvXsEjwGfV9EkkyO7IPDAD12J7-pl2H50Jswcqnb8hxNvpn_CGLidU2ETA_66Z0x4VGzAiK9w_rQ1sx_gkb6pewGpBa5jRZ1Pv1DF40eGlZgfZqSFAugV8DV7KyjGNRtVbRpylXyKyvJak4eyccb-3FOOsRYCcldmR8adJenPVtb05clS4gnEMWqSR5z2yy4LQ",
                "https://play.google.com/store/apps/details?id=com.birthday.songmaker",
                "3.8",
                "10M"
            ),
            ModelMoreApp(
                "iPhone Dialer & Contacts",
                "com.icontactspro.ioscalldialer",
                "https://blogger.googleusercontent.com/img/a/AVvXsEiW9TyVQtEtZpU6qrsUuwU-Plu0di_9iJSM-1Fja7KRFJX8e6Fanvw0ZWX4vWofPRXF2CUHB2uf6YpQBjgT08VK4BsQPDdCnkcnwo6m6Ay3uRKcbKY4yCMqd1N-A-jVnNqqA88KLcDxkt3uJLbEBKiyYGzLRmn36aLBPUChzG1KENok16T8nU_JWJyISYw",
                "https://play.google.com/store/apps/details?id=com.icontactspro.ioscalldialer",
                "4.4",
                "10K"
            ),
            ModelMoreApp(
                "SMS Message App - OS 16",
                "com.instantmessage.simplechattools",
                "https://blogger.googleusercontent.com/img/a/AVvXsEgkgoAgUQkqtJvQqRm-P5xu-Z3PSbBFubzg8vwHsHRv-pPSQXiojhBnkPFaVW_7sIj18tLBmjBfP94yhqZ9tMTabeDzgqvJjOu-buf1Z2TM7TD1ZpG-Q3c5eYOvb13YpXPkGICFsQ97mpjVIcru4GtXC0OwW8eaqLf3uOJYKCCKIm7MxSo_DLMzi83gz2I",
                "https://play.google.com/store/apps/details?id=com.instantmessage.simplechattools",
                "4.3",
                "100K"
            ),
            ModelMoreApp(
                "Lite for Watshhap Plus",
                "com.litemessengerapp.walitemessenger",
                "https://blogger.googleusercontent.com/img/a/AVvXsEhHpYOSFNWAJyNglNbLz3HO9BwtTp6cBF8aqC9edffCMOhP-JAHg7kpyPLK-AmAjGbEoDBvfkBebxLjZwL4Uvm6glt3IeofoLhGnLjrODFVTbbI7bilOSIO5J4ZGQaq6CsUZtAS2gvYBTDJnsLP15mwFiC_Gaze28azgt_9axBBQ5a9-tPDVRAccsvDRS0",
                "https://play.google.com/store/apps/details?id=com.litemessengerapp.walitemessenger",
                "3.7",
                "100K"
            ),
            ModelMoreApp(
                "Birthday Video Maker with Song",
                "com.photolyricalstatusvideomakerwithmusic.birthdayvideomaker",
                "https://blogger.googleusercontent.com/img/a/AVvXsEhTt7TBy_oNMUmAjABd9-R8weO5hrBg43RbgJSLhLBRul6HmSDe0VoK-YMlSq0sXNCUOTaMCyzfRwHTFU-S9wIZVRQEasRtrNfHLPGWkCA23T0koMqT3ejxhM-VaU7FO7kKb1HXdsWUOEDzqyvxycQB15f15en4IaLA4ot38mr7Sl8oB2JjHpGov_zS33U",
                "https://play.google.com/store/apps/details?id=com.photolyricalstatusvideomakerwithmusic.birthdayvideomaker",
                "3.3",
                "1M"
            ),
            ModelMoreApp(
                "Text On Photo AI Photo Editor",
                "com.textonphoto.photomaker",
                "https://blogger.googleusercontent.com/img/a/AVvXsEgfhhMCQZbPgV8n-rPBqwxVOuXB3TxjOkeAWXMPo20Fmbte8IQgs_2hyUrTPjOjLdaepuF182Cd4SpFq_WxCnjM9DAYW99TKRLiuLWhcnb84b_pjb44nNKm5oy0SN3iR-bj1y_8F0n1ouXdXIFClz8I1Pgzau9_j3SI9Cz1sKqgPDDGFZ6OnXLQzJoZpl8",
                "https://play.google.com/store/apps/details?id=com.textonphoto.photomaker",
                "4.3",
                "1M"
            ),
            ModelMoreApp(
                "Camera For Phone 17",
                "com.hdcamphoto.tiltshiftcam",
                "https://blogger.googleusercontent.com/img/a/AVvXsEh2XKbB_c0GJK3gufXnY-bhj5lNIt-3opNfGvoh2v55kLZsJ9JbIwETBvRTgkdDtJvxWfYvNFXUFTLVv13RFeuqrG0Jzmk4A7VJh0ECre2uDuSMvTAlDfGGghQWh2APmHhJs9Sk5OOOHiRQe4AbKn9ViLo2mmcgTkDh9MXvoMdHrNgrwDr8AKT925NHF20",
                "https://play.google.com/store/apps/details?id=com.hdcamphoto.tiltshiftcam",
                "4.8",
                "10K"
            )
        )

    /**
     * Returns the config-supplied list when it has at least one entry, otherwise the defaults.
     * With no application instance yet, the safe calls yield null and all 16 defaults come back. A
     * config whose list is empty also returns the defaults. A config with 3 entries returns
     * exactly those 3, with none of the defaults mixed in.
     */
    fun getMoreAppsList(): List<ModelMoreApp> {
        // The try is an expression, so whichever branch completes supplies the return value; only
        // Exception subclasses are caught, so an Error raised while reading the config still
        // propagates to the caller.
        return try {
            // Looked up on every call rather than stored in this object, so the result reflects
            // the config as it stands at the moment of the call.
            val keyboardAppInstance = KeyboardApplication.getKeyboardAppInstance()
            // Each safe call short-circuits to null, so a missing instance, a missing config
            // object and a null moreApps all collapse into the same null case handled on the next
            // line.
            val configApps = keyboardAppInstance?.modelMoreAppsConfig?.moreApps
            // The isNullOrEmpty contract smart-casts configApps to a non-null list when the
            // negated check passes, which lets it be returned without a non-null assertion; the
            // config list is returned as is, not merged with the defaults.
            if (!configApps.isNullOrEmpty()) configApps else defaultApps
        } catch (e: Exception) {
            // Fallback to default apps if the config can't be read
            defaultApps
        }
    }
}
