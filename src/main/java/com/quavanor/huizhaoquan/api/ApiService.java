/*
 * Declares the app's HTTP endpoints for Retrofit. Relative paths are resolved against the base URL
 * of whichever Retrofit instance creates the service. The two WeChat OAuth calls use absolute URLs
 * and return bare WxAuthInfo objects. Most app endpoints return their payload wrapped in
 * BaseResponseModel; countShare, countGoods and getRedPacket instead return the raw body as a
 * String. Calls are made when the returned Observable or Flowable is subscribed to, so the caller
 * controls threading and retries.
 */
package com.quavanor.huizhaoquan.api;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.quavanor.huizhaoquan.model.BaseResponseModel;
import com.quavanor.huizhaoquan.model.CallBack;
import com.quavanor.huizhaoquan.model.Category;
import com.quavanor.huizhaoquan.model.Config;
import com.quavanor.huizhaoquan.model.CopyConfig;
import com.quavanor.huizhaoquan.model.FeedBackMessage;
import com.quavanor.huizhaoquan.model.HomeHeader;
import com.quavanor.huizhaoquan.model.HomePopup;
import com.quavanor.huizhaoquan.model.InitInfo;
import com.quavanor.huizhaoquan.model.Message;
import com.quavanor.huizhaoquan.model.Product;
import com.quavanor.huizhaoquan.model.ProductShareInfo;
import com.quavanor.huizhaoquan.model.SearchConfig;
import com.quavanor.huizhaoquan.model.SettingList;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.model.Version;
import com.quavanor.huizhaoquan.model.WithdrawHistory;
import com.quavanor.huizhaoquan.model.WxAuthInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ApiService {

    // 兑换记录
    @GET("v1/order/lists.json")
    Observable<BaseResponseModel<List<WithdrawHistory>>> getWithdrawHistory(@Query("page") int page);

    /**
     * Takes no parameters. Any user context has to reach the server through the client's
     * configuration, such as headers or cookies, because nothing in the call carries it.
     */
    @GET("v1/user/center.json")
    Observable<BaseResponseModel<SettingList>> getUserCenter();

    // 意见反馈list
    @GET("v1/advice/lists.json")
    Observable<BaseResponseModel<List<FeedBackMessage>>> getFeedbackList(@Query("page") int page);

    // 消息列表
    @GET("v1/message/lists.json")
    Observable<BaseResponseModel<List<Message>>> getMessageList(@Query("type") int type, @Query("page") int page);

    // updateNickname
    @FormUrlEncoded
    @POST("v1/user/update.json")
    Observable<BaseResponseModel<Void>> updateNickname(@Field("nickname") String nickname);

    // 验证码获取
    @FormUrlEncoded
    @POST("v1/mobile/send.json")
    Observable<BaseResponseModel<Void>> sendMobileCode(@Field("mobile") String mobile, @Field("type") int type, @Field("validate") String validate);

    // 商品列表
    @GET("v1/goods/lists.json")
    Observable<BaseResponseModel<List<Product>>> getProductList(@Query("catid") String catid, @Query("page") int page, @Query("sort") String sort, @Query("order") String order);

    // wechat 用户信息
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WxAuthInfo> getWxUserInfo(@Query("access_token") String accessToken, @Query("openid") String openid);

    // 搜索
    @FormUrlEncoded
    @POST("v1/goods/search.json")
    Observable<BaseResponseModel<List<Product>>> searchProducts(@Field("type") String type, @Field("keyword") String keyword, @Field("page") int page);

    // wechat 登录
    @FormUrlEncoded
    @POST("v1/wechat/login.json")
    Observable<BaseResponseModel<User>> loginWithWechat(@Field("nickname") String nickname, @Field("avatar") String avatar, @Field("sex") int sex, @Field("openid") String openid, @Field("unionid") String unionid);

    // wechat 授权信息
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WxAuthInfo> getWxAccessToken(@Query("grant_type") String grantType, @Query("appid") String appid, @Query("secret") String secret, @Query("code") String code);

    // 上传反馈
    @Multipart
    @POST("v1/advice/submit.json")
    Observable<BaseResponseModel<FeedBackMessage>> uploadFeedback(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part message);

    // 兑换话费
    @FormUrlEncoded
    @POST("v1/order/phonebill.json")
    Flowable<BaseResponseModel<Void>> submitPhoneBill(@Field("money") int money, @Field("mobile") String mobile, @Field("validate") String validate);

    // 分类列表
    @GET("v1/category/lists.json")
    Observable<BaseResponseModel<List<Category>>> getCategories();

    // 订单回调
    @GET("v1/order/callback.json")
    Observable<BaseResponseModel<CallBack>> getOrderCallback(@Query("type") int type);

    // 分享
    @GET("v1/goods/geturl.json")
    Observable<BaseResponseModel<ProductShareInfo>> getProductShareUrl(@Query("goods_id") String goodsId);

    // 绑定手机号
    @FormUrlEncoded
    @POST("v1/mobile/binding.json")
    Observable<BaseResponseModel<Void>> bindMobile(@Field("mobile") String mobile, @Field("code") String code);

    // 绑定淘宝
    @FormUrlEncoded
    @POST("v1/taobao/binding.json")
    Observable<BaseResponseModel<Void>> bindTaobao(@Field("nickname") String nickname, @Field("avatar") String avatar, @Field("openid") String openid, @Field("unionid") String unionid);

    // 上传头像
    @Multipart
    @POST("v1/user/upload_photo.json")
    Observable<BaseResponseModel<User>> uploadAvatar(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part avatar);

    // 获取config
    @GET("v1/config/lists.json")
    Observable<BaseResponseModel<Config>> getConfig();

    // submitWithdrawOrder 兑换提交
    @FormUrlEncoded
    @POST("v1/order/submit.json")
    Flowable<BaseResponseModel<Void>> submitWithdrawOrder(@Field("money") int money, @Field("username") String name, @Field("account") String account, @Field("validate") String validate);

    //     提交来源
    @FormUrlEncoded
    @POST("v1/user/tell_from.json")
    Observable<BaseResponseModel<String>> reportTellFrom(@Field("tell_from") String tellFrom);

    //     微信商品兑换提交
    @FormUrlEncoded
    @POST("v1/order/wechat.json")
    Flowable<BaseResponseModel<Void>> submitWechatOrder(@Field("money") int money, @Field("username") String name, @Field("validate") String validate);

    //     提交订单信息
    @FormUrlEncoded
    @POST("v1/order/created.json")
    Observable<BaseResponseModel<Void>> reportOrderCreated(@Field("order_id") String orderId, @Field("order_status") String status);

    //     获取搜索配置
    @GET("v1/goods/hotword.json")
    Observable<BaseResponseModel<SearchConfig>> getSearchConfig();

    //     分享统计
    @FormUrlEncoded
    @POST("v1/count/share.json")
    Observable<String> countShare(@Field("goods_id") String goodsId);

    /**
     * Posts the product id together with the given string as the form field data. No response
     * payload is expected beyond the wrapper, so a caller can only learn whether the request
     * succeeded or failed.
     */
    @FormUrlEncoded
    @POST("v1/goods/recovery.json")
    Observable<BaseResponseModel<Void>> recoverGoods(@Field("goods_id") String goodsId, @Field("data") String decodeStr);

    //     拉取复制指令
    @GET("v1/config/explain.json")
    Observable<BaseResponseModel<CopyConfig>> getCopyConfig();

    //     商品统计
    @FormUrlEncoded
    @POST("v1/goods/count.json")
    Observable<String> countGoods(@Field("type") String type, @Field("ids") String ids);

    //     获取版本信息
    @GET("v1/config/upgrade.json")
    Observable<BaseResponseModel<Version>> getVersion();

    //     获取用户信息
    @GET("v1/user/info.json")
    Flowable<BaseResponseModel<User>> getUserInfo();

    //     getRedPacket
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("v1/user/red.json")
    Observable<String> getRedPacket();

    // 启动统计
    @POST("v1/count/start.json")
    Observable<BaseResponseModel<Void>> countStart();

    // 系统初始化信息
    @POST("v1/system/init.json")
    Observable<BaseResponseModel<InitInfo>> initSystem();

    // 获取弹出信息
    @GET("v1/popup/get.json")
    Observable<BaseResponseModel<HomePopup>> getHomePopup();

    // 获取首页头部
    @GET("v1/home/center.json")
    Observable<BaseResponseModel<HomeHeader>> getHomeHeader();

}
