/*
 * Serializable model that pairs a photo URI with a selected flag, so that a list of photos can
 * record which ones the user has picked during multiple selection.
 */
package com.tsy.welfare.ui.mine.userinfo.bean;

import java.io.Serializable;

/**
 * ================================================
 * 响应多选的数据模型
 *
 * ================================================
 */

public class PhotoItem  implements Serializable {


    /**
     * A fixed serialVersionUID keeps serialized items readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 8682674788506891598L;
    private String photoUri;
    private boolean select;

    public PhotoItem(String photoUri) {
        this.photoUri = photoUri;
        this.select = false; // default not select
    }

    /**
     * Lets callers rebuild an item with a known selection state, such as when restoring an earlier
     * pick.
     */
    public PhotoItem(String photoUri, boolean isSelect) {
        this.photoUri = photoUri;
        this.select = isSelect;
    }

    public String getphotoUri() {
        return photoUri;
    }

    public void setphotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "PhotoItem [photoUri=" + photoUri + ", select=" + select + "]";
    }

}
