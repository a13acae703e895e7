/*
 * Hosts the app's screens as fragments and routes results from the Matisse picker, the camera, the
 * uCrop cropper and other started activities into whichever screen can take them. Every screen is
 * found through the fragment manager by a tag equal to its class name, so a fragment added under
 * any other tag is invisible to these handlers. onCreate shows home first, asks for storage
 * permission and sets up the banner. Picked or captured images then open the collage or editor
 * screen according to pendingPath, and later results feed those screens' own methods. Back presses
 * go to the first matching screen in a fixed priority order.
 */
package com.taldeza.spiralphoto.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import com.taldeza.spiralphoto.customViews.widgets.AdvancedImageView
import com.taldeza.spiralphoto.fragments.AdjustFrag
import com.taldeza.spiralphoto.fragments.FilterFragment
import com.taldeza.spiralphoto.fragments.GridCollageFragment
import com.taldeza.spiralphoto.fragments.HomeFragment
import com.taldeza.spiralphoto.fragments.MyFolderFragment
import com.taldeza.spiralphoto.fragments.SuperEditFragment
import com.taldeza.spiralphoto.layout.ImageLayer
import com.taldeza.spiralphoto.permission.PermissionCallback
import com.taldeza.spiralphoto.permission.PermissionHandler
import com.taldeza.spiralphoto.utils.AppUtilityMethods
import com.taldeza.spiralphoto.utils.FileUtil
import com.google.android.gms.ads.AdView
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import java.io.File

class MainActivity : BaseActivity() {


    fun copyAndReplaceView(draggedView: ImageView) {

    }

    /**
     * Forwards a drag-and-drop swap to the collage screen. The cast is non-nullable, so this
     * throws if no fragment is tagged with the collage class name; call it only while the collage
     * screen is in the manager.
     */
    fun rebuildView(imageData2: ImageLayer, draggedView: AdvancedImageView, isDroped: Boolean) {
        val fragmentZoom = supportFragmentManager.findFragmentByTag(GridCollageFragment::class.java.name) as GridCollageFragment
        fragmentZoom.replaceImageView(imageData2, draggedView, isDroped)
    }

    var scrollRvForFirstTime = 0


    /**
     * Each branch needs RESULT_OK plus its own request code, so cancelled or unknown results reach
     * only the base class. The other fragment lookups are nullable casts, so a result that arrives
     * after its screen has gone is dropped without error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // cameraImageUri and pendingPath are only read here, so both must be set before the
        // capture is started.
        if (requestCode == BaseActivity.CAMERA_REQUEST_CODE && resultCode == RESULT_OK){
            val imgPaths = ArrayList<String>()
            // If the capture URI can't be resolved the list stays empty, and since this branch has
            // no size check the chosen screen still opens with an empty SELECTED_IMAGES list.
            val path = PathResolver.getPath(this, cameraImageUri, PathResolver.getAuthority())
            if (path != null) {
                imgPaths.add(path)
            }

            val bundle = Bundle()
            bundle.putStringArrayList("SELECTED_IMAGES", imgPaths)

            // pendingPath picks the target: "Grid Collage" opens the collage, "edit" or "SPIRAL"
            // open the editor, and any other value opens nothing.
            if( pendingPath == "Grid Collage"){
                showFragmentZoom(GridCollageFragment::class.java.name, HomeFragment::class.java.name, bundle)
            } else if (pendingPath == "edit" || pendingPath == "SPIRAL") {
                // The flag is true only for "SPIRAL"; "edit" stores false.
                bundle.putBoolean("Spiral", pendingPath == "SPIRAL")
                showFragmentZoom(SuperEditFragment::class.java.name, HomeFragment::class.java.name, bundle)
            }
        } else if (requestCode == 23 && resultCode == RESULT_OK) {
            // data!! throws if the picker returned no intent. URIs whose path can't be resolved
            // are skipped, e.g. three picked with one unresolved gives two paths.
            val chosenImages = Matisse.obtainResult(data!!)
            val imgPaths = ArrayList<String>()
            for (uri in chosenImages) {
                val path = PathResolver.getPath(this, uri, PathResolver.getAuthority())
                if (path != null) {
                    imgPaths.add(path)
                }
            }

            // Nothing opens unless at least one path resolved. "source" is always the first picked
            // URI, even when that URI was the one skipped, so it need not match
            // SELECTED_IMAGES[0].
            if (imgPaths.size > 0) {
                val bundle = Bundle()
                bundle.putStringArrayList("SELECTED_IMAGES", imgPaths)
                bundle.putParcelable("source",chosenImages[0])
                if( pendingPath == "Grid Collage"){

                    showFragmentZoom(GridCollageFragment::class.java.name,HomeFragment::class.java.name, bundle)
                }else if( pendingPath == "edit"){

                    bundle.putBoolean("Spiral",false)
                    showFragmentZoom(SuperEditFragment::class.java.name,HomeFragment::class.java.name, bundle)
                } else if( pendingPath == "SPIRAL"){

                    bundle.putBoolean("Spiral",true)
                    showFragmentZoom(SuperEditFragment::class.java.name,HomeFragment::class.java.name, bundle)
                }
            }
        } else if (requestCode == 24 && resultCode == RESULT_OK) {
            // Same resolution loop, but only the first resolved path is used: if the first of
            // three picks fails to resolve, the second pick's path goes to onImageSelected.
            val chosenImages = Matisse.obtainResult(data!!)
            val imgPaths = ArrayList<String>()
            for (uri in chosenImages) {
                val path = PathResolver.getPath(this, uri, PathResolver.getAuthority())
                if (path != null) {
                    imgPaths.add(path)
                }
            }

            if (imgPaths.size > 0) {
                val fm = supportFragmentManager
                val fragmentZoom = fm.findFragmentByTag(GridCollageFragment::class.java.name) as GridCollageFragment?

                if (fragmentZoom != null) {
                    fragmentZoom.onImageSelected(imgPaths[0])
                }
            }
        }else if (requestCode == 27 && resultCode == RESULT_OK) {
            // The first resolved path becomes the collage background; any further picks are
            // ignored.
            val chosenImages = Matisse.obtainResult(data!!)
            val imgPaths = ArrayList<String>()
            for (uri in chosenImages) {
                val path = PathResolver.getPath(this, uri, PathResolver.getAuthority())
                if (path != null) {
                    imgPaths.add(path)
                }
            }

            if (imgPaths.size > 0) {
                val fragmentZoom = supportFragmentManager.findFragmentByTag(GridCollageFragment::class.java.name) as GridCollageFragment?
                if (fragmentZoom != null) {
                   fragmentZoom.loadBackground(imgPaths[0])
                }
            }
        }  else if (requestCode == 25 && resultCode == Activity.RESULT_OK) {

            // The edited file comes back as a "PATH" string extra.
            val path = data!!.getStringExtra("PATH")
            if (path != null) {
                // The editor is updated only if it reports ready, while the collage is updated
                // whenever it exists, so both can receive the same file.
                var fragment: SuperEditFragment? = supportFragmentManager.findFragmentByTag(SuperEditFragment::class.java.name) as SuperEditFragment?
                if (fragment != null && fragment.isReady()) {
                    val fileUri = Uri.fromFile(File(path))
                    fragment.updateUserImage(fileUri)
                }

                var fragmentZoom = supportFragmentManager.findFragmentByTag(GridCollageFragment::class.java.name) as GridCollageFragment?
                if (fragmentZoom != null) {
                    fragmentZoom.onImageSelected(path)
                }
            }
        } else if (requestCode == 26 && resultCode == Activity.RESULT_OK) {

            var path: String? = null
            // Here the path is read through the extras map and cast to String, so a non-string
            // "PATH" value throws.
            if (data!!.extras != null && data.extras!!.containsKey("PATH")) {
                path = data.extras!!["PATH"] as String
            }
            if (path != null) {

                var fragment: SuperEditFragment? = supportFragmentManager.findFragmentByTag(SuperEditFragment::class.java.name) as SuperEditFragment?
                if (fragment != null && fragment.isReady()) {
                    val fileUri = Uri.fromFile(File(path))
                    fragment.updateUserImage(fileUri)
                }

                var fragmentZoom = supportFragmentManager.findFragmentByTag(GridCollageFragment::class.java.name) as GridCollageFragment?
                if (fragmentZoom != null) {
                    fragmentZoom.onImageSelected(path)
                }
            }
        } else if (requestCode == 30 && resultCode == Activity.RESULT_OK) {

            // Same as the "PATH" branches above, except the collage gets the file as a sticker
            // image instead of a selected image.
            val path = data!!.getStringExtra("PATH")
            if (path != null) {
                var fragment: SuperEditFragment? = supportFragmentManager.findFragmentByTag(SuperEditFragment::class.java.name) as SuperEditFragment?
                if (fragment != null && fragment.isReady()) {
                    val fileUri = Uri.fromFile(File(path))
                    fragment.updateUserImage(fileUri)
                }

                val fragmentZoom = supportFragmentManager.findFragmentByTag(GridCollageFragment::class.java.name) as GridCollageFragment?
                if (fragmentZoom != null) {
                    fragmentZoom.updateStickerImage(path)
                }
            }
        }

        else if (requestCode == 31 && resultCode == Activity.RESULT_OK) {

            var path: String? = null
            if (data!!.extras != null && data.extras!!.containsKey("PATH")) {
                path = data.getStringExtra("PATH")
            }
            if (path != null) {
                var fragment: SuperEditFragment? = supportFragmentManager.findFragmentByTag(SuperEditFragment::class.java.name) as SuperEditFragment?
                if (fragment != null && fragment.isReady()) {
                    val fileUri = Uri.fromFile(File(path))
                    fragment.updateUserImage(fileUri)
                }

                var fragmentZoom = supportFragmentManager.findFragmentByTag(GridCollageFragment::class.java.name) as GridCollageFragment?
                if (fragmentZoom != null) {
                    fragmentZoom.updateStickerImage(path)
                }
            }
        }

        else if (requestCode == 28&& resultCode == Activity.RESULT_OK) {
            // The first resolved pick is added to the collage as a photo sticker.
            val chosenImages = Matisse.obtainResult(data!!)
            val imgPaths = ArrayList<String>()
            for (uri in chosenImages) {
                val path = PathResolver.getPath(this, uri, PathResolver.getAuthority())
                if (path != null) {
                    imgPaths.add(path)
                }
            }

            if (imgPaths.size > 0) {
                val fragmentZoom = supportFragmentManager.findFragmentByTag(GridCollageFragment::class.java.name) as GridCollageFragment?
                if (fragmentZoom != null) {
                    fragmentZoom.addPhotoSticker( imgPaths[0])
                }
            }

        } else if (resultCode == RESULT_OK && requestCode == 69) {
            // The output URI is read from the cropper's result intent; the resolved path replaces
            // the collage's drawable sticker, and nothing happens if it can't be resolved.
            val resultUri = UCrop.getOutput(data!!)
            val path = PathResolver.getPath(this, resultUri, PathResolver.getAuthority())
            if (path != null) {
                val fragmentZoom = supportFragmentManager.findFragmentByTag(GridCollageFragment::class.java.name) as GridCollageFragment?
                if (fragmentZoom != null) {
                    fragmentZoom.replaceDrawableSticker(path)
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 32) {
            // The cropped output here replaces an image in the collage rather than a sticker.
            val resultUri = UCrop.getOutput(data!!)
            val path = PathResolver.getPath(this, resultUri, PathResolver.getAuthority())
            val fragmentZoom = supportFragmentManager.findFragmentByTag(GridCollageFragment::class.java.name) as GridCollageFragment?
            if (fragmentZoom != null) {
                fragmentZoom.replaceImage(path)
            }

        }else if (requestCode == 34 && resultCode == Activity.RESULT_OK) {

            // This result uses the lower-case "path" key and updates only the editor, never the
            // collage.
            val path = data!!.getStringExtra("path")
            if (path != null) {
                var fragment: SuperEditFragment? = supportFragmentManager.findFragmentByTag(SuperEditFragment::class.java.name) as SuperEditFragment?
                if (fragment != null && fragment.isReady()) {
                    val fileUri = Uri.fromFile(File(path))
                    fragment.updateUserImage(fileUri)
                }
            }
        }

        // Runs after every branch, handled or not, so the base class sees all results.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back is handled by the first ready fragment, in this order: home, collage, my folder, editor, filter, adjust.
     * For home this exits, and for filter and adjust it applies their pending change. The default
     * back is used only when none is ready.
     */
    override fun onBackPressed() {
       // Any exception from a screen's back handler is caught and logged, so a failing handler
       // leaves the press with no effect instead of crashing the activity.
       try {
           // All six screens are looked up first; the order of the if chain below is the priority,
           // so a ready home wins even if another screen is also present.
           val fragmentMain = supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment?
           val fragmentzoom = supportFragmentManager.findFragmentByTag(SuperEditFragment::class.java.name) as SuperEditFragment?
           val filter = supportFragmentManager.findFragmentByTag(FilterFragment::class.java.name) as FilterFragment?
           val adjustFrag = supportFragmentManager.findFragmentByTag(AdjustFrag::class.java.name) as AdjustFrag?
           val collage = supportFragmentManager.findFragmentByTag(GridCollageFragment::class.java.name) as GridCollageFragment?
           val myFolder = supportFragmentManager.findFragmentByTag(MyFolderFragment::class.java.name) as MyFolderFragment?

           if (fragmentMain != null && fragmentMain.isReady()) {
               fragmentMain!!.exitApp()
           } else if (collage != null && collage.isVisible) {
               // Collage and my folder are chosen by isVisible, not by isReady as the other four
               // are.
               collage.handleBack()
           } else if (myFolder != null && myFolder.isVisible) {
               myFolder.handleBack()
           } else if ((fragmentzoom != null) && fragmentzoom.isReady()) {
               fragmentzoom!!.onBackPressed()
           }else if ((filter != null) && filter.isReady()) {
               // Back on the filter screen applies the filter rather than discarding it.
               filter!!.applyFilter()
           }

           else if ((adjustFrag != null) && adjustFrag.isReady()) {
               adjustFrag!!.onDoneClick()
           } else {
               // The default back runs only when none of the six screens matched.
               super.onBackPressed()
           }
       }catch (e:Exception){
           e.printStackTrace()
           Log.e("Exception", "" + e.message)
       }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Home is shown before permission is asked, so it appears whether or not storage is
        // granted; storage setup waits for onGranted.
        showFragmentSlideIn(HomeFragment::class.java.name, null, null)


        val handler = PermissionHandler.getInstance()
        // Asks for the storage permissions at once (granted ones call back straight away); the
        // callback waits for the answer that onRequestPermissionsResult forwards.
        handler.requestPermission(this, object : PermissionCallback() {
            override fun onGranted() {
                FileUtil.initStorage(this@MainActivity)
            }

            // A denial does nothing here, so storage stays uninitialised until a later grant.
            override fun onDenied(permission: String) {

            }
        })

        // initialize banner
        adView = AdView(this)
        // A new AdView is created on each onCreate and added to adViewContainer before the banner
        // is loaded into it; setAdVisibility(true) then shows it.
        adViewContainer.addView(adView)
        AppUtilityMethods.instance.loadBanner(this,adView)
        setAdVisibility(true)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        // Results go only to the handler singleton, which passes them to the callback registered
        // in onCreate; super is not called.
        PermissionHandler.getInstance().onPermissionsResult(permissions, grantResults)
    }

    /**
     * Home has its own buttons, so the action bar and the blocking overlay are hidden there.
     */
    fun onHomeShown() {
        hideActionBar()
        hideStopAllActions()
    }

    companion object {
        private val TAG = MainActivity::class.java.simpleName
    }
}
