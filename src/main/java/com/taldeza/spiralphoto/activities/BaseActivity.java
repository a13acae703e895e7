/*
 * Base screen for the app: it binds the action bar, done and back buttons, ad container and a
 * full-screen overlay from activity_main, and offers helpers to open screens and to pick or
 * capture photos. Fragments are swapped into R.id.content_main with their class name as tag, and
 * handleClick later finds the active editor by that same tag to pass on the done press. Camera and
 * gallery flows first go through PermissionHandler, and pendingPath and cameraImageUri keep values
 * set before those launches. onCreate must run before any view helper, since the bound fields stay
 * null until ButterKnife.bind.
 */
package com.taldeza.spiralphoto.activities;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.permission.PermissionCallback;
import com.taldeza.spiralphoto.permission.PermissionHandler;
import com.taldeza.spiralphoto.fragments.AdjustFrag;
import com.taldeza.spiralphoto.fragments.CropFragment;
import com.taldeza.spiralphoto.fragments.FilterFragment;
import com.taldeza.spiralphoto.fragments.GridCollageFragment;
import com.taldeza.spiralphoto.fragments.MyFolderFragment;
import com.taldeza.spiralphoto.fragments.ShareFragment;
import com.taldeza.spiralphoto.fragments.SuperEditFragment;
import com.taldeza.spiralphoto.utils.AnimUtils;
import com.taldeza.spiralphoto.utils.ImageUtility;
import com.taldeza.spiralphoto.utils.InterstitialAdHelper;
import com.google.android.gms.ads.AdView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

public class BaseActivity extends AppCompatActivity {

    /**
     * Request code the camera intent is started with, so a result handler can tell a capture apart
     * from picker or sub-screen results.
     */
    public static final int CAMERA_REQUEST_CODE = 6969;
    /**
     * Set by openImagePicker only after permission is granted, but by openCameraWithPath before
     * permission is asked.
     */
    String pendingPath;
    InterstitialAdHelper interstitialAdHelper;
    AdView adView;
    ImageUtility imageUtility;
    AnimUtils animUtils;
    /**
     * Goes up each time camera permission is granted, even when the launch then fails.
     */
    public int cameraRequestCount = 0;
    /**
     * Result of the last successful launchCamera call. If the camera could not start it is null,
     * and if launchCamera threw it keeps its old value.
     */
    public Uri cameraImageUri;
    /**
     * Filled by ButterKnife.bind in onCreate; until then each bound field is null and any call on
     * it throws.
     */
    @BindView(R.id.present_action_bar)
    ConstraintLayout present_action_bar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_done)
    ImageView iv_done;
    /**
     * Overlay raised by the done button; onCreate sets it INVISIBLE and hideStopAllActions sets it
     * back to INVISIBLE.
     */
    @BindView(R.id.stop_all_actions)
    RelativeLayout stop_all_actions;
    @BindView(R.id.ad_view_container)
    ViewGroup adViewContainer;

    /**
     * Inserts a MediaStore image row first and passes its URI as EXTRA_OUTPUT, so the camera app
     * writes the photo into that row. The context is cast to AppCompatActivity, so any other
     * context throws ClassCastException, which is not caught here.
     */
    public Uri launchCamera(Context context) {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New_Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, context.getString(R.string.app_name));
        Uri imageUri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            ((AppCompatActivity) context).startActivityForResult(intent, CAMERA_REQUEST_CODE);
            return imageUri;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when no app handles ACTION_IMAGE_CAPTURE.
        return null;
    }

    /**
     * Opens the crop screen in SubActivity with the URI under the IMAGE_URI key and request code
     * 34. A null URI, such as after a failed camera launch, does nothing.
     */
    public void cropImage(Uri cameraImageUri) {
        if (cameraImageUri != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("IMAGE_URI", cameraImageUri);
            openSubActivityForResult(CropFragment.class.getName(), bundle, 34);
        }
    }

    /**
     * The container shows only when a network is connected and showAd is true. Because of
     * short-circuiting, a null showAd throws on unboxing only when a network is connected.
     */
    public void setAdVisibility(Boolean showAd) {
        if (isNetworkConnected() && showAd) {
            adViewContainer.setVisibility(View.VISIBLE);
        } else {
            adViewContainer.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {
        tv_title.setText(title);
    }

    /**
     * Nothing happens until permission is granted, and a denial is ignored. The chosen images come
     * back through onActivityResult with the given requestCode.
     */
    public void openImagePicker(final String path, final int maxSelectable, final int requestCode) {
        PermissionHandler.getInstance().requestPermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                pendingPath = path;
                // Numbered selection (countable) is on only when exactly one image may be chosen.
                boolean singleSelection = maxSelectable == 1;
                // Only JPEG and PNG are offered, and showSingleMediaType keeps other media out of
                // the grid.
                Matisse.from(BaseActivity.this).choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .theme(R.style.Matisse_Zhihu)
                        .showSingleMediaType(true)
                        .maxSelectable(maxSelectable)
                        .countable(singleSelection)
                        .capture(false)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                        .forResult(requestCode);
            }

            @Override
            public void onDenied(String message) {
            }
        });
    }

    /**
     * Every sub-screen runs in SubActivity, and the fragment class name travels as the intent
     * action. Opening ShareFragment also tries an interstitial, after the start call.
     */
    public void openSubActivity(String fragmentName, Bundle extras) {
        Intent i = new Intent(this, SubActivity.class);
        i.setAction(fragmentName);
        if (extras != null)
            i.putExtras(extras);
        startActivity(i);
        // Must follow startActivity so the slide animation applies to this transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        if (fragmentName.equals(ShareFragment.class.getName()))
            shouldShowAd();
    }

    /**
     * Same launch as openSubActivity but waits for a result, and makes no ad attempt.
     */
    public void openSubActivityForResult(String fragmentName, Bundle extras, int requestCode) {
        Intent i = new Intent(this, SubActivity.class);
        i.setAction(fragmentName);
        if (extras != null)
            i.putExtras(extras);
        startActivityForResult(i, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * pendingPath is stored before the permission request, so it stays set even if the user
     * denies.
     */
    public void openCameraWithPath(String path, View v) {
        pendingPath = path;
        openCamera(v);
    }

    /**
     * Any fragment already under this tag is removed synchronously first, so the replace never
     * leaves two fragments with one tag and lookups by tag find the new one. A null addToBackStack
     * leaves the back stack untouched, so back does not return to the previous fragment.
     * commitAllowingStateLoss lets this run even after state was saved.
     */
    public void showFragmentSlideIn(String fragmentName, String addToBackStack, Bundle extras) {


        Fragment f = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (f != null) getSupportFragmentManager().beginTransaction().remove(f).commitNowAllowingStateLoss();

        Fragment fragment = Fragment.instantiate(this, fragmentName, extras);

        if (addToBackStack != null)
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, 0
                    , 0, R.anim.slide_out_right).replace(R.id.content_main, fragment, fragmentName).addToBackStack(addToBackStack).commitAllowingStateLoss();
        else
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, 0
                    , 0, R.anim.slide_out_right).replace(R.id.content_main, fragment, fragmentName).commitAllowingStateLoss();
    }

    /**
     * Same steps as showFragmentSlideIn, with zoom animations on enter and pop.
     */
    public void showFragmentZoom(String fragmentName, String addToBackStack, Bundle extras) {

        Fragment f = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (f != null) getSupportFragmentManager().beginTransaction().remove(f).commitNowAllowingStateLoss();

        Fragment fragment = Fragment.instantiate(this, fragmentName, extras);

        if (addToBackStack != null)
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.zoom_in, 0
                    , 0, R.anim.zoom_out).replace(R.id.content_main, fragment, fragmentName).addToBackStack(addToBackStack).commitAllowingStateLoss();
        else
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.zoom_in, 0
                    , 0, R.anim.zoom_out).replace(R.id.content_main, fragment, fragmentName).commitAllowingStateLoss();
    }

    /**
     * Same steps as showFragmentSlideIn, with no animations.
     */
    public void showFragment(String fragmentName, String addToBackStack, Bundle extras) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (f != null) getSupportFragmentManager().beginTransaction().remove(f).commitNowAllowingStateLoss();
        Fragment fragment = Fragment.instantiate(this, fragmentName, extras);
        if (addToBackStack != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, fragmentName).addToBackStack(addToBackStack).commitAllowingStateLoss();
        else
            getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, fragmentName).commitAllowingStateLoss();
    }

    /**
     * Showing resets the icon to ic_next and undoes any setDoneIcon change. Hiding uses GONE,
     * while hideDoneButton uses INVISIBLE, which keeps the space in the layout.
     */
    public void setDoneVisible(boolean visible) {

        if (visible) {
            iv_done.setImageResource(R.drawable.ic_next);
            iv_done.setVisibility(View.VISIBLE);
        } else {
            iv_done.setVisibility(View.GONE);
        }

    }

    /**
     * color is a color resource id, not an ARGB value; an id with no matching resource throws
     * Resources.NotFoundException.
     */
    public void setActionBarColor(int color) {
        present_action_bar.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * background is a drawable resource id; the call also makes the button visible.
     */
    public void setDoneIcon(int background) {
        iv_done.setVisibility(View.VISIBLE);
        iv_done.setImageDrawable(getResources().getDrawable(background));
    }

    public void setTitleColor(int color) {
        tv_title.setTextColor(getResources().getColor(color));
    }

    /**
     * The done button shows the stop_all_actions overlay before dispatching. Only the first
     * matching branch runs, and the grid collage branch wins without an isVisible() check. If no branch
     * matches, the overlay stays up until hideStopAllActions is called.
     */
    public void handleClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_done:
                // Raised before the lookups, so it is already up while the chosen fragment does
                // its work.
                stop_all_actions.setVisibility(View.VISIBLE);
                // Each lookup uses the class name as tag, the same way the showFragment methods
                // tag fragments.
                GridCollageFragment gridFragment = (GridCollageFragment) getSupportFragmentManager().findFragmentByTag(GridCollageFragment.class.getName());
                FilterFragment filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentByTag(FilterFragment.class.getName());
                AdjustFrag adjustFragment = (AdjustFrag) getSupportFragmentManager().findFragmentByTag(AdjustFrag.class.getName());
                CropFragment cropFragment = (CropFragment) getSupportFragmentManager().findFragmentByTag(CropFragment.class.getName());
                ShareFragment shareFragment = (ShareFragment) getSupportFragmentManager().findFragmentByTag(ShareFragment.class.getName());
                MyFolderFragment myFolderFragment = (MyFolderFragment) getSupportFragmentManager().findFragmentByTag(MyFolderFragment.class.getName());
                SuperEditFragment superEditFragment = (SuperEditFragment) getSupportFragmentManager().findFragmentByTag(SuperEditFragment.class.getName());
                // Example: if a GridCollageFragment sits in the manager while a FilterFragment is
                // on screen, only saveCollage runs. On the share screen done opens the main
                // activity, and on the folder screen it deletes the selected items.
                if (gridFragment != null) gridFragment.saveCollage();
                else if (adjustFragment != null && adjustFragment.isVisible()) adjustFragment.onDoneClick();
                else if (cropFragment != null && cropFragment.isVisible())
                    cropFragment.onDoneClick();
                else if (filterFragment != null && filterFragment.isVisible()) filterFragment.onDoneClick();
                else if (adjustFragment != null && adjustFragment.isVisible()) adjustFragment.onDoneClick();
                else if (shareFragment != null && shareFragment.isVisible()) shareFragment.openMainActivity();
                else if (myFolderFragment != null && myFolderFragment.isVisible()) myFolderFragment.deleteSelected();
                else if (superEditFragment != null && superEditFragment.isVisible())
                    superEditFragment.onEditDone();

                break;

        }
    }

    /**
     * Both buttons reach this through the debounced listeners set in BaseActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.iv_done})
    void onClick(View v) {
        handleClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        animUtils = AnimUtils.Companion.getInstance();
        imageUtility = ImageUtility.Companion.getInstance();
        stop_all_actions.setVisibility(View.INVISIBLE);
        CGENativeLibrary.setLoadImageCallback(imageLoadCallback, null);
        interstitialAdHelper = InterstitialAdHelper.getInstance(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is not saved.
    }

    /**
     * Exceptions from launchCamera, such as a failed MediaStore insert, are caught. cameraImageUri
     * is then not assigned and keeps its previous value.
     */
    public void openCamera(View v) {
        PermissionHandler.getInstance().requestPermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                cameraRequestCount++;
                try {
                    BaseActivity baseActivity = BaseActivity.this;
                    cameraImageUri = baseActivity.launchCamera(baseActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied(String message) {
            }
        });
    }

    /**
     * Returns true if network type 0 or type 1 reports CONNECTED, and false if neither exists or
     * neither is connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getNetworkInfo(0) != null
                && cm.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED) ||
                (cm.getNetworkInfo(1) != null
                        && cm.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED);
    }



    /**
     * Returns false when there is no helper; otherwise returns what tryShowAd reports.
     */
    public boolean shouldShowAd() {
        if (interstitialAdHelper != null)
            return interstitialAdHelper.tryShowAd();
        return false;
    }

    /**
     * Loads the images CGENativeLibrary asks for by name from the app's assets folder. A missing
     * asset is logged and gives null, and a stream that cannot be decoded also gives null from
     * decodeStream.
     */
    public CGENativeLibrary.LoadImageCallback imageLoadCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            final AssetManager am = getAssets();
            InputStream is = null;
            try {
                is = am.open(name);
            } catch (IOException e) {
                Log.e("libCGE_java", "Can not open file " + name);
                return null;
            }

            Bitmap bitmap = BitmapFactory.decodeStream(is);
            // A failed close is ignored because the bitmap has already been decoded.
            try {
                is.close();
            } catch (IOException e) {
            }
            return bitmap;
        }

        // Recycles the bitmap after the library is done with it, which frees its pixels, so
        // nothing else may keep using that bitmap.
        @Override
        public void loadImageOK(Bitmap bitmap, Object arg) {
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
    };

    public void hideActionBar() {
        present_action_bar.setVisibility(View.GONE);
    }

    public void showActionBar() {
        present_action_bar.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the overlay back in the INVISIBLE state that onCreate sets.
     */
    public void hideStopAllActions() {
        stop_all_actions.setVisibility(View.INVISIBLE);
    }

    public void hideDoneButton() {
        iv_done.setVisibility(View.INVISIBLE);
    }

}
