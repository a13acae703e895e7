package com.taldeza.spiralphoto.listeners;

/**
 * The one selection callback of the lists: it receives the tag of the row that was chosen (a
 * colour, a position, a resource id, a font path…, as each adapter documents).
 */
public interface ColorSelectedListener {
    /**
     * item is untyped: each caller casts it to what its adapter sends.
     */
    void onSelected(Object item);
}
