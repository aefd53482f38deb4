/*
 * A feedback screen: the user picks one of three categories, types a description and a contact,
 * attaches up to 14 pictures, and submits. Pictures chosen in MultiChoosePicActivity fill a
 * draggable three-column grid that ends in an add button while there is room. Each new picture is
 * queued as "position:path", and uploadPicHandler takes one entry per message: uploadPhoto
 * compresses it with Luban and uploadPic posts it, and the result or error posts the next message.
 * The returned URLs are kept on the grid entries, and uploadFeedback joins them into the "pic"
 * field of the submit request.
 */
package com.tsy.welfare.ui.mine.userinfo.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.zallazo.core.util.FileTools;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.luban.Luban;
import com.tsy.welfare.luban.OnCompressListener;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.mine.userinfo.adapter.EditPicGridAdapter;
import com.tsy.welfare.ui.mine.userinfo.adapter.ReasonAdapter;
import com.tsy.welfare.ui.mine.userinfo.bean.FeedbackBean;
import com.tsy.welfare.ui.mine.userinfo.bean.PublishPicEntity;
import com.tsy.welfare.ui.search.adapter.OnItemTouchListener;
import com.tsy.welfare.utils.TLog;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.utils.sharedpreference.PreferenceImpl;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;
import com.tsy.welfarelib.utils.DrawableTool;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;
import com.tsy.welfarelib.view.CommonLoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackActivity extends RxSwipeLayoutActivity {
    @BindView(R.id.page_title)
    TextView page_title;
    @BindView(R.id.edit_des)
    EditText edit_des;
    @BindView(R.id.edit_contact)
    EditText edit_contact;
    /**
     * 意见类别
     * 1 流程优化
     * 2 功能建议
     * 3 其他吐槽
     */
    @BindView(R.id.resonrecyclerview)
    RecyclerView resonrecyclerview;
    @BindView(R.id.pic_recyclerview)
    RecyclerView pic_recyclerview;
    /**
     * Grid data: picture entries (PIC_TYPE), then one add-button entry (BTN_TYPE) as the last item
     * while there are fewer than 14 pictures; the counting and merging methods below rely on this
     * layout.
     */
    private EditPicGridAdapter mPicGridAdapter;
    /**
     * Row where the current drag began, set in onItemDragStart and compared with the drop row in
     * onItemDragEnd; -1 until the first drag.
     */
    private int mLastPicIndex = -1;
    /**
     * Category labels; label i becomes typeSelect i + 1, matching the 1 to 3 codes above.
     */
    private String[] strings = new String[]{"流程优化", "功能建议", "其他吐槽"};
    private List<String> reasonlist = new ArrayList<>();
    ReasonAdapter adapter;
    /**
     * Category code sent as "type": -1 means none chosen and makes uploadFeedback stop with a
     * toast, otherwise 1 to 3.
     */
    private int typeSelect = -1;
    private static final String TAG = FeedbackActivity.class.getSimpleName();

    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 待上传图片数据
     */
    private List<String> uploadPicQueue;
    /**
     * Progress dialog for queued uploads, created on first use by uploadPicHandler and reused
     * after that.
     */
    private CommonLoadingDialog loadingDialog;
    /**
     * Index of the next queue entry to upload; it goes back to 0 once the queue runs out.
     */
    private int curUploadPicQueuePosition = 0;

    /**
     * Entries are split on ":" by uploadPicHandler, and only an entry that gives exactly two parts
     * is uploaded. A path that contains a colon gives more parts, so that picture is passed over.
     */
    private void addUploadPicQueue(int position, String filePath) {
        if (uploadPicQueue == null) {
            uploadPicQueue = new ArrayList<>();
        }
        uploadPicQueue.add(position + ":" + filePath);
    }
    

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Arrays.asList gives a fixed-size list backed by the strings array.
        reasonlist = Arrays.asList(strings);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        resonrecyclerview.setLayoutManager(gridLayoutManager);
        adapter = new ReasonAdapter(this, reasonlist);
        resonrecyclerview.setAdapter(adapter);
        // A position of -1 clears the category. Any other position maps to pos + 1, so tapping the
        // third label (pos 2) sends type 3.
        adapter.setItemTouchListener(new OnItemTouchListener() {
            @Override
            public void onTouch(View v, int pos) {
                if (pos == -1) {
                    typeSelect = -1;
                } else {
                    typeSelect = pos + 1;
                }
            }
        });
        page_title.getPaint().setFakeBoldText(true);
        // With null the grid starts with only the add button.
        initPicRecyclerView(null);
    }

    private void initPicRecyclerView(String[] goodsPics) {
        ArrayList<PublishPicEntity> list = new ArrayList<>();
        if (goodsPics != null) {
            for (String goodsPic : goodsPics) {
                list.add(new PublishPicEntity(goodsPic, EditPicGridAdapter.PIC_TYPE));
            }
        }
        // The add button is left out only when 14 or more pictures are given, so a full grid has
        // no button.
        if (!(goodsPics != null && goodsPics.length != 0 && goodsPics.length >= 14)) {
            list.add(new PublishPicEntity("", EditPicGridAdapter.BTN_TYPE));
        }
        EditPicGridAdapter adapter = new EditPicGridAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == -1) {
                    //当position -1时，图片布局未完成，过后再说
                    Toasts.showShort("图片布局未完成");
                } else {
                    // An item view that is a LinearLayout opens the album. Any other view is a
                    // picture, and it is uploaded again only if its last upload failed.
                    if (view instanceof LinearLayout) {
                        requestAlbum();
                    } else {//重新加载失败的图片
                        PublishPicEntity wantGoodsEntity = mPicGridAdapter.getData().get(position);
                        if (wantGoodsEntity.isLoadFail()) {
                            // Passing true shows a dialog of its own for this single upload. The
                            // message sent after it lets the handler continue a queue that is
                            // still running, or close the dialog when there is none.
                            uploadPhoto(position, wantGoodsEntity.getFilePath(), true);
                            uploadPicHandler.sendEmptyMessage(0);
                        }
                    }
                }
            }
        });
        // Deletes the tapped picture. When the grid is full (14 entries, the last one a picture),
        // an add button is appended first. For example, with 14 pictures, deleting one leaves 13
        // pictures and the button.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<PublishPicEntity> temp = mPicGridAdapter.getData();
                if (temp.size() == 14 && temp.get(13).getItemType() == EditPicGridAdapter.PIC_TYPE) {
                    temp.add(new PublishPicEntity("", EditPicGridAdapter.BTN_TYPE));
                    mPicGridAdapter.notifyItemInserted(13);
                }
                mPicGridAdapter.remove(position);
            }
        });
        Drawable drawable = DrawableTool.recyclerViewDivider(10, R.color.bg_white);
        DividerItemDecoration itemGoodsDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemGoodsDecoration.setDrawable(drawable);
        pic_recyclerview.addItemDecoration(itemGoodsDecoration);
        // Three columns, the same as the category grid.
        pic_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        pic_recyclerview.setAdapter(adapter);
        /**
         * 拖拽监听
         */
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                TLog.e(TAG, "drag start: " + pos);
                mLastPicIndex = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target,
                                         int to) {
                TLog.e(TLog.TAG, "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // A drag that starts or ends at row 0 changes which picture comes first, so a row
                // is redrawn. If the drag began at row 0, that row is redrawn. Otherwise the row
                // after the drop is redrawn, which is the picture pushed out of first place:
                // dragging row 3 to row 0 redraws row 1.
                TLog.e(TLog.TAG, "drag end: " + pos);
                //当拖动列表首部时，处理下标
                if ((mLastPicIndex == 0 || pos == 0)
                        && mLastPicIndex != pos) {
                    ((BaseViewHolder) viewHolder).getView(R.id.publishGoodsPicLabel);
                    if (mLastPicIndex == 0) {
                        if (mLastPicIndex != -1) {
                            mPicGridAdapter.notifyItemChanged(mLastPicIndex);
                        }
                    } else {
                        mPicGridAdapter.notifyItemChanged(pos + 1);
                    }
                }
            }
        };
        // The add button returns no movement flags, so it cannot be dragged and stays last.
        // Picture entries keep the default flags.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //设置占位符不可拖动
                return viewHolder.getItemViewType() == EditPicGridAdapter.BTN_TYPE ? makeMovementFlags(0, 0) : super.getMovementFlags
                        (recyclerView, viewHolder);
            }
        };
        // The helper is given to the adapter and then attached to the grid. Only then do long
        // presses start drags that reach the listener.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        //设置拖动
        adapter.enableDragItem(helper);
        helper.attachToRecyclerView(pic_recyclerview);
        adapter.setOnItemDragListener(listener);
        // The listeners above read mPicGridAdapter, not their own adapter argument, so the field
        // is set here before the user can tap.
        mPicGridAdapter = adapter;
    }

    /**
     * Each message starts the next queued upload. The end of an upload, or a failed compression,
     * posts the following message, so uploads run one at a time. With 3 entries and index 0, the
     * dialog reads "(1/3)".
     */
    Handler uploadPicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // No queue: a retry tap on an idle screen lands here, and the message only closes the
            // dialog.
            if (uploadPicQueue == null) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else {
                if (uploadPicQueue.size() > curUploadPicQueuePosition) {
                    if (loadingDialog == null) {
                        loadingDialog = new CommonLoadingDialog(FeedbackActivity.this);
                    }
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    loadingDialog.setDialogMessage("正在上传图片(" + (curUploadPicQueuePosition + 1) + "/" + uploadPicQueue.size() + ")");

                    // An entry "3:/sdcard/a.jpg" splits into position 3 and the path; the row is
                    // later found by the path.
                    String[] array = uploadPicQueue.get(curUploadPicQueuePosition).split(":");
                    if (array.length == 2) {
                        uploadPhoto(Integer.parseInt(array[0]), array[1], false);
                    }
                    // The index moves on now, because the next message comes only after this
                    // upload ends.
                    curUploadPicQueuePosition++;
                } else {
                    //上传完毕
                    curUploadPicQueuePosition = 0;
                    // Dropping the list means the next addUploadPicQueue starts a new queue,
                    // counted from 0 again.
                    uploadPicQueue.clear();
                    uploadPicQueue = null;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        }
    };

    /**
     * 压缩并上传图片
     */
    private void uploadPhoto(int pos, String filePath, boolean isActiveOperate) {
        // Luban writes the compressed copy into the "tempPic" cache folder. A success hands the
        // file to uploadPic, and a compression error posts the next handler message so the queue
        // does not stop.
        Luban.with(this).load(new File(filePath)).ignoreBy(200) // 忽略不压缩图片的大小
                .setTargetDir(FileTools.getDiskCacheDir(FeedbackActivity.this, "tempPic").getAbsolutePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用，可以在方法内启动 loading UI
            }

            @Override
            public void onSuccess(File file) {
                Map<String, Object> aa = new HashMap<>();
                aa.put("pic", file);
                if (isActiveOperate) {

                }
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("pic", file.getName(), requestFile);
                // The compressed copy is sent, but the original filePath is passed along, because
                // the grid entries hold that path and picPosition matches on it.
                uploadPic(file, isActiveOperate, filePath);

            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                uploadPicHandler.sendEmptyMessage(0);
            }
        }).launch();
    }

    private void requestAlbum() {
        // Reading the album needs READ_EXTERNAL_STORAGE. If it is granted the picker opens, if not
        // a toast is shown, and an error from the request is ignored.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    launchChoosePic();
                } else {
                    Toasts.showShort("请允许淘手游为您上传图片");
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Joins the paths of picture entries with ";" and drops the trailing separator: pictures a and
     * b give "a;b". The result is "" when there are none. It is handed to the picker.
     */
    private String selectedPhotosString() {
        String ps = "";
        if (mPicGridAdapter != null && !mPicGridAdapter.getData().isEmpty()) {
            StringBuilder photosString = new StringBuilder();
            List<PublishPicEntity> list = mPicGridAdapter.getData();
            for (PublishPicEntity entity : list) {
                if (entity.getItemType() == EditPicGridAdapter.PIC_TYPE
                        && !TextUtils.isEmpty(entity.getFilePath())) {
                    photosString.append(entity.getFilePath() + ";");
                }
            }
            if (photosString.length() > 0) {
                photosString.deleteCharAt(photosString.length() - 1);
            }
            ps = photosString.toString();
        }
        return ps;
    }

    //计算已选图片数量
    private int goodsPicNumLimit() {
        int limit = 0;
        if (mPicGridAdapter != null && mPicGridAdapter.getData() != null) {
            limit = mPicGridAdapter.getData().size();
            if (limit < 14)
                limit -= 1;
            else if(mPicGridAdapter.getData().get(13).getItemType() != EditPicGridAdapter.PIC_TYPE) {
                limit -= 1;
            }
        }
        return limit;
    }

    private void launchChoosePic() {
        // 14 is the largest number of pictures. 10101 is the request code that onActivityResult
        // sends to addAlbum2RecyclerView.
        MultiChoosePicActivity.launch(this, selectedPhotosString(), goodsPicNumLimit(), 14,
                10101);
    }

    /**
     * Merges the picker's ";"-joined "photos" result with the grid. A picture whose path is
     * missing from the result, and whose file still exists, is removed. A path that is still
     * present is cut out of photos, so only new paths are left. For example, grid a,b with result
     * "a;c" drops b and leaves "c".
     */
    private void addAlbum2RecyclerView(Intent data) {
        if (mPicGridAdapter != null) {
            String photos = data.getStringExtra("photos");
            TLog.e(TLog.TAG, photos);
            List<PublishPicEntity> list = mPicGridAdapter.getData();
            ListIterator<PublishPicEntity> iterator = list.listIterator();
            while (iterator.hasNext()) {
                PublishPicEntity publishPicEntity = iterator.next();
                if (publishPicEntity.getItemType() == EditPicGridAdapter.PIC_TYPE
                        && !TextUtils.isEmpty(publishPicEntity.getFilePath())) {
                    // contains tests for a substring, so a path that is part of another selected
                    // path also counts as present.
                    if (!photos.contains(publishPicEntity.getFilePath()) && FileTools.isFileExist
                            (publishPicEntity.getFilePath())) {
                        iterator.remove();
                        continue;
                    }
                    // The three replacements cover the path followed by ";", the path at the end
                    // after ";", and the path on its own.
                    photos = photos.replace(publishPicEntity.getFilePath() + ";", "")
                            .replace(";" + publishPicEntity.getFilePath(), "")
                            .replace(publishPicEntity.getFilePath(), "");
                }
            }
            mPicGridAdapter.notifyDataSetChanged();
            //继续添加新选择的图片到数据集
            if (!TextUtils.isEmpty(photos)) {
                // The first new path reuses the trailing add-button entry, turning it into a
                // picture. Each later path becomes a new entry, and they are all appended together
                // after the loop.
                String[] resArr = photos.split(";");
                ArrayList<PublishPicEntity> wantGoodsPicEntities = new ArrayList<>(resArr.length + 1);
                for (int i = 0; i < resArr.length; i++) {
                    String resPicStr = resArr[i];
                    if (TextUtils.isEmpty(resPicStr)) {
                        continue;
                    }
                    if (i == 0) {//复用占位符所在行
                        PublishPicEntity entity1 = mPicGridAdapter.getData().get(mPicGridAdapter.getData().size() - 1);
                        entity1.setType(EditPicGridAdapter.PIC_TYPE);
                        entity1.setFilePath(resPicStr);
                    } else {
                        wantGoodsPicEntities.add(createPicItem("", resPicStr, EditPicGridAdapter.PIC_TYPE));
                    }
                    // The size does not change during the loop, so the positions run on from the
                    // reused row. With 2 pictures and the button (size 3), i = 0 queues 2 and i =
                    // 1 queues 3.
                    addUploadPicQueue((mPicGridAdapter.getData().size() - 1) + i, resPicStr);
                }
                // Adds a new add button only while the total stays under 14. For example, 3
                // entries plus 2 new ones make 5, so the button is added.
                if (mPicGridAdapter.getData().size() + wantGoodsPicEntities.size() < 14) {
                    wantGoodsPicEntities.add(new PublishPicEntity("", EditPicGridAdapter.BTN_TYPE));
                }
                mPicGridAdapter.addData(wantGoodsPicEntities);
                // One message starts the queue, and each finished upload posts the next one.
                uploadPicHandler.sendEmptyMessage(0);
            }
        }
    }

    private PublishPicEntity createPicItem(String avatarUrl, String filePath,
                                           int itemType) {
        PublishPicEntity publishGoodsPicEntity = new PublishPicEntity(avatarUrl, itemType);
        publishGoodsPicEntity.setFilePath(filePath);
        return publishGoodsPicEntity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is used only with RESULT_OK. Request codes 9004 and 9005 are handled
        // whatever the result code.
        if (resultCode == RESULT_OK || requestCode != 10101) {
            switch (requestCode) {
                case 10101:
                    addAlbum2RecyclerView(data);
                    break;
                case 9004:
                    // Only these three result codes are passed back to the caller and close this
                    // screen. Any other 9004 result is ignored, while a 9005 result is always
                    // passed back.
                    if (resultCode == -9010
                            || resultCode == -9011
                            || resultCode == -9012) {
                        setResult(resultCode, data);
                        onBackPressed();
                    }
                    break;
                case 9005:
                    setResult(resultCode);
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.icon_back, R.id.submitBtn})
    public void onViewClicked(View view) {
        // A second tap that comes right after the first is ignored, so one click cannot submit
        // twice.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
            case R.id.submitBtn:
                uploadFeedback();
                break;
            default:
                break;
        }
    }

    /**
     * The row that shows the picture at filePath now, or -1 once it is deleted: rows move when
     * pictures are dragged or deleted while uploads run.
     */
    private int picPosition(String filePath) {
        List<PublishPicEntity> list = mPicGridAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (filePath.equals(list.get(i).getFilePath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * isShowDialog is true only for retry taps. Queued uploads use the progress dialog of
     * uploadPicHandler. filePath is the picture's own path, which finds its row.
     */
    private void uploadPic(final File file, final boolean isShowDialog, final String filePath) {
        RetrofitHelper.instance().uploadPic(file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Only retry taps show this dialog. Queued uploads are already covered by the
                // handler's progress dialog.
                if (isShowDialog) {
                    showLoadingDialog("正在上传图片..");
                }
            }


            @Override
            public void onNext(Object o) {
                dismissLoadingDialog();
                TLog.i("uploadpic", "接收:"+o.toString());

                String result =  o.toString();
              // Takes the text after "picurl=" up to the last two characters of toString(), e.g.
              // "{picurl=abc}}" gives "abc". If "picurl=" is absent, there is no URL and the picture
              // is marked failed.
              int at = result.indexOf("picurl=");
              String picurl = at < 0 ? "" : result.substring(at+7,result.length()-2);

                TLog.i("uploadpic", "sub:"+picurl);

                // The check covers rows deleted while the upload was running. In every case the
                // next queued upload is then started.
                int position = picPosition(filePath);
                if (mPicGridAdapter != null && position >= 0) {
                    PublishPicEntity entity = mPicGridAdapter.getData().get(position);
                    entity.setUrl(picurl);
                    entity.setLoadFail(picurl.isEmpty());
                    mPicGridAdapter.notifyItemChanged(position);
                }
                // This matches when the updated row is the last picture: second to last when the
                // add button follows it, last when the grid is full.
                if (mPicGridAdapter != null && (!mPicGridAdapter.isPlaceFullPic() && position == mPicGridAdapter.getData
                        ().size() - 2 || mPicGridAdapter.isPlaceFullPic() && position == mPicGridAdapter.getData()
                        .size() - 1)) {
                    PreferenceImpl.getPreference(TSYWelfareApplication.getInstance());
                }
                //检查队列，继续上传下一张图片
                uploadPicHandler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                // A failed picture shows the default image and is retried by a tap; the queue goes
                // on with the next one.
                int position = picPosition(filePath);
                if (mPicGridAdapter != null && position >= 0) {
                    mPicGridAdapter.getData().get(position).setLoadFail(true);
                    mPicGridAdapter.notifyItemChanged(position);
                }
                uploadPicHandler.sendEmptyMessage(0);
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The checks run in order (category, description, contact), and the first empty one stops the
     * submit with a toast.
     */
    private void uploadFeedback() {
        if (typeSelect == -1) {
            Toasts.showShort("请选择类别");
            return;
        }
        String des = edit_des.getText().toString();
        if (TextUtils.isEmpty(des)) {
            Toasts.showShort("请填写描述信息");
            return;
        }
        String contact = edit_contact.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            Toasts.showShort("请填写联系方式");
            return;
        }
        // Every entry, the add button included, adds its url and a ";", so two uploaded pictures
        // give the two URLs, the button's url, and three separators.
        StringBuilder s = new StringBuilder();
        if (mPicGridAdapter != null) {
            int size = mPicGridAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                PublishPicEntity entity = mPicGridAdapter.getData().get(i);
                s.append(entity.getUrl()).append(";");
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + typeSelect);
        map.put("content", des);
        map.put("contact", contact);
        map.put("pic", s.toString());
        // bindToLifecycle ties the request to this screen's lifecycle. The server message is shown
        // as a toast either way, and errcode 0 closes the screen.
        RetrofitHelper.instance().uploadFeedback(map).compose(this.<BaseHttpBean<FeedbackBean>>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpBean<FeedbackBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoadingDialog("正在提交");
            }

            @Override
            public void onNext(BaseHttpBean<FeedbackBean> feedbackBean) {
                dismissLoadingDialog();
                if (feedbackBean != null) {
                    Toasts.showShort(feedbackBean.getMsg());
                    if (feedbackBean.getErrcode() == 0) {
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed submit only closes the dialog; the form keeps what was typed so it can
                // be sent again.
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

}
