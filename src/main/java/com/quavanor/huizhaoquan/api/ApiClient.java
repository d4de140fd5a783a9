package com.quavanor.huizhaoquan.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavanor.huizhaoquan.Application;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.util.CryptoUtils;
import com.quavanor.huizhaoquan.util.DeviceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's one ApiService: Retrofit over OkHttp, plain-text answers through the scalars converter,
 * Gson through ErrorCheckingConverterFactory and the RxJava 2 call adapter. Every request to the
 * app's server carries the signed common parameters; the WeChat OAuth calls go to the WeChat
 * address setting instead.
 */
public class ApiClient {
    /** System properties that override the address settings (tests point them at a local server). */
    public static final String API_URL_PROPERTY = "huizhaoquan.api_url";
    public static final String WECHAT_URL_PROPERTY = "huizhaoquan.wechat_url";

    private static final String WECHAT_HOST = "api.weixin.qq.com";

    private static ApiService service;
    private static String serviceUrl;
    private static String macAddress;

    /**
     * The service for the current server address; built again when the address setting changes.
     */
    public static synchronized ApiService getService() {
        String baseUrl = setting(API_URL_PROPERTY, R.string.api_base_url);
        if (service == null || !baseUrl.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(ApiClient::intercept)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(ErrorCheckingConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(ApiService.class);
            serviceUrl = baseUrl;
        }
        return service;
    }

    private static String setting(String property, int resId) {
        String value = System.getProperty(property);
        return TextUtils.isEmpty(value) ? Application.getContext().getString(resId) : value;
    }

    /**
     * Sends the WeChat OAuth calls to the WeChat address setting and adds the signed common
     * parameters to the query of every other request.
     */
    private static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        if (WECHAT_HOST.equals(request.url().host())) {
            HttpUrl wechat = HttpUrl.get(setting(WECHAT_URL_PROPERTY, R.string.api_wechat_url));
            url.scheme(wechat.scheme()).host(wechat.host()).port(wechat.port());
        } else {
            for (Map.Entry<String, String> entry : sign(commonParams()).entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    url.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }

    /**
     * The device values and the stored user's id that every request carries; a value may be null.
     */
    public static Map<String, String> commonParams() {
        Context context = Application.getContext();
        if (macAddress == null) {
            macAddress = DeviceUtils.getMacAddress(context);
        }
        Map<String, String> params = new TreeMap<>();
        params.put("platform", "android");
        try {
            params.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            params.put("version", null);
        }
        params.put("imei", DeviceUtils.getImei(context));
        params.put("mac", macAddress);
        params.put("androidid", DeviceUtils.getAndroidId(context));
        params.put("userid", AppDatabase.getInstance(context).getUserDao().getUserid());
        return params;
    }

    /**
     * The parameters plus "sign": the md5 of their non-empty values as "key=value" pairs, sorted
     * by key and joined by "&".
     */
    public static Map<String, String> sign(Map<String, String> params) {
        Map<String, String> signed = new TreeMap<>(params);
        signed.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                sb.append(sb.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        signed.put("sign", CryptoUtils.md5(sb.toString()));
        return signed;
    }

    /**
     * The non-null parameters as plain-text parts for a multipart call.
     */
    public static Map<String, RequestBody> toRequestBodies(Map<String, String> params) {
        Map<String, RequestBody> bodies = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                bodies.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
            }
        }
        return bodies;
    }
}
