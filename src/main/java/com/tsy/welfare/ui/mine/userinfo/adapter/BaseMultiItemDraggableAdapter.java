/*
 * Maps each item's type code to a row layout so one drag-enabled list can show rows of several
 * layouts. Subclasses register type and layout pairs with addItemType. The base adapter then asks
 * getDefItemViewType for the type at a position and passes it to onCreateDefViewHolder, which
 * inflates the layout registered for that type.
 */
package com.tsy.welfare.ui.mine.userinfo.adapter;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Draggable adapter with one row layout per item type: each item's getItemType() picks the layout
 * registered for it by addItemType.
 */
public abstract class BaseMultiItemDraggableAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseItemDraggableAdapter<T, K> {

    private SparseIntArray layouts;

    public BaseMultiItemDraggableAdapter(List<T> data) {
        super(data);
    }

    /**
     * Registering a type again replaces its layout. layouts stays null until the first call, so
     * every type that getItemType can return has to be registered before the first view holder is
     * created. An unregistered type makes SparseIntArray.get return 0 as the layout id.
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }
}
