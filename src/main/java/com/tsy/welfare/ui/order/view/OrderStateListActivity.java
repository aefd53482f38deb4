/*
 * Hosts an OrderFragment limited to one order state, which arrives through the intent. launch
 * stores the state under ORDER_STATE, and initView reads it back, with 0 when it is absent.
 * initView picks a title for states 1 to 3 and passes the same value to the fragment in its
 * arguments. The back icon pops the screen and the customer service row calls
 * QQUtil.communicationWithQQServer; both are skipped on quick repeated taps.
 */
package com.tsy.welfare.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.order.main.OrderFragment;
import com.tsy.welfare.utils.QQUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

/**
 * 订单相关状态列表
 */

public class OrderStateListActivity extends RxSwipeLayoutActivity {

    @BindView(R.id.text_title)
    TextView text_title;

    /**
     * Order state taken from the intent in initView and passed on to the fragment unchanged.
     */
    private int state = 0;

    /**
     * One key used in two places: the intent extra written by launch and the fragment argument
     * bundle built in initView.
     */
    public static final String ORDER_STATE = "order_state";

    /**
     * 启动OrderStateListActivity
     */
    public static void launch(@NonNull Context context,int state) {
        Intent intent = new Intent(context, OrderStateListActivity.class);
        intent.putExtra(ORDER_STATE,state);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_state_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        state = getIntent().getIntExtra(ORDER_STATE,0);

        text_title.getPaint().setFakeBoldText(true);

        // There is no default branch, so state 0 or any value other than 1, 2 or 3 leaves the
        // title as the layout set it.
        switch (state){
            case 1:
                text_title.setText(getString(R.string.str_mine_order_state_title_wait_share));
                break;
            case 2:
                text_title.setText(getString(R.string.str_mine_order_state_title_wait_send));
                break;
            case 3:
                text_title.setText(getString(R.string.str_mine_order_state_title_receive));
                break;
        }

        // The state travels in the fragment's arguments, which Android keeps when it recreates the
        // fragment, so the filter survives recreation.
        OrderFragment orderFragment = new OrderFragment();
        Bundle b = new Bundle();
        b.putInt(ORDER_STATE, state);
        orderFragment.setArguments(b);
        // A recreated activity gets its fragment back from the manager, so it is added only once.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, orderFragment)
                    .commit();
    }

    @OnClick({R.id.icon_back,R.id.layout_buy_customservice})
    public void onViewClicked(View view) {
        if(!ViewUtil.isFastDoubleClick()){
            switch (view.getId()) {
                case R.id.icon_back:
                    onBackPressed();
                    break;
                case R.id.layout_buy_customservice:
                    QQUtil.communicationWithQQServer(this);
                    break;
            }
        }
    }
}
