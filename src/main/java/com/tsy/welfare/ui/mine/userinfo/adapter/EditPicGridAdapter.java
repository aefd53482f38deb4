/*
 * Grid adapter for chosen pictures, built on a multi-item draggable base with a picture cell type
 * and an add-button cell type. convert fills only picture cells, showing the URL through
 * GlideLoader or a default image if loading failed, and registers the delete icon as a child
 * click. The two checks work from the list size: fewer than two entries counts as empty, and
 * exactly 14 entries whose last cell is not the button counts as full.
 */
package com.tsy.welfare.ui.mine.userinfo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.mine.userinfo.bean.PublishPicEntity;
import com.tsy.welfarelib.utils.GlideLoader;

import java.util.List;

/**
 * 图片选择Adapter
 */
public class EditPicGridAdapter extends BaseMultiItemDraggableAdapter<PublishPicEntity, BaseViewHolder> {

    public static final int PIC_TYPE = 1;
    public static final int BTN_TYPE = 2;

    public EditPicGridAdapter(List<PublishPicEntity> data) {
        super(data);
        addItemType(PIC_TYPE, R.layout.publish_goods_adapter_choose_pic);
        addItemType(BTN_TYPE, R.layout.publish_goods_adapter_button_add_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishPicEntity item) {
        if (PIC_TYPE == item.getItemType()) {
            ImageView imgView = helper.getView(R.id.publishGoodsPicContent);
            if (item.isLoadFail()) {
                imgView.setImageResource(R.drawable.default_img);
            } else {
                GlideLoader.load(helper.itemView.getContext(), item.getUrl(), imgView, true);
            }
            helper.addOnClickListener(R.id.publishGoodsPicDel);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    /**
     * 检测图片是否为空
     */
    public boolean isPicEmpty() {
        // A null list or a list of 0 or 1 entries is reported as empty. For example, a size of 1
        // gives true.
        return getData() == null || getData().size() < 2;
    }

    /**
     * 判断位置是否已添加满
     */
    public boolean isPlaceFullPic() {
        // For example, 14 entries ending in a picture give true, and 14 entries ending in the
        // button give false.
        return getData() != null && getItemViewType(getData().size() - 1) != BTN_TYPE && getData().size() == 14;
    }

}
