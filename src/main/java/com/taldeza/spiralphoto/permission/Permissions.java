package com.taldeza.spiralphoto.permission;

/**
 * The result of one permission: granted, denied, or not declared in the manifest.
 */
public enum Permissions {
    GRANTED,
    DENIED,
    /**
     * Set here, not by the system: requestPermission passes it for permissions the manifest lacks.
     */
    NOT_FOUND
}
