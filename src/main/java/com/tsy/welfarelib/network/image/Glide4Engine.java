package com.tsy.welfarelib.network.image;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the Matisse picker. The picker draws its own thumbnails, so nothing
 * is loaded through it here.
 */
public class Glide4Engine implements ImageEngine {
}
