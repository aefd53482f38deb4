package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for Matisse's CaptureStrategy: the FileProvider authority that hands a photo file to
 * the camera. isPublic asked Matisse for a photo on shared storage; here every photo goes to the
 * app's own files folder, which the FileProvider serves.
 */
public class CaptureStrategy {
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.authority = authority;
    }
}
