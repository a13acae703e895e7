/*
 * Lists the image files in the app's image directory on a background thread, sorts them newest
 * first and shows them in a two-column grid, or shows an empty message when there are none.
 * onViewCreated starts a thread running loadTask, which refills the shared photos list and posts
 * uiUpdateTask to the UI thread, where refreshGallery creates or notifies the GalleryAdapter. A
 * tap opens ShareFragment for the chosen file and shows an interstitial. A long press switches the
 * host's action bar according to adapter.selectedItems. deleteSelected confirms before removing
 * the selected files from disk, the MediaStore and the list, and handleBack clears a selection
 * before it pops the back stack.
 */
package com.taldeza.spiralphoto.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.BaseActivity;
import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.adapters.GalleryAdapter;
import com.taldeza.spiralphoto.layout.SavedItem;
import com.taldeza.spiralphoto.listeners.ItemClickListener;
import com.taldeza.spiralphoto.utils.ImageUtility;
import com.taldeza.spiralphoto.utils.InterstitialAdHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyFolderFragment extends Fragment {

    private static final String TAG = "MyFolderFragment";
    /**
     * Bound by ButterKnife.bind in onCreateView, so it is null until the view exists.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Shown in place of the grid whenever photos is null or empty.
     */
    @BindView(R.id.txtEmpty)
    TextView txtEmpty;
    /**
     * Created on the first refresh that has photos, and wraps the same photos list object, so
     * refilling that list and calling notifyDataSetChanged is enough to update the grid.
     */
    private GalleryAdapter adapter;
    /**
     * Written by the loader thread and read on the UI thread after uiUpdateTask runs; getTitle()
     * of each item is used as the file path throughout.
     */
    private ArrayList<SavedItem> photos;
    private File[] mediaFiles;
    private Handler handler;
    private Toast toast;
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {

            // Runs on a worker thread started from onViewCreated, so the directory listing and
            // sorting stay off the UI thread; photos is refilled here and only read after the hop
            // back to the UI thread. The activity is read once: the fragment may be detached
            // before or while the worker runs.
            final FragmentActivity activity = getActivity();
            if (activity == null) return;
            // listFiles() returns null when the directory cannot be listed, and that case skips
            // the loop below.
            File[] listFile = ImageUtility.Companion.getInstance().getImageFileDirectory(activity).listFiles();
            Log.e("filelength", "" + (listFile != null ? listFile.length : 0));

            // Clears and reuses the existing list instead of replacing it, so an adapter that
            // already holds this list sees the new contents.
            if (photos == null) {
                photos = new ArrayList<>();
            } else {
                photos.clear();
            }

            if (listFile != null) {
                {
                    for (int i = 0; i < listFile.length; i++) {
                        String path = listFile[i].toString();
                        Log.e("path-file", "" + path);

                        // Matching is by substring and is case-sensitive, so "a.jpg.bak" passes
                        // and "A.JPG" does not.
                        if (path.contains(".jpeg") || path.contains(".jpg") || path.contains(".png")) {
                            long timestamp = listFile[i].lastModified();
                            // i is the index in the raw listing, which includes skipped non-image
                            // files, so ids can have gaps.
                            photos.add(new SavedItem(i, timestamp, path));
                            // Sorting after each add keeps the list ordered at every step, and it
                            // ends up ordered by lastModified, newest first.
                            Collections.sort(photos, new NewestFirstComparator());
                        }
                    }
                }
            }
            // Posts the UI update even when the listing was null, so the empty text still shows.
            activity.runOnUiThread(uiUpdateTask);
        }
    };
    /**
     * Runs on the UI thread; the activity check skips touching views once the fragment is
     * detached.
     */
    private Runnable uiUpdateTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) return;
            refreshGallery();
        }
    };
    boolean loading = false;

    private Runnable  resetLoadingTask = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };

    /**
     * A raw Comparator, so compare casts both arguments; anything other than a SavedItem throws
     * ClassCastException.
     */
    private class NewestFirstComparator implements Comparator {

        public int compareNewestFirst(SavedItem f1, SavedItem f2) {
            // Only the sign of the difference is used. For example, f1 at 2000 and f2 at 1000
            // gives 1000, which returns -1 and puts the newer f1 first. Returning fixed values
            // avoids casting the long difference to an int.
            long i = f1.getTimestamp() - f2.getTimestamp();
            if (i > 0) {
                return (-1);
            }
            if (i < 0) {
                return (1);
            }
            return (0);
        }

        @Override
        public int compare(Object f1, Object f2) {
            return compareNewestFirst((SavedItem) f1, (SavedItem) f2);
        }
    }


    private ItemClickListener itemListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object item) {

            SavedItem selectedItem = (SavedItem) item;
            Bundle b = new Bundle();
            // findPosition matches on the path and falls back to 0, so an item whose path is not
            // in the list opens the first photo. With an empty list, the get below throws
            // IndexOutOfBoundsException.
            int i = findPosition(selectedItem);
            String str = photos.get(i).getTitle();

            b.putParcelableArrayList("list", photos);
            if (str != null) {

                // Opens the share screen for the file as a still image, then shows an interstitial
                // if the helper gives one.
                openShare(Uri.fromFile(new File(str)));

                InterstitialAdHelper mInterstitial = InterstitialAdHelper.getInstance(getActivity());
                if (mInterstitial != null) {
                    mInterstitial.show();
                }
            }

        }

        @Override
        public void onItemLongClick(Object item) {

            SavedItem selectedItem = (SavedItem) item;
            // Only the adapter's selection decides the outcome, which is why showDeleteDialog and
            // handleBack can call this with null to refresh the action bar. The empty-selection
            // branch casts the host to MainActivity, so it needs that activity.
            if (adapter.selectedItems == null || adapter.selectedItems.size() == 0) {
                ((MainActivity) getActivity()).hideDoneButton();
            } else {
                ((BaseActivity) getActivity()).setDoneIcon(R.drawable.ic_img_delete);
            }

        }
    };

    /**
     * Linear scan that returns the first index whose path equals the item's path, or 0 when none
     * matches.
     */
    private int findPosition(SavedItem item) {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getTitle().equals(item.getTitle()))
                return i;
        }
        return 0;
    }


    private void refreshGallery() {

        if (photos == null || photos.size() <= 0) {
            txtEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            txtEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null)
                adapter = new GalleryAdapter(getActivity(), photos, itemListener);
            // The adapter field outlives the view, so a recreated RecyclerView without an adapter
            // gets the existing one attached; otherwise the attached adapter is only notified.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        }
    }


    private void showDeleteDialog() {

        AlertDialog.Builder dialoBuilder = new AlertDialog.Builder(getActivity());

        dialoBuilder.setTitle(getString(R.string.do_you_want_to_delete));
        dialoBuilder.setMessage(getString(R.string.this_photo_will_deleted_permanently));
        dialoBuilder.setNegativeButton(getString(R.string.cancel), null);

        dialoBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // For each selected item, the file is deleted from disk, removed from the list,
                // the grid is notified, and its MediaStore entry is removed.
                for (SavedItem item : adapter.selectedItems) {


                    // The File is built before deletion because the MediaStore removal below still
                    // needs it.
                    File file = new File(item.getTitle());
                    ImageUtility.Companion.getInstance().deleteFile(item.getTitle());
                    photos.remove(item);
                    adapter.notifyDataSetChanged();
                    ImageUtility.Companion.getInstance().deleteFileFromMediaStore(getActivity().getContentResolver(), file);
                }
                // Clearing the selection first makes the following onItemLongClick(null) take the
                // empty branch and hide the done button.
                adapter.selectedItems.clear();
                itemListener.onItemLongClick(null);

            }
        });

        AlertDialog alert = dialoBuilder.create();
        alert.show();

        // getButton returns the buttons only after show(). Both buttons get the accent text colour
        // and a background of 0, which is fully transparent in ARGB.
        Button b = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        b.setBackgroundColor(0);
        b = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        b.setBackgroundColor(0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host's action bar is set up only when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showActionBar();
            ((BaseActivity) getActivity()).hideDoneButton();
            ((BaseActivity) getActivity()).setTitleText(getResources().getString(R.string.app_name));
            ((BaseActivity) getActivity()).setActionBarColor(R.color.colorPrimary);
            ((BaseActivity) getActivity()).setAdVisibility(true);
        }


        View view = inflater.inflate(R.layout.frag_gallery, container, false);
        // Fills recyclerView and txtEmpty, which onViewCreated relies on next.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Back with a selection only clears that selection; back with no selection pops this fragment
     * off the back stack.
     */
    public void handleBack() {

        if (adapter != null && adapter.selectedItems != null && adapter.selectedItems.size() > 0) {
            for (SavedItem item : adapter.selectedItems) {
                // Resets each item's own flag so the adapter draws it unselected after the
                // refresh.
                item.selected = false;
            }
            adapter.selectedItems.clear();
            adapter.notifyDataSetChanged();
            itemListener.onItemLongClick(null);
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Builds arguments for a still image, not a video, and asks the host to open ShareFragment by
     * class name.
     */
    public void openShare(Uri resultUri) {
        Bundle b = ShareFragment.newArguments(resultUri,false);
        ((BaseActivity) getActivity()).openSubActivity(ShareFragment.class.getName(), b);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid layout is set before loading starts; the adapter is attached later by
        // refreshGallery.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // A new thread is started each time the view is created, so coming back to this fragment
        // rereads the directory.
        Thread t = new Thread(loadTask);
        t.start();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Hides the host's action items and only asks for confirmation; nothing is deleted until OK is
     * pressed.
     */
    public void deleteSelected() {
        ((BaseActivity) getActivity()).hideStopAllActions();
        showDeleteDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate(), so it is bound to the thread that runs that call.
        handler = new Handler();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
