/*
 * Funnels the app's HTTP calls through one lazily created Retrofit instance aimed at
 * URLConstant.URL_HOST and backed by the OkHttp client from NetworkHttpClient.defaultConfig. Each
 * public method creates an ApiService or LoginService proxy, fills a parameter map if needed, and
 * returns the RxJava Observable, so no request is sent until a caller subscribes. Most methods run
 * the request on the io scheduler and deliver results on the Android main thread. getUserInfo and
 * uploadPic set no schedulers, and registerUpush sets only the io one. destroy clears the shared
 * state so the next instance() call rebuilds everything.
 */
package com.tsy.welfare.network;

import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.GameSearchEntity;
import com.tsy.welfare.bean.MyResponse;
import com.tsy.welfare.bean.OpenAccountPowerBean;
import com.tsy.welfare.bean.ShareBean;
import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.bean.login.BaseLoginBean;
import com.tsy.welfare.bean.response.SimpleResponse;
import com.tsy.welfare.network.converter.FixGsonConverterFactory;
import com.tsy.welfare.network.http.NetworkHttpClient;
import com.tsy.welfare.network.service.ApiService;
import com.tsy.welfare.network.service.LoginService;
import com.tsy.welfare.ui.discover.bean.DiscoverListBean;
import com.tsy.welfare.ui.discover.bean.DiscoveryBean;
import com.tsy.welfare.ui.discover.bean.DiscoveryShow;
import com.tsy.welfare.ui.home.bean.MainDataBean;
import com.tsy.welfare.ui.mine.bean.User;
import com.tsy.welfare.ui.mine.userinfo.bean.FeedbackBean;
import com.tsy.welfare.ui.order.bean.OrderBean;
import com.tsy.welfare.ui.search.bean.FillFirstRechargeBean;
import com.tsy.welfare.ui.search.bean.GameListBean;
import com.tsy.welfare.ui.search.bean.OpeningAccountBean;
import com.tsy.welfare.ui.search.bean.OpeningFilterBean;
import com.tsy.welfarelib.common.URLConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {

  private static final String TAG = RetrofitHelper.class.getSimpleName();

  /**
   * Built once in the constructor and shared by every request method; destroy sets it to null.
   */
  private Retrofit mRetrofit;

  /**
   * Volatile so that a thread reading it outside the lock in instance() sees a fully constructed
   * helper, which double-checked locking relies on.
   */
  private static volatile RetrofitHelper mRetrofitHelper;

  /**
   * Public string constants for other classes; each value is identical to its name.
   */
  public static final String TSYUUID = "TSYUUID";
  public static final String PHPSESSID = "PHPSESSID";

  private RetrofitHelper() {
    // Retrofit asks converter factories in the order they were added, so String and primitive
    // bodies are handled by the scalars converter and all other types fall through to
    // FixGsonConverterFactory. RxJava2CallAdapterFactory is what lets the service methods return
    // Observable.
    mRetrofit = new Retrofit.Builder()
            .baseUrl(URLConstant.URL_HOST)
            .client(NetworkHttpClient.defaultConfig())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(FixGsonConverterFactory.create())
            .build();
  }

  public static RetrofitHelper instance() {
    // The unsynchronized check skips locking once the helper exists.
    if (mRetrofitHelper == null) {
      synchronized (RetrofitHelper.class) {
        // Checked again under the lock because two threads can both pass the first check before
        // either assigns.
        if (mRetrofitHelper == null) {
          mRetrofitHelper = new RetrofitHelper();
        }
      }
    }
    return mRetrofitHelper;
  }

  public Observable<BaseHttpBean<User>> getUserInfo() {
    // A new service proxy is created on every call; with no subscribeOn or observeOn, the request
    // runs and emits on whichever thread subscribes.
    ApiService service = mRetrofit.create(ApiService.class);
    return service.getUserInfo();
  }

  public Observable<BaseHttpBean<Object>> takeOutMoneySms(Map<String, String> map) {
    // Goes through LoginService rather than ApiService; the map is passed unchanged.
    return mRetrofit
            .create(LoginService.class)
            .takeOutSms(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<SimpleResponse> appealAccount(Map<String, String> params) {
    // Returns SimpleResponse instead of the BaseHttpBean wrapper that most other calls use.
    return mRetrofit
            .create(LoginService.class)
            .appealAccount(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BaseHttpBean<Object>> registerUpush(String token) {
    // Both entries come from the token: pushId is the token itself and verifyCode is computed from
    // it by NetWorkHelper.getVerifyCode.
    HashMap<String, String> map = new HashMap<>();
    map.put("pushId", token);
    map.put("verifyCode", NetWorkHelper.getVerifyCode(token));
    // Only subscribeOn is set, so subscribers receive the result on an io thread, not the main
    // thread, and must not touch views directly.
    return mRetrofit
            .create(ApiService.class)
            .registerUpush(map)
            .subscribeOn(Schedulers.io());
  }

  /**
   * 全部游戏
   *
   * @param type 游戏类型
   * @return 游戏列表
   */
  public Observable<BaseHttpBean<GameSearchEntity>> allGames(String type) {
    // Wraps the single type argument into a one-entry parameter map for getAllGames.
    Map<String, String> params = new HashMap<>();
    params.put("type", type);
    return mRetrofit
            .create(ApiService.class)
            .getAllGames(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The same pattern holds for the methods below: a new ApiService proxy, the caller's map passed
   * through unchanged, the request on io and the result on the main thread.
   */
  public Observable<BaseHttpBean<OrderBean>> getOrderList(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.getOrderList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BaseHttpBean<DiscoverListBean>> getDisCoverOrderList(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.getDisCoverOrderList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BaseHttpBean<GameListBean>> getfreeaccountList(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.getfreeaccountList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Shares the OpeningFilterBean response type with getOpeningFilter; only the service method
   * differs.
   */
  public Observable<BaseHttpBean<OpeningFilterBean>> getFirstRechargeFilter(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.getFirstRechargeFilter(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BaseHttpBean<OpeningFilterBean>> getOpeningFilter(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.getOpeningFilter(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BaseHttpBean<FillFirstRechargeBean>> fillFirstRechargeInfo(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.fillFirstRechargeInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Yields the same FillFirstRechargeBean type as fillFirstRechargeInfo.
   */
  public Observable<BaseHttpBean<FillFirstRechargeBean>> checkAccount(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.checkAccount(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BaseHttpBean<OpeningAccountBean>> getOpeningAccount(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.getOpeningAccount(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BaseHttpBean<ShareDataBean>> getShareData(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.getShareData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Returns OpeningAccountBean like getOpeningAccount, not a share-specific type.
   */
  public Observable<BaseHttpBean<OpeningAccountBean>> updateShareSuccess(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.updateShareSuccess(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The response is MyResponse rather than a BaseHttpBean wrapper.
   */
  public Observable<MyResponse> updateUserInfo(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.updateUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BaseHttpBean<FeedbackBean>> uploadFeedback(Map<String, String> map) {
    ApiService service = mRetrofit.create(ApiService.class);
    return service.uploadFeedback(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Returns the BaseLoginBean wrapper, as updateMobile does.
   */
  public Observable<BaseLoginBean<Object>> smsCodeForMobilechange(Map<String, String> params) {
    return mRetrofit
            .create(ApiService.class)
            .smsCodeForMobilechange(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<Object> uploadPic(File file) {
    // The body is typed multipart/form-data and built straight from the File, so OkHttp reads the
    // file contents when the request is written, not here.
    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    // The server receives the file under the form field pic, with the local file name as the
    // filename.
    MultipartBody.Part part = MultipartBody.Part.createFormData("pic", file.getName(), requestBody);
    ApiService service = mRetrofit.create(ApiService.class);
    // The full path is passed per call: UPLOAD_PIC plus an oper query that is already
    // percent-encoded, where each %7C is a | separator. No schedulers are applied, unlike most
    // methods here.
    return service.uploadPic(part, URLConstant.UPLOAD_PIC + "?oper=_mark%7C_l%7C_m%7C_ml%7C_ms");
  }

  public Observable<BaseLoginBean<Object>> updateMobile(Map<String, String> params) {
    return mRetrofit
            .create(ApiService.class)
            .updateMobile(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BaseHttpBean<MainDataBean>> getMainInfo(Map<String, String> map) {
    return mRetrofit
            .create(ApiService.class)
            .getMainInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 分享
   */
  public Observable<BaseHttpBean<ShareBean>> share(Map<String, String> map) {
    return mRetrofit
            .create(ApiService.class)
            .share(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 发现头部信息
   */
  public Observable<BaseHttpBean<DiscoveryBean>> getDiscovery() {
    // Takes no caller parameters; like isShowDiscovery and isOpenAccountEnable, it calls a
    // no-argument service method.
    return mRetrofit
            .create(ApiService.class)
            .getDiscovery()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 检测发现是否显示
   */
  public Observable<BaseHttpBean<DiscoveryShow>> isShowDiscovery() {
    return mRetrofit
            .create(ApiService.class)
            .isShowDiscovery()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<BaseHttpBean<OpenAccountPowerBean>> isOpenAccountEnable() {
    return mRetrofit
            .create(ApiService.class)
            .isOpenAccountEnable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 释放资源
   */
  public void destroy() {
    // After this, the next instance() call builds a new helper and a new Retrofit with a fresh
    // OkHttp client.
    if (mRetrofit != null) {
      mRetrofit = null;
    }
    mRetrofitHelper = null;
  }
}
