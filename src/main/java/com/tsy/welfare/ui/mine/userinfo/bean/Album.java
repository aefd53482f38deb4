/*
 * Plain holder for one album's cover URL, name and picture count, with the count kept as a string.
 */
package com.tsy.welfare.ui.mine.userinfo.bean;

/**
 * ================================================
 * 相册
 *
 * ================================================
 */

public class Album {
    public String mCoverUrl;//相册封面
    public String mName;//相册名
    public String mNum;//相册图片数量
}
