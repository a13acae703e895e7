package com.taldeza.spiralphoto.listeners;

/**
 * Callbacks receive the tag of the view that was selected or dismissed.
 */
public interface ItemClickListener {
    public void onSelected(Object tag);
    public void onDismissed(Object tag);
}
