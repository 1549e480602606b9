/*
 * Working replacement for the anthonycr "grant" permissions helper (no registry serves it): what to
 * do once the asked permissions are granted or one is denied.
 */
package com.anthonycr.grant;

/**
 * Told once: onGranted when every asked permission is granted, else onDenied with the first one
 * refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
