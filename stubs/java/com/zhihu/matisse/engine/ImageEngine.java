package com.zhihu.matisse.engine;

/**
 * Stand-in for Matisse's ImageEngine: the image loader handed to the picker (the app's
 * Glide4Engine). The picker here is the system's, which draws its own thumbnails, so nothing is
 * loaded through it.
 */
public interface ImageEngine {
}
