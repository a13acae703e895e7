/*
 * Swaps the content of two ImageViews when one is dragged onto another. The dragged view arrives
 * as the event's local state, and the target is the view this listener is attached to. dataType
 * decides which tags are read and how the images are swapped, and highlightMode decides how
 * hovering is shown. When the drag ends, the listener that recorded a real drop between two
 * different AdvancedImageViews asks MainActivity to rebuild both of them.
 */
package com.taldeza.spiralphoto.gestures;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taldeza.spiralphoto.R;
import com.taldeza.spiralphoto.activities.MainActivity;
import com.taldeza.spiralphoto.customViews.widgets.AdvancedImageView;
import com.taldeza.spiralphoto.layout.ImageLayer;
import com.taldeza.spiralphoto.utils.ImageUtility;

import java.io.File;

public class ImageDragListener implements View.OnDragListener {
    /**
     * Sets how each view's tag is read and swapped on drop. NONE, DRAWABLE and COLOR have no case
     * in onDrag, so for them a drop only resets alpha.
     */
    public enum DragDataType {
        NONE, DRAWABLE, RESOURCE_ID, BITMAP, COLOR, BITMAP_PATH, IMAGE_DATA
    };
    /**
     * In onDrag only ALPHA has a visible effect. The other modes just store the values their
     * constructors receive.
     */
    public enum HighlightMode {
        NONE, ALPHA, DRAWABLE, RESOURCE_ID, BITMAP, COLOR
    };

    private static final String TAG = "DragAndDropListener";
    private Context context;
    private DragDataType dataType;
    private HighlightMode highlightMode;
    private float highlightAlpha;
    private float normalAlpha;
    /**
     * Set on ACTION_DROP and cleared on start, enter and exit. At drag end it tells whether this
     * listener's view received the drop.
     */
    private boolean dropAccepted;
    RequestOptions requestOptions;

    // highlightHandler
    int resourceId;
    int fallbackResId;
    Bitmap firstBitmap;
    Bitmap secondBitmap;

    // Alpha highlighting, with a context for loading images
    public ImageDragListener(Context context, RequestOptions requestOptions, DragDataType dataType, float highlightAlpha, float normalAlpha) {
        // The context is used to decode files for BITMAP_PATH, to load images through Glide for
        // IMAGE_DATA, and is cast to MainActivity when views are rebuilt at drag end.
        this.context = context;
        this.requestOptions = requestOptions;

        this.dataType = dataType;
        this.highlightMode = HighlightMode.ALPHA;
        this.highlightAlpha = highlightAlpha;
        this.normalAlpha = normalAlpha;
    }

    // Alpha highlighting
    public ImageDragListener(DragDataType dataType, float highlightAlpha, float normalAlpha) {
        // This constructor leaves context and requestOptions null. It therefore suits BITMAP and
        // RESOURCE_ID swaps between views that are not AdvancedImageView, since the other paths
        // need a context.
        this.dataType = dataType;
        this.highlightMode = HighlightMode.ALPHA;
        this.highlightAlpha = highlightAlpha;
        this.normalAlpha = normalAlpha;
    }

    public ImageDragListener(DragDataType dataType, int resId, int fallbackId) {
        // No alpha values are set here, so entering and leaving the view do not change its alpha.
        this.dataType = dataType;
        this.highlightMode = HighlightMode.RESOURCE_ID;
        this.resourceId = resId;
        this.fallbackResId = fallbackId;
    }

    public ImageDragListener(DragDataType dataType, Bitmap firstBitmap, Bitmap secondBitmap) {
        this.dataType = dataType;
        this.highlightMode = HighlightMode.BITMAP;
        this.firstBitmap = firstBitmap;
        this.secondBitmap = secondBitmap;
    }


    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Both casts require ImageViews. The local state passed when the drag was started must be
        // the dragged ImageView, or the casts and later calls fail.
        ImageView targetView = (ImageView) view;
        ImageView sourceView = (ImageView) event.getLocalState();

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                Log.d(TAG, "onDrag: ACTION_DRAG_STARTED");
                sourceView.setVisibility(View.VISIBLE);
                dropAccepted = false;
                return true;

            case DragEvent.ACTION_DRAG_ENTERED:
                dropAccepted = false;
                Log.d(TAG, "onDrag: ACTION_DRAG_ENTERED");
                switch (highlightMode) {
                    case ALPHA:
                        targetView.setAlpha(highlightAlpha);
                        break;
                }
                return true;

            case DragEvent.ACTION_DRAG_LOCATION:
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                dropAccepted = false;
                Log.d(TAG, "onDrag: ACTION_DRAG_EXITED");
                switch (highlightMode) {
                    case ALPHA:
                        targetView.setAlpha(normalAlpha);
                        break;
                }
                return true;

            case DragEvent.ACTION_DROP:
                Log.d(TAG, "onDrag: ACTION_DROP");
                // Marks this view as the one that took the drop. It is read again in
                // ACTION_DRAG_ENDED, which every listener receives.
                dropAccepted = true;
                switch (highlightMode) {
                    case ALPHA:
                        targetView.setAlpha(normalAlpha);
                        // Both views are set back to normalAlpha, so neither keeps a highlight
                        // after the drop.
                        sourceView.setAlpha(normalAlpha);
                        break;
                }

                switch (dataType) {
                    case BITMAP:
                        // Both tags are read before either is written. Reading after the first
                        // setTag would return the swapped value, and both views would end up with
                        // the same bitmap.
                        Bitmap sourceBitmap = (Bitmap) sourceView.getTag();
                        Bitmap targetBitmap = (Bitmap) targetView.getTag();

                        sourceView.setImageBitmap(targetBitmap);
                        sourceView.setTag(targetBitmap);

                        targetView.setImageBitmap(sourceBitmap);
                        targetView.setTag(sourceBitmap);
                        break;
                    case RESOURCE_ID:
                        // The tags must be boxed Integers. A missing tag would fail when it is
                        // unboxed to int.
                        int sourceResourceId = (int) sourceView.getTag();
                        int targetResourceId = (int) targetView.getTag();

                        sourceView.setImageResource(targetResourceId);
                        sourceView.setTag(targetResourceId);

                        targetView.setImageResource(sourceResourceId);
                        targetView.setTag(sourceResourceId);
                        break;
                    case BITMAP_PATH:
                        String sourceBitmapPath = (String) sourceView.getTag();
                        String targetBitmapPath = (String) targetView.getTag();

                        // Each path is decoded through ImageUtility with 1080 by 1080 arguments.
                        // The tags swap paths rather than bitmaps, so later drops decode the files
                        // again.
                        sourceBitmap = ImageUtility.Companion.getInstance().checkExifAndManageRotation(context, Uri.fromFile(new File(sourceBitmapPath)), 1080, 1080);

                        targetBitmap = ImageUtility.Companion.getInstance().checkExifAndManageRotation(context, Uri.fromFile(new File(targetBitmapPath)), 1080, 1080);

                        sourceView.setImageBitmap(targetBitmap);
                        sourceView.setTag(targetBitmapPath);

                        targetView.setImageBitmap(sourceBitmap);
                        targetView.setTag(sourceBitmapPath);
                        break;

                    case IMAGE_DATA:
                        // Reads a separate keyed tag that holds an ImageLayer. Each view reloads
                        // the other layer's label through Glide and then takes that layer as its
                        // own tag.
                        ImageLayer sourceData = (ImageLayer) sourceView.getTag(R.string.imageview_key);
                        ImageLayer targetData = (ImageLayer) targetView.getTag(R.string.imageview_key);

                        String sourceLabel = sourceData.getLabel();
                        String targetLabel = targetData.getLabel();

                        Glide.with(context).load(targetLabel).apply(requestOptions).into(sourceView);
                        sourceView.setTag(R.string.imageview_key, targetData);

                        Glide.with(context).load(sourceLabel).apply(requestOptions).into(targetView);
                        targetView.setTag(R.string.imageview_key, sourceData);
                        return true;
                }
                return true;

            case DragEvent.ACTION_DRAG_ENDED:
                Log.d(TAG, "onDrag: ACTION_DRAG_ENDED");

                boolean serializeMe = false;
                // Rebuilding needs both a recorded drop and two different view ids. Dropping a
                // view onto itself, or a drag that ended anywhere else, leaves serializeMe false.
                if (sourceView.getId() != targetView.getId() && dropAccepted) {
                    serializeMe = true;
                }

                // Only AdvancedImageView pairs are rebuilt, and for them context must be a
                // MainActivity. Every listener hears the end of the drag, but only the one whose
                // view took the drop rebuilds, so each view is replaced once.
                if (serializeMe && sourceView instanceof AdvancedImageView && targetView instanceof AdvancedImageView) {
                    // A view is rebuilt only if its keyed tag holds an ImageLayer. With the BITMAP
                    // or RESOURCE_ID types, which do not set that tag, this step may do nothing.
                    if (sourceView.getTag(R.string.imageview_key) != null && sourceView.getTag(R.string.imageview_key) instanceof ImageLayer) {
                        ((MainActivity) context).rebuildView((ImageLayer) sourceView.getTag(R.string.imageview_key), (AdvancedImageView) sourceView, serializeMe);
                    }

                    if (targetView.getTag(R.string.imageview_key) != null && targetView.getTag(R.string.imageview_key) instanceof ImageLayer) {
                        ((MainActivity) context).rebuildView((ImageLayer) targetView.getTag(R.string.imageview_key), (AdvancedImageView) targetView, serializeMe);
                    }
                }
                return true;
        }
        return true;
    }
}
