/*
 * Android helpers gathered in a single object that callers reach through the companion's instance
 * property. The helpers convert sizes, dates, durations and dp values, start system activities to
 * pick, capture, view and share media, show snackbars and the soft keyboard, load banner and
 * interstitial ads, and manage per-type folders under external storage. The picker and camera
 * helpers cast the context to AppCompatActivity and start the activity for a result, so the result
 * comes back to that activity tagged with one of the request-code fields. The targeted share
 * helpers first call isAppInstalled, then shareImage, and show a snackbar when the app is missing
 * or the launch throws.
 */
package com.taldeza.spiralphoto.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.taldeza.spiralphoto.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Has a private constructor, so the companion's lazily created instance is the only object of this
 * class; its fields are fixed values shared by every caller.
 */
class AppUtilityMethods private constructor() {

    /**
     * Subfolder names passed to getFilePath; each becomes a folder below the app-name folder on
     * external storage.
     */
    val DIR_PHOTOS = "Photos"
    val DIR_VIDEOS = "Videos"
    val DIR_MUSIC = "Music"
    val DIR_APP = "Apps"
    val DIR_FILES = "Files"
    /**
     * Request codes given to startActivityForResult by openGallery, openCamera and
     * openGalleryForMultiImageSelect; the calling activity must compare against these same values
     * when handling the result.
     */
    val RESULT_LOAD_IMAGE = 201
    val LOAD_IMG_CAMERA = 202
    val RESULT_LOAD_MULTI_IMAGE = 203

    /**
     * Returns a value in the inclusive range min..max: for min 3 and max 5, nextInt(3) gives 0..2,
     * and adding 3 gives 3..5. The bound max - min + 1 must be positive, so max < min makes
     * Random.nextInt throw IllegalArgumentException.
     */
    fun randInt(min: Int, max: Int): Int {
        val rand = Random()
        val randomNum = rand.nextInt(max - min + 1) + min
        return randomNum
    }

    /**
     * Converts dp to whole pixels using the context's screen density and rounds to the nearest
     * pixel; for example, 16 dp at a density of 2.625 gives 42.0 and so returns 42.
     */
    fun dipToPixels(context: Context, dipValue: Float): Int {
        val metrics = context.resources.displayMetrics
        val pixelsValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics)
        return Math.round(pixelsValue)
    }

    /**
     * Returns the display size in pixels as Point(x = width, y = height), taken from the
     * activity's default display.
     */
    fun getScreenDimesions(activity: Activity): Point {
        val displaymetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displaymetrics)
        val height = displaymetrics.heightPixels
        val width = displaymetrics.widthPixels
        return Point(width, height)
    }

    /**
     * Picks the largest binary unit (powers of 1024) that keeps the value at 1 or above, with one
     * decimal: 500 gives "500.0 B", 1536 gives "1.5 KB" and 3 * 1024^3 gives "3.0 GB".
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    fun getHumanReadableSize(sizeBytes: Long): String {
        return when {
            sizeBytes < 1024 -> String.format("%1$.1f B", sizeBytes.toDouble())
            sizeBytes < Math.pow(1024.0, 2.0) -> String.format("%1$.1f KB", sizeBytes / 1024.0)
            sizeBytes < Math.pow(1024.0, 3.0) -> String.format("%1$.1f MB", (sizeBytes / Math.pow(1024.0, 2.0)).toDouble())
            else -> String.format("%1$.1f GB", (sizeBytes / Math.pow(1024.0, 3.0)).toDouble())
        }
    }

    /**
     * Formats in the device's default time zone with US month names, for example "Jan 05,2021". A
     * value of exactly 0 returns the placeholder "#" instead of the epoch date.
     */
    fun getDateFromMilliSec(timeInMiliSeconds: Long): String {
        var date: String = "#"
        if (timeInMiliSeconds != 0L) {
            val c = Date((timeInMiliSeconds))
            val df = SimpleDateFormat("MMM dd,yyyy", Locale.US)
            date = df.format(c)
        }
        return date
    }

    /**
     * Scales seconds to milliseconds, so an input of 0 still yields the "#" placeholder.
     */
    fun getDateFromSec(timeInSeconds: Long): String {
        return getDateFromMilliSec(timeInSeconds * 1000)
    }

    /**
     * Same 0 → "#" rule as getDateFromMilliSec, with the time of day appended after two spaces.
     */
    fun getDateTimeFromMilliSec(timeInMiliSeconds: Long): String {
        var date: String = "#"
        if (timeInMiliSeconds != 0L) {
            val c = Date((timeInMiliSeconds))
            // The HH pattern is a 24-hour clock, so morning and evening times differ.
            val df = SimpleDateFormat("MMM dd,yyyy  HH:mm:ss", Locale.US)
            date = df.format(c)
        }
        return date
    }

    /**
     * Reads the Settings.Secure.ANDROID_ID value for this device and app signing context.
     */
    fun getDeviceId(context: Context): String {
        val android_id = Settings.Secure.getString(context.contentResolver,
                Settings.Secure.ANDROID_ID)
        return android_id
    }

    /**
     * Sets the unit ID and adaptive size before loadAd, because an AdView needs both before its
     * first request. The request marks the device ID from resources as a test device.
     */
    fun loadBanner(activity: Activity, adView: AdView) {
        val addBannerID = activity.getString(R.string.addBannerId)
        adView.setAdUnitId(addBannerID)
        adView.setAdSize(getAdSize(activity, adView))
        val adRequest = AdRequest.Builder()
                .addTestDevice(activity.getString(R.string.deviceId))
                .build()
        adView.loadAd(adRequest)
    }

    /**
     * Builds an anchored adaptive banner as wide as the AdView in dp. Before layout the view width
     * is still 0, so the full screen width is used instead; for example, 1080 px at density 2.625
     * gives 411 dp.
     */
    fun getAdSize(activity: Activity, adView: AdView): AdSize {
        val wm = activity.windowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adViewWidth = adView.width.toFloat()
        if (adViewWidth == 0f) {
            adViewWidth = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adViewWidth / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * The instance is created on the first read of instance and the same object is returned on
     * every later read.
     */
    companion object {
        private var holder: AppUtilityMethods? = null

        val instance: AppUtilityMethods
            get() {
                if (holder == null) {
                    holder = AppUtilityMethods()
                }
                return holder as AppUtilityMethods
            }
    }

    /**
     * The ACTION_PICK result reaches the activity's onActivityResult with RESULT_LOAD_IMAGE. A
     * context that is not an AppCompatActivity, or a missing picker, raises an exception that is
     * only printed.
     */
    fun openGallery(context: Context) {
        val galleryIntent = Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        try {
            (context as AppCompatActivity).startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Adds EXTRA_ALLOW_MULTIPLE and, when the hard-coded package is installed, limits the intent
     * to that app; otherwise the system chooses the picker. The result is tagged
     * RESULT_LOAD_MULTI_IMAGE.
     */
    fun openGalleryForMultiImageSelect(context: Context) {
        val galleryIntent = Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        if (isAppInstalled(context, "com.google.android.apps.photos")) {
            galleryIntent.setPackage("com.google.android.apps.photos")
        }
        try {
            (context as AppCompatActivity).startActivityForResult(galleryIntent, RESULT_LOAD_MULTI_IMAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Inserts an empty MediaStore image row first and passes its URI as EXTRA_OUTPUT, so the
     * camera writes the picture into that row. The URI is returned so the caller can keep it and
     * read the photo when LOAD_IMG_CAMERA comes back. Only ActivityNotFoundException is caught,
     * and it yields null.
     */
    fun openCamera(context: Context): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "New_Picture")
        values.put(MediaStore.Images.Media.DESCRIPTION,
                context.getString(R.string.app_name))
        val imageUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values)
        try {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            (context as AppCompatActivity).startActivityForResult(cameraIntent, LOAD_IMG_CAMERA)
            return imageUri
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it; the EditText should already have
     * focus for the request to take effect.
     */
    fun showKeyboard(context: Context, editText: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED; the window token
     * comes from the EditText, so the view must be attached.
     */
    fun hideKeyboard(context: Context, editText: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * A null view does nothing, so callers can pass a view that may be gone.
     */
    fun showSnakeBar(view: View?, message: String) {
        if (view != null) {
            val snakeBar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
            snakeBar.show()
        }
    }

    /**
     * The indefinite snackbar stays until dismissed; tapping the "ok" action dismisses it, and the
     * listener adds no other behavior.
     */
    fun showSnakeBarIndefinite(view: View?, message: String) {

        if (view != null) {
            val snakeBar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                    .setAction("ok", DismissClickListener)
            snakeBar.show()
        }
    }

    /**
     * Same null-view rule as the other overloads, with a long duration and a caller-supplied
     * action.
     */
    fun showSnakeBar(view: View?, message: String,
                     actionText: String, clickListener: View.OnClickListener) {
        if (view != null) {
            val snakeBar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    .setAction(actionText, clickListener)
            snakeBar.show()
        }

    }

    /**
     * Stateless object that only gives the indefinite snackbar's action a listener.
     */
    private object DismissClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }

    }

    /**
     * Slides the view from its position down by its own height over 500 ms. fillAfter keeps it
     * drawn at the end position, but its layout bounds and touch area stay where they were.
     * Visibility is set after the animation starts, so a hidden view becomes visible as it moves.
     */
    fun animate(view: View) {
        val animate = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f)
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.duration = 500
        animate.fillAfter = true
        view.startAnimation(animate)
        view.visibility=View.VISIBLE
    }

    /**
     * Opens the developer's store page through ACTION_VIEW on a web URL; both the first attempt
     * and the retry use the same web address.
     */
    fun moreAppInPlayStore(context: Context, developer: String) {
        val uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + developer)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/developer?id=" + developer)))
        }

    }

    /**
     * Tries the market: scheme first, which opens a store app if one is installed. When no
     * activity handles it, the same listing opens through a web URL.
     */
    fun showAppInPlayStore(context: Context) {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + context.packageName)))
        }

    }

    /**
     * Shares the installed base APK read from sourceDir, converted by FileUtil.getSharableUri. The
     * intent is limited to the Bluetooth package, and any failure is logged under the tag
     * "ShareApp" rather than thrown.
     */
    fun shareApk(context: Context) {
        try {
            val ai: ApplicationInfo
            ai = context.packageManager.getApplicationInfo(context.packageName, 0)
            val srcFile = File(ai.sourceDir)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "application/vnd.android.package-archive"
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtil.getSharableUri(context, Uri.fromFile(srcFile)))
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            shareIntent.`package` = "com.android.bluetooth"
            context.startActivity(shareIntent)
        } catch (e: Exception) {
            android.util.Log.e("ShareApp", e.message!!)
        }

    }

    /**
     * Only logs the package name and label of every activity that accepts an image/jpeg
     * ACTION_SEND; it neither changes nor returns anything.
     */
    fun detectAllAppsForShare(context: Context) {
        val targetShareIntent = Intent(Intent.ACTION_SEND, null)
        targetShareIntent.type = "image/jpeg"
        val resInfos = context.packageManager.queryIntentActivities(targetShareIntent, 0)
        for (info in resInfos) {
            val aInfo = info.activityInfo.applicationInfo
            Log.d("PackageName: ", aInfo.packageName)
            Log.d("Name: ", aInfo.loadLabel(context.packageManager).toString())
        }
    }

    /**
     * Returns true when PackageManager finds package info for the name, and false on
     * NameNotFoundException.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        var appInstalled: Boolean
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            appInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            appInstalled = false
        }

        return appInstalled
    }

    /**
     * With a package name, the intent goes straight to that app and throws
     * ActivityNotFoundException if the app cannot take it. With null, a system chooser is shown.
     * The URI must already be readable by other apps, because only FLAG_GRANT_READ_URI_PERMISSION
     * is added.
     */
    fun shareImage(context: Context, uri: Uri, packageName: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_TEXT, "Send through " + context.resources.getString(R.string.app_name))
        if (packageName != null) {
            intent.`package` = packageName
            context.startActivity(intent)
        } else {
            context.startActivity(Intent.createChooser(intent, "share"))
        }

    }

    /**
     * Turns the file path into a content URI through FileProvider. The authority packageName +
     * ".provider" must match a provider declared in the manifest, and FileProvider throws
     * IllegalArgumentException for a file outside its configured paths. The text adds the app name
     * and a store link.
     */
    fun shareImage(context: Context, url: String, packageName: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        val image = File(url)
        val photoURI = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", image)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_STREAM, photoURI)
        intent.putExtra(Intent.EXTRA_TEXT, "Send through " + context.resources.getString(R.string.app_name)
                + "\n"+"https://play.google.com/store/apps/details?id="+context.packageName)
        if (packageName != null) {
            intent.`package` = packageName
            context.startActivity(intent)
        } else {
            context.startActivity(Intent.createChooser(intent, "share"))
        }

    }

    /**
     * Returns true whenever the app is installed, even if the share then throws, because the catch
     * only shows the snackbar. It returns false, also with the snackbar, only when the app is
     * missing.
     */
    fun shareImageOnInstagram(context: Context, uri: Uri, view: View): Boolean {

        if (isAppInstalled(context, "com.instagram.android")) {
                try {
                    shareImage(context, uri, "com.instagram.android")
                } catch (e: Exception) {
                    showSnakeBar(view, context.getString(R.string.instagram_not_found))
                }

            return true
        } else {
            showSnakeBar(view, context.getString(R.string.instagram_not_found))
        }
        return false
    }

    /**
     * Same flow as the other targeted share helpers: the package check, then shareImage, with the
     * snackbar on failure; true means only that the package was found.
     */
    fun shareImageOnSnapChat(context: Context, uri: Uri, view: View): Boolean {

        if (isAppInstalled(context, "com.snapchat.android")) {
                try {
                    shareImage(context, uri, "com.snapchat.android")
                } catch (e: Exception) {
                    showSnakeBar(view, context.getString(R.string.snapchat_not_installed))
                }

            return true
        } else {
            showSnakeBar(view, context.getString(R.string.snapchat_not_installed))
        }
        return false
    }


    /**
     * Path variant: the file goes through the FileProvider overload of shareImage, and the
     * returned flag has the same meaning as in the URI variant.
     */
    fun shareImageOnSnapChat(context: Context, url: String, view: View): Boolean {

        if (isAppInstalled(context, "com.snapchat.android")) {
            try {
                shareImage(context, url, "com.snapchat.android")
            } catch (e: Exception) {
                showSnakeBar(view, context.getString(R.string.snapchat_not_found))
            }

            return true
        } else {
            showSnakeBar(view, context.getString(R.string.snapchat_not_found))
        }
        return false
    }


    /**
     * Path variant with the same return rule: true as soon as the package exists, even if sharing
     * fails.
     */
    fun shareImageOnInstagram(context: Context, url: String, view: View): Boolean {

        if (isAppInstalled(context, "com.instagram.android")) {
                try {
                    shareImage(context, url, "com.instagram.android")
                } catch (e: Exception) {
                    showSnakeBar(view, context.getString(R.string.instagram_not_found))
                }

            return true
        } else {
            showSnakeBar(view, context.getString(R.string.instagram_not_found))
        }
        return false
    }

    /**
     * Both branches set the same URI. When the app is installed the intent is also limited to its
     * package; otherwise any handler, such as a browser, can open the link.
     */
    fun openProfileOnInstagram(context: Context, username: String) {
        val uri = Uri.parse("http://instagram.com/_u/" + username)
        val likeIng = Intent(Intent.ACTION_VIEW)

        if (isAppInstalled(context, "com.instagram.android")) {
            likeIng.data = uri
            likeIng.`package` = "com.instagram.android"
        } else {
            likeIng.data = uri
        }

        try {
            context.startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * The cast happens outside any try, so a context that is not an AppCompatActivity throws
     * ClassCastException.
     */
    fun getDisplayMatrics(context: Context): DisplayMetrics {
        val displaymetrics = DisplayMetrics()
        (context as AppCompatActivity).windowManager.defaultDisplay.getMetrics(displaymetrics)
        return displaymetrics
    }

    /**
     * Opens the mobile web page for the ID with whatever activity handles the URL; a missing
     * handler is only printed.
     */
    fun openPageOnFB(context: Context, facebookPageId: String) {

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://m.facebook.com/" + facebookPageId)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Starts with the mobile web URL and keeps it when the package lookup throws
     * NameNotFoundException. When the app is installed, the choice between the two app-scheme
     * forms depends only on the installed version code compared with the threshold.
     */
    private fun getFacebookPageURL(context: Context, pageId: String): String {
        val packageManager = context.packageManager
        var versionCode = 0
        var fbUrl = "https://m.facebook.com/$pageId"

        try {
            // Facebook app versions from this one on open pages through the faceweb modal link
            val activeFacebookApp = 3002850
            versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            if (versionCode >= activeFacebookApp) {
                fbUrl = "fb://facewebmodal/f?href=$fbUrl"
            } else {
                fbUrl = "fb://page/$pageId"
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        return fbUrl
    }


    /**
     * Resolves the theme's actionBarSize to pixels and returns 0 when the attribute is not set.
     * The TypedArray is recycled because obtainStyledAttributes hands out pooled arrays.
     */
    fun getActionBarHeight(context: Context): Int {
        val styledAttributes = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val actionBarHeight = styledAttributes.getDimension(0, 0f).toInt()
        styledAttributes.recycle()
        return actionBarHeight
    }

    /**
     * Builds external storage root / app name / dirName and creates missing parents with mkdirs.
     * It returns null only when creation fails; an existing path is returned without further
     * checks.
     */
    fun getFilePath(context: Context, dirName: String): File? {
        val mediaStorageDir = File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + File.separator + dirName)
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory")
                return null
            }
        }
        return mediaStorageDir
    }

    fun getFilePathOfVideo(context: Context): File? {
        return getFilePath(context, DIR_VIDEOS)
    }

    fun getFilePathOfPhotos(context: Context): File? {
        return getFilePath(context, DIR_PHOTOS)
    }

    fun getFilePathOfMusic(context: Context): File? {
        return getFilePath(context, DIR_MUSIC)
    }

    fun getFilePathOfApps(context: Context): File? {
        return getFilePath(context, DIR_APP)
    }

    /**
     * Each count goes through getFilePath, so asking for a count also creates the folder when it
     * is missing.
     */
    fun getReceivedVideosCount(context: Context): Int {
        return getFileCount(getFilePathOfVideo(context))
    }

    fun getReceivedPhotosCount(context: Context): Int {
        return getFileCount(getFilePathOfPhotos(context))
    }

    fun getReceivedMusicCount(context: Context): Int {
        return getFileCount(getFilePathOfMusic(context))
    }

    fun getReceivedAppsCount(context: Context): Int {
        return getFileCount(getFilePathOfApps(context))
    }


    /**
     * File.list() returns null for something that is not a directory or cannot be read, and that
     * counts as 0. Every entry is counted, subfolders and files of any type included.
     */
    private fun getFileCount(dirPath: File?): Int {
        if (dirPath != null) {
            val files = dirPath.list()
            if (files != null) {
                val count = files.size
                return count
            }
        }
        return 0

    }

    /**
     * The suffix test is case-sensitive, so "IMG.JPG" is not treated as a photo; the same holds
     * for isVideo and isMusic.
     */
    fun isPhoto(fileName: String): Boolean {
        return fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".gif") || fileName.endsWith(".jpeg")
    }

    fun isVideo(fileName: String): Boolean {
        return fileName.endsWith(".mp4") || fileName.endsWith(".3gp") || fileName.endsWith(".mkv")
    }

    fun isMusic(fileName: String): Boolean {
        return fileName.endsWith(".mp3") || fileName.endsWith(".mp2") || fileName.endsWith(".wav") || fileName.endsWith(".aac")
    }

    /**
     * ACTION_SENDTO with a mailto: URI leaves only email-capable apps in the chooser, and the
     * recipient is carried in the URI rather than in EXTRA_EMAIL.
     */
    fun shareUsingEmail(context: Context, subject: String, text: String, to: String, chooserTitle: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", to, null))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(intent, chooserTitle))
        } catch (e: android.content.ActivityNotFoundException) {
            e.printStackTrace()
        }

    }

    // True when the image's EXIF orientation is rotated by 90 or 270 degrees
    fun isExif(mPath: String): Boolean {
        // Missing tags default to 1 (normal), and an unreadable path is caught, so both give
        // false; a 180-degree orientation also gives false.
        var isExif = false
        try {
            val exif = ExifInterface(mPath)
            val exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 1)
            val rotate: Int
            when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> isExif = true
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> isExif = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isExif

    }

    /**
     * Opens the file through FileUtil.getSharableUri with an image MIME type so that a viewer app
     * can read it. The read grant applies to the URI passed as data, and failures are only
     * printed.
     */
    fun viewPhoto(context: Context, path: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val imageFile = File(path)
        intent.setDataAndType(FileUtil.getSharableUri(context, Uri.fromFile(imageFile)), "image/*")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun viewMusic(context: Context, path: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val file = File(path)
        intent.setDataAndType(FileUtil.getSharableUri(context, Uri.fromFile(file)), "audio/*")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun viewVideo(context: Context, path: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val file = File(path)
        intent.setDataAndType(FileUtil.getSharableUri(context, Uri.fromFile(file)), "video/*")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, so the installer can start even from a context that is not an
     * activity, together with the read grant for the package-archive URI.
     */
    fun installApk(context: Context, path: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val file = File(path)
        intent.setDataAndType(FileUtil.getSharableUri(context, Uri.fromFile(file)), "application/vnd.android.package-archive")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The first request starts right away with the device ID as a test device. The attached
     * listener reloads after each close, so the returned object can be shown again later.
     */
    fun loadInterstitialAd(context: Context): InterstitialAd {

        var interstitialAd = InterstitialAd(context)
        interstitialAd.setAdUnitId(context.getString(R.string.addInterstitial))
        val adRequest = AdRequest.Builder()
                .addTestDevice(context.getString(R.string.deviceId))
                .build()
        interstitialAd.loadAd(adRequest)
        interstitialAd.setAdListener(InterstitialAdListener(interstitialAd, context))
        return interstitialAd
    }

    /**
     * Holds the ad so that onAdClosed can start a new load on the same object.
     */
    private class InterstitialAdListener(
            private val interstitialAd: InterstitialAd,
            private val context: Context) : AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
        }

        override fun onAdClosed() {
            // Load the next interstitial.
            interstitialAd.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Pads to at least two digits: 5 gives "05", while 42 and 123 stay as they are.
     */
    private fun roundWithoutDecimal(value: Long): String {
        var sValue = value.toString()
        if (sValue.length == 1)
            sValue = "0$sValue"
        return sValue
    }


    /**
     * Splits whole seconds into h:m:s; for example, 3,725,000 ms gives 3725 s, then 62 min 5 s,
     * then 1 h 2 min, so "01:02:05". Hours are not capped, so 100 hours gives "100:00:00".
     * Anything under 1000 ms formats as "00:00:00" and is shown as "--:--:--".
     */
    fun convertMillisecondsToHours(millis: Long): String {
        var seconds = millis / 1000
        var minutes: Long = 0
        var hours: Long = 0
        if (seconds >= 60) {
            minutes = seconds / 60
            seconds %= 60
        }
        if (minutes >= 60) {
            hours = minutes / 60
            minutes %= 60
        }
        val sb = StringBuffer()
        sb.append(roundWithoutDecimal(hours)).append(":")
                .append(roundWithoutDecimal(minutes)).append(":")
                .append(roundWithoutDecimal(seconds))

        var time=sb.toString()
        if (time=="00:00:00"){
            time="--:--:--"
        }
        return time

    }
}
