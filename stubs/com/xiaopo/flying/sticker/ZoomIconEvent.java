// Small working replacement for the sticker library's ZoomIconEvent: dragging the icon scales and
// turns the current sticker about its centre; letting go reports the zoom finished.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        StickerView.OnStickerOperationListener listener = stickerView.getOnStickerOperationListener();
        if (listener != null && stickerView.getCurrentSticker() != null) {
            listener.onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
