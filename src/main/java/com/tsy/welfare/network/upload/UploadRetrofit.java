/*
 * uploadPicWithMarkCompress chains compress() with a flatMap that builds the multipart request and
 * calls the Retrofit service. compress() turns one Luban run into an Observable that emits a
 * single File. The service is built once and shared by every caller of instance(). The scheduler
 * calls set the thread of each step.
 */
package com.tsy.welfare.network.upload;

import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.UploadResponse;
import com.tsy.welfare.luban.Luban;
import com.tsy.welfare.luban.OnCompressListener;
import com.tsy.welfare.network.converter.FixGsonConverterFactory;
import com.tsy.welfare.network.http.NetworkHttpClient;
import com.tsy.welfarelib.common.URLConstant;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Picture uploads: the picture is compressed by Luban first (files up to 200KB go as they are), then
 * posted as the multipart part "pic" to the given url with the oper marks. Runs on io, results on
 * the main thread.
 */
public class UploadRetrofit {

    /**
     * volatile so that the double-checked lock in instance() never hands another thread a
     * half-built object.
     */
    private static volatile UploadRetrofit mInstance;

    private final FileUploadService mService;

    private UploadRetrofit() {
        // Replies pass through FixGsonConverterFactory, so a failed upload whose data has the
        // wrong shape still yields errcode and msg.
        mService = new Retrofit.Builder()
                .baseUrl(URLConstant.URL_HOST)
                .client(NetworkHttpClient.defaultConfig())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FixGsonConverterFactory.create())
                .build()
                .create(FileUploadService.class);
    }

    public static UploadRetrofit instance() {
        if (mInstance == null) {
            synchronized (UploadRetrofit.class) {
                if (mInstance == null) {
                    mInstance = new UploadRetrofit();
                }
            }
        }
        return mInstance;
    }

    public Observable<BaseHttpBean<UploadResponse>> uploadPicWithMarkCompress(final String url, final String path,
                                                                             final String oper) {
        // Luban reports its File on the main thread. observeOn(io) moves the flatMap, and with it
        // the request the service Observable makes when subscribed, back off the main thread.
        return compress(path)
                .observeOn(Schedulers.io())
                .flatMap(new Function<File, ObservableSource<BaseHttpBean<UploadResponse>>>() {
                    @Override
                    public ObservableSource<BaseHttpBean<UploadResponse>> apply(File file) {
                        // The file is the compressed copy, or the original when it is small
                        // enough, and its name becomes the part's filename.
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("pic", file.getName(), body);
                        return mService.uploadUrlImageWithMark(url, oper, Collections.singletonList(part));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<File> compress(final String path) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(final ObservableEmitter<File> emitter) {
                TSYWelfareApplication app = TSYWelfareApplication.getInstance();
                // ignoreBy(200) leaves files of up to 204800 bytes as they are. Larger ones are
                // written to cacheDir/tempPic, which Luban creates if it is missing.
                Luban.with(app).load(new File(path)).ignoreBy(200)
                        .setTargetDir(new File(app.getCacheDir(), "tempPic").getAbsolutePath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Exactly one File is emitted, followed by completion.
                                emitter.onNext(file);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // tryOnError drops an error that arrives after the subscriber has
                                // disposed, instead of passing it to RxJava's global error
                                // handler.
                                emitter.tryOnError(e);
                            }
                        }).launch();
            }
        });
    }
}
