/*
 * Declares Retrofit multipart POST upload endpoints, each returning an RxJava Observable that
 * emits a BaseHttpBean wrapping an UploadResponse. The variants differ only in how the target is
 * addressed: a fixed relative path plus an "oper" query, a path built from type and action
 * segments, or a full URL supplied per call, optionally with an "oper" query. Callers build the
 * MultipartBody.Part values themselves.
 */
package com.tsy.welfare.network.upload;

import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.UploadResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FileUploadService {

    @Multipart
    @POST("uploadpic/savepic/")
    Observable<BaseHttpBean<UploadResponse>> uploadFile(@Query(value = "oper", encoded = true) String oper,
                                                        @Part MultipartBody.Part file);

    @Multipart
    @POST("/{type}/{action}/")
    Observable<BaseHttpBean<UploadResponse>> uploadImage(@Path("type") String type,
                                                         @Path("action") String action,
                                                         @Part List<MultipartBody.Part> imgs);

    @Multipart
    @POST
    Observable<BaseHttpBean<UploadResponse>> uploadUrlImage(@Url String url,
                                                            @Part List<MultipartBody.Part> imgs);

    @Multipart
    @POST
    Observable<BaseHttpBean<UploadResponse>> uploadUrlImageWithMark(@Url String url,
                                                                    @Query("oper") String oper,
                                                                    @Part List<MultipartBody.Part> imgs);
}
