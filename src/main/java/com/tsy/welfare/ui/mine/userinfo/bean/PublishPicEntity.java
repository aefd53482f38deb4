/*
 * Holds one grid cell's picture data and gives its type code through getItemType, which
 * BaseMultiItemDraggableAdapter reads to choose the cell's layout.
 */
package com.tsy.welfare.ui.mine.userinfo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the feedback picture grid: type 1 is a picture (local file, uploaded url), type 2 the
 * "add" placeholder.
 */
public class PublishPicEntity implements MultiItemEntity {

    private String url;
    private String filePath;
    private int type;
    /**
     * The constructor does not set filePath or loadFail, so they start as null and false.
     */
    private boolean loadFail;

    public PublishPicEntity(String url, int type) {
        this.url = url;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Changing the type changes the layout the cell gets the next time an adapter asks for its
     * view type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isLoadFail() {
        return loadFail;
    }

    public void setLoadFail(boolean loadFail) {
        this.loadFail = loadFail;
    }
}
