/*
 * Callback that passes the position of a tapped list item.
 */
package com.tsy.welfare.ui.search.view;

public interface OnItemClick {
    void onClick(int position);
}
