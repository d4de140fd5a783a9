package com.quavanor.huizhaoquan.api;

import b.a.l;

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

import d.c.c_2;
import d.c.e_2;
import d.c.o;
import d.c.q;
import d.c.r;
import d.c.t;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ApiService {

    // 兑换记录
    @d.c.f(a = "v1/order/lists.json")
    l<BaseResponseModel<List<WithdrawHistory>>> getWithdrawHistory(@t(a = "page") int page);

    @d.c.f(a = "v1/user/center.json")
    l<BaseResponseModel<SettingList>> getUserCenter();

    // 意见反馈list
    @d.c.f(a = "v1/advice/lists.json")
    l<BaseResponseModel<List<FeedBackMessage>>> getFeedbackList(@t(a = "page") int page);

    // 消息列表
    @d.c.f(a = "v1/message/lists.json")
    l<BaseResponseModel<List<Message>>> getMessageList(@t(a = "type") int type, @t(a = "page") int page);

    // updateNickname
    @e_2
    @o(a = "v1/user/update.json")
    l<BaseResponseModel<Void>> updateNickname(@c_2(a = "nickname") String nickname);

    // 验证码获取
    @e_2
    @o(a = "v1/mobile/send.json")
    l<BaseResponseModel<Void>> sendMobileCode(@c_2(a = "mobile") String mobile, @c_2(a = "type") int type, @c_2(a = "validate") String validate);

    // 商品列表
    @d.c.f(a = "v1/goods/lists.json")
    l<BaseResponseModel<List<Product>>> getProductList(@t(a = "catid") String catid, @t(a = "page") int page, @t(a = "sort") String sort, @t(a = "order") String order);

    // wechat 用户信息
    @d.c.f(a = "https://api.weixin.qq.com/sns/userinfo")
    l<WxAuthInfo> getWxUserInfo(@t(a = "access_token") String accessToken, @t(a = "openid") String openid);

    // 搜索
    @e_2
    @o(a = "v1/goods/search.json")
    l<BaseResponseModel<List<Product>>> searchProducts(@c_2(a = "type") String type, @c_2(a = "keyword") String keyword, @c_2(a = "page") int page);

    // wechat 登录
    @e_2
    @o(a = "v1/wechat/login.json")
    l<BaseResponseModel<User>> loginWithWechat(@c_2(a = "nickname") String nickname, @c_2(a = "avatar") String avatar, @c_2(a = "sex") int sex, @c_2(a = "openid") String openid, @c_2(a = "unionid") String unionid);

    // wechat 授权信息
    @d.c.f(a = "https://api.weixin.qq.com/sns/oauth2/access_token")
    l<WxAuthInfo> getWxAccessToken(@t(a = "grant_type") String grant_type, @t(a = "appid") String appid, @t(a = "secret") String secret, @t(a = "code") String code);

    // 上传反馈
    @d.c.l
    @o(a = "v1/advice/submit.json")
    l<BaseResponseModel<FeedBackMessage>> uploadFeedback(@r Map<String, RequestBody> params, @q MultipartBody.Part message);

    // 兑换话费
    @e_2
    @o(a = "v1/order/phonebill.json")
    b.a.e_2<BaseResponseModel<Void>> submitPhoneBill(@c_2(a = "money") int money, @c_2(a = "mobile") String mobile, @c_2(a = "validate") String code);

    // 分类列表
    @d.c.f(a = "v1/category/lists.json")
    l<BaseResponseModel<List<Category>>> getCategories();

    // 订单回调
    @d.c.f(a = "v1/order/callback.json")
    l<BaseResponseModel<CallBack>> getOrderCallback(@t(a = "type") int type);

    // 分享
    @d.c.f(a = "v1/goods/geturl.json")
    l<BaseResponseModel<ProductShareInfo>> getProductShareUrl(@t(a = "goods_id") String goods_id);

    // 绑定手机号
    @e_2
    @o(a = "v1/mobile/binding.json")
    l<BaseResponseModel<Void>> bindMobile(@c_2(a = "mobile") String mobile, @c_2(a = "code") String code);

    // 绑定淘宝
    @e_2
    @o(a = "v1/taobao/binding.json")
    l<BaseResponseModel<Void>> bindTaobao(@c_2(a = "nickname") String nickname, @c_2(a = "avatar") String avatar, @c_2(a = "openid") String openid, @c_2(a = "unionid") String unionid);

    // 上传头像
    @d.c.l
    @o(a = "v1/user/upload_photo.json")
    l<BaseResponseModel<User>> uploadAvatar(@r Map<String, RequestBody> params, @q MultipartBody.Part message);

    // 获取config
    @d.c.f(a = "v1/config/lists.json")
    l<BaseResponseModel<Config>> getConfig();

    // submitWithdrawOrder 兑换提交
    @e_2
    @o(a = "v1/order/submit.json")
    b.a.e_2<BaseResponseModel<Void>> submitWithdrawOrder(@c_2(a = "money") int withdrawValue, @c_2(a = "username") String nickname, @c_2(a = "account") String account, @c_2(a = "validate") String code);

    //     提交来源
    @e_2
    @o(a = "v1/user/tell_from.json")
    l<BaseResponseModel<String>> reportTellFrom(@c_2(a = "tell_from") String orderId);

    //     微信商品兑换提交
    @e_2
    @o(a = "v1/order/wechat.json")
    b.a.e_2<BaseResponseModel<Void>> submitWechatOrder(@c_2(a = "money") int dealValue, @c_2(a = "username") String nickname, @c_2(a = "validate") String code);

    //     提交订单信息
    @e_2
    @o(a = "v1/order/created.json")
    l<BaseResponseModel<Void>> reportOrderCreated(@c_2(a = "order_id") String orderId, @c_2(a = "order_status") String status);

    //     获取搜索配置
    @d.c.f(a = "v1/goods/hotword.json")
    l<BaseResponseModel<SearchConfig>> getSearchConfig();

    //     分享统计
    @e_2
    @o(a = "v1/count/share.json")
    l<String> countShare(@c_2(a = "goods_id") String goodsId);

    @e_2
    @o(a = "v1/goods/recovery.json")
    l<BaseResponseModel<Void>> recoverGoods(@c_2(a = "goods_id") String goodsId, @c_2(a = "data") String decodeStr);

    //     拉取复制指令
    @d.c.f(a = "v1/config/explain.json")
    l<BaseResponseModel<CopyConfig>> getCopyConfig();

    //     商品统计
    @e_2
    @o(a = "v1/goods/count.json")
    l<String> countGoods(@c_2(a = "type") String type, @c_2(a = "ids") String ids);

    //     获取版本信息
    @d.c.f(a = "v1/config/upgrade.json")
    l<BaseResponseModel<Version>> getVersion();

    //     获取用户信息
    @d.c.f(a = "v1/user/info.json")
    b.a.e_2<BaseResponseModel<User>> getUserInfo();

    //     getRedPacket
    @i
    @o(a = "v1/user/red.json")
    l<String> getRedPacket();

    // 启动统计
    @o(a = "v1/count/start.json")
    l<BaseResponseModel<Void>> countStart();

    // 系统初始化信息
    @o(a = "v1/system/init.json")
    l<BaseResponseModel<InitInfo>> initSystem();

    // 获取弹出信息
    @d.c.f(a = "v1/popup/get.json")
    l<BaseResponseModel<HomePopup>> getHomePopup();

    // 获取首页头部
    @d.c.f(a = "v1/home/center.json")
    l<BaseResponseModel<HomeHeader>> getHomeHeader();

}
