/*
 * Vertical white LinearLayout holding a ListView of share targets built from a list of AppInfo.
 * Each row shows the app name and an icon found by looking up the AppIcon string as a field name
 * in R.drawable through reflection. A row click passes the matching AppInfo to the listener, if
 * one is set.
 */
package com.tsy.welfare.share.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tsy.welfare.R;
import com.tsy.welfare.share.bean.AppInfo;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 分享视图
 */
public class TsyShareView extends LinearLayout {
    //Context
    private Context context;
    //LayoutInflater
    private LayoutInflater inflater;

    /**
     * Kept by reference; the adapter reads it again on every count, row and click.
     */
    private List<AppInfo> apps;

    private ListView listView;

    /**
     * Null until set; clicks are ignored while it is null.
     */
    ShareItemClickListener shareItemClickListener;
    private int count = 3;

    public TsyShareView(Context context, List<AppInfo> apps) {
        super(context);
        this.context = context;
        this.apps = apps;
        initView();
    }

    public TsyShareView(Context context, List<AppInfo> apps, int count) {
        super(context);
        this.context = context;
        this.apps = apps;
        this.count = count;
        initView();
    }

    /**
     * Runs last in both constructors, because the adapter and click handler read context and apps.
     */
    private void initView() {
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        listView = new ListView(context);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list shows as an empty ListView instead of failing.
                return apps == null ? 0 : apps.size();
            }

            @Override
            public Object getItem(int i) {
                return apps.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A new row is inflated on every call, so the recycled view is never reused; with
                // a null parent the layout params of the row's XML root are not applied.
                View v = inflater.inflate(R.layout.share_list_item, null);
                ((TextView) (v.findViewById(R.id.text))).setText(apps.get(i).getAppName());
                ((ImageView) (v.findViewById(R.id.image))).setImageResource(getDrawableId(apps.get(i).getAppIcon()));
                return v;
            }
        });
        // Padding values are raw pixels, not dp.
        listView.setPadding(10, 10, 10, 10);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (shareItemClickListener != null) {
                    // The position indexes apps directly, as the ListView has no header rows.
                    shareItemClickListener.itemClick(apps.get(i));
                }
            }
        });
        addView(listView);
    }

    // 通过资源名反射获取 drawable id，找不到时返回 0
    private int getDrawableId(String name) {
        // getDeclaredField looks up a static field of R.drawable by exact name, and getInt(null)
        // reads its value. For example, "icon_about_logo" resolves to that drawable's id. An
        // unknown or null name throws, the stack trace is printed and 0 is returned, and
        // setImageResource(0) leaves the row without an image.
        Class<R.drawable> clz = R.drawable.class;
        int i = 0;
        try {
            Field field = clz.getDeclaredField(name);
            i = field.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * May be called after construction, because the field is read only when a click occurs.
     */
    public void setShareItemClickListener(ShareItemClickListener shareItemClickListener) {
        this.shareItemClickListener = shareItemClickListener;
    }

    public interface ShareItemClickListener {
        public void itemClick(AppInfo appInfo);
    }
}
