/*
 * Lets the user tick several images from the device media store in a grid and returns their file
 * paths to the calling activity. A launch method passes the count already taken, the cap and
 * optionally earlier choices, and initViews reads these and wires the grid's click listener. Each
 * onResume rebuilds albums with getAlbums, then the photo list with getPhotos, which needs albums
 * filled first and re-ticks earlier choices. Ticks update photoCount and mChooseMap, and the
 * confirm button joins the map's paths into the result Intent.
 */
package com.tsy.welfare.ui.mine.userinfo.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.mine.userinfo.adapter.PhotoGridviewAdapter;
import com.tsy.welfare.ui.mine.userinfo.bean.Album;
import com.tsy.welfare.ui.mine.userinfo.bean.PhotoItem;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MultiChoosePicActivity extends RxSwipeLayoutActivity {
    @BindView(R.id.photo_gridview)
    GridView photo_gridview;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;

    private int initPhotoCount = 0;//初始的照片数量
    /**
     * Counts the caller's photos plus those ticked here, starting from the photoCount extra, so
     * the cap applies to their sum.
     */
    private int photoCount = 0;//照片数量
    /**
     * Upper bound for photoCount; 9 unless the maxPhotoCount extra overrides it.
     */
    private int maxPhotoCount = 9;//最大照片数量
    private ArrayList<PhotoItem> mPhotos;
    private PhotoGridviewAdapter gridviewAdapter;
    /**
     * Maps a cursor row or grid position to an image path; it is created as a LinkedHashMap so
     * getPhotoPathes emits paths in insertion order.
     */
    private HashMap<Integer, String> mChooseMap;
    /**
     * Paths to show as already ticked; getPhotos matches each image path against this text as a
     * substring.
     */
    private String selectedPhotos;


    /**
     * The context must be an Activity, because the result comes back through
     * startActivityForResult; any other Context fails the cast.
     */
    public static void launch(@NonNull Context context, @Nullable int photoCount, int maxPhotoCount, @NonNull int requestCode) {
        Intent intent = new Intent(context, MultiChoosePicActivity.class);
        intent.putExtra("photoCount", photoCount);
        intent.putExtra("maxPhotoCount", maxPhotoCount);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the other launch, plus text holding paths to pre-tick, for example the photos string
     * an earlier run of this screen returned.
     */
    public static void launch(@NonNull Context context, @Nullable String selectedPhotos, @Nullable int photoCount, int maxPhotoCount, @NonNull int requestCode) {
        Intent intent = new Intent(context, MultiChoosePicActivity.class);
        intent.putExtra("selectedPhotos", selectedPhotos);//是否已经有选择了的图片
        intent.putExtra("photoCount", photoCount);
        intent.putExtra("maxPhotoCount", maxPhotoCount);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_choose_pic;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        selectedPhotos = getIntent().getStringExtra("selectedPhotos");
        photoCount = getIntent().getIntExtra("photoCount", 0);
        maxPhotoCount = getIntent().getIntExtra("maxPhotoCount", 9);
        mPhotos = new ArrayList<>();
        mChooseMap = new LinkedHashMap<>(14);
        gridviewAdapter = new PhotoGridviewAdapter(this, mPhotos);
        photo_gridview.setAdapter(gridviewAdapter);
        // Unticking always frees a slot. Ticking is refused when photoCount already equals
        // maxPhotoCount: with a cap of 9 and 9 counted, the button is reset to unchecked, a toast
        // names the cap, and the item flag and map are left unchanged.
        gridviewAdapter.setOnItemClickListener(new PhotoGridviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ToggleButton view, int position, boolean isChecked) {
                PhotoItem item = mPhotos.get(position);
                if (!isChecked) {
                    photoCount--;
                    mChooseMap.remove(position);
                } else {
                    if (photoCount == maxPhotoCount) {
                        view.setChecked(false);
                        Toasts.showShort("最多选取" + maxPhotoCount + "张图片");
                        return;
                    }
                    photoCount++;
                    mChooseMap.put(position, item.getphotoUri());
                }
                // Only reached when the change was accepted, so the item's flag follows the
                // button's final state.
                mPhotos.get(position).setSelect(isChecked);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The media store is queried again on every resume. If no album is found, the grid keeps
        // its previous contents, and getPhotos is never reached with an empty album list. The
        // choices made so far are chosen again at their new positions.
        albums = getAlbums();
        if (albums.size() != 0) {
            // On the first resume the list is empty, so the selectedPhotos extra is used
            // unchanged. Later resumes replace it with the current ticks and empty the map,
            // because getPhotos refills the map under the new rows.
            if (!mPhotos.isEmpty()) {
                selectedPhotos = getPhotoPathes();
                mChooseMap.clear();
            }
            mPhotos.clear();
            mPhotos.addAll(getPhotos(""));
            gridviewAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // photoCount includes the caller's count, so a positive photoCount extra lets
                // confirm pass even when nothing was ticked here.
                if (photoCount == 0) {
                    Toasts.showShort("请至少选择一张图片");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("photoCount", photoCount);
                intent.putExtra("photos", getPhotoPathes());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Joins the map's paths with ';' in map order and drops the trailing separator. For example,
     * {3:/a/x.jpg, 7:/b/y.jpg} gives "/a/x.jpg;/b/y.jpg", and an empty map gives an empty string.
     */
    private String getPhotoPathes() {
        StringBuilder buffer = new StringBuilder();
        Set<Map.Entry<Integer, String>> entrySet = mChooseMap.entrySet();
        for (Map.Entry<Integer, String> item : entrySet) {
            buffer.append(item.getValue() + ";");
        }
        if (buffer.length() > 1) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    private ArrayList<Album> albums;

    /**
     * 返回文件夹列表
     */
    public ArrayList<Album> getAlbums() {
        // Builds one Album per distinct folder name, scanning image rows in ascending
        // DATE_MODIFIED order, so each album's cover is the first row found in that folder. A null
        // cursor gives a toast and an empty list, which onResume treats as nothing to show.
        ArrayList<Album> albums = new ArrayList<Album>();

        ContentResolver contentResolver = getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED);
        if (cursor == null) {
            Toasts.showShort("未获取到图片信息");
        } else {
            cursor.moveToFirst();
            int fileNum = cursor.getCount();
            // Loops by row count after moveToFirst, so an empty cursor skips the loop entirely.
            for (int counter = 0; counter < fileNum; counter++) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String file_dir = getDir(path);
                boolean in_albums = false;
                // Linear search by name. Each new album also calls getPicNum, which runs a full
                // query of its own, so cost grows with albums times rows.
                for (Album temp_album : albums) {
                    if (temp_album.mName.equals(file_dir)) {
                        in_albums = true;
                        break;
                    }
                }
                if (!in_albums) {
                    Album album = new Album();
                    album.mName = getDir(path);
                    album.mNum = "(" + getPicNum(album.mName) + ")";
                    album.mCoverUrl = path;
                    albums.add(album);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return albums;
    }

    /**
     * 返回文件所在文件夹
     */
    public static String getDir(String path) {
        // Returns only the last folder name: "/sdcard/DCIM/Camera/a.jpg" gives "Camera". The path
        // needs at least one '/', and folders with the same name under different parents yield the
        // same name.
        String subString = path.substring(0, path.lastIndexOf('/'));
        return subString.substring(subString.lastIndexOf('/') + 1, subString.length());
    }

    /**
     * 获取图片总和
     */
    public int getPicNum(String album_file_dir) {

        // Counts every image row whose folder name equals album_file_dir; the sort order does not
        // affect the count.
        ContentResolver contentResolver = getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        cursor.moveToFirst();
        int fileNum = cursor.getCount();
        int photo_num = 0;
        for (int counter = 0; counter < fileNum; counter++) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String file_dir = getDir(path);
            if (album_file_dir.equals(file_dir)) {
                photo_num++;
            }
            cursor.moveToNext();
        }
        cursor.close();
        return photo_num;
    }

    /**
     * 获取指定范围的图片
     */
    public ArrayList<PhotoItem> getPhotos(String album_dir) {
        // An empty album_dir means all albums. Their names are joined as ",A,B" and the leading
        // comma is dropped to give "A,B". This needs albums to be non-empty, otherwise
        // deleteCharAt(0) throws.
        StringBuilder buffer = new StringBuilder();
        if (TextUtils.isEmpty(album_dir)) {
            for (Album item : albums) {
                buffer.append("," + item.mName);
            }
            buffer.deleteCharAt(0);
        }

        ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
        ContentResolver contentResolver = getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Newest first by modification date, so the grid starts with the latest images.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        cursor.moveToFirst();
        int fileNum = cursor.getCount();
        String path;
        for (int counter = 0; counter < fileNum; counter++) {
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String file_dir = MultiChoosePicActivity.getDir(path);
            PhotoItem photoItem = null;
            if (TextUtils.isEmpty(album_dir)) {
                // Substring test against the joined names, so a folder also matches when its name
                // is contained in another album's name.
                if (buffer.toString().contains(file_dir)) {
                    photoItem = new PhotoItem(path);
                }
            } else {
                if (file_dir.equals(album_dir)) {
                    photoItem = new PhotoItem(path);
                }
            }

            if (photoItem != null) {
                // Pre-ticks an item when its path occurs anywhere in selectedPhotos, and records
                // it in mChooseMap under the cursor row index.
                if (!TextUtils.isEmpty(selectedPhotos)) {
                    boolean isContain = selectedPhotos.contains(photoItem.getphotoUri());
                    photoItem.setSelect(isContain);
                    if (isContain) {
                        mChooseMap.put(counter, photoItem.getphotoUri());
                    }
                }
                photos.add(photoItem);
            }

            cursor.moveToNext();
        }
        cursor.close();
        return photos;
    }

}
