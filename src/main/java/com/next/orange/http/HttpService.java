/*
 * Declares the shop server's calls for Retrofit. Each method yields a Call that the caller runs,
 * and the response body is parsed into the named bean. Most calls are form-encoded POSTs whose
 * @Field names are the exact keys the server reads. Five are plain GETs with no arguments. Three
 * (addEvaluate, createOrder and changeuserInfo) are multipart and take a map of parts built by the
 * caller, so their field names are set at the call site. The token travels only where a method
 * lists it as a field or the caller puts it in a part map.
 */
package com.next.orange.http;

import com.next.orange.bean.AreaListBean;
import com.next.orange.bean.ArticleBean;
import com.next.orange.bean.BanBenHaoBean;
import com.next.orange.bean.BannerBean;
import com.next.orange.bean.Bean2;
import com.next.orange.bean.ClassDetailsBean;
import com.next.orange.bean.CreateOrderBean;
import com.next.orange.bean.EvaluateListBean;
import com.next.orange.bean.GetCollectListBean;
import com.next.orange.bean.GouWuCheBean;
import com.next.orange.bean.HomeBean;
import com.next.orange.bean.LeftClassBean;
import com.next.orange.bean.LimitedTimeBean;
import com.next.orange.bean.MessageBean;
import com.next.orange.bean.MessageDetailsBean;
import com.next.orange.bean.MyAdressBean;
import com.next.orange.bean.MyCarBean;
import com.next.orange.bean.OrderInfoBean;
import com.next.orange.bean.OrderListBean;
import com.next.orange.bean.PerSonBean;
import com.next.orange.bean.PointsruleBean;
import com.next.orange.bean.RedpaperBean;
import com.next.orange.bean.RightClassBean;
import com.next.orange.bean.ServicePhoneBean;
import com.next.orange.bean.WeiXinBean;
import com.next.orange.bean.WeiXinPhoneBean;
import com.next.orange.bean.WeiXinShouQuanBean;
import com.next.orange.bean.YaoqingBean;
import com.next.orange.bean.ZhifubaoBean;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The shop server's calls: path "api/" + method name, form fields named like the arguments.
 */
public interface HttpService {

    //首页
    @FormUrlEncoded
    @POST("api/redpaper")
    Call<RedpaperBean> redpaper(@Field("token") String token);

    /**
     * A plain GET with no fields, so nothing user-specific is sent.
     */
    @GET("api/homeGoodsClass")
    Call<HomeBean> homeGoodsClass();

    /**
     * page is a string, like every other field here; the caller chooses which page to ask for.
     */
    @FormUrlEncoded
    @POST("api/flashsale")
    Call<LimitedTimeBean> flashsale(@Field("page") String page);

    @GET("api/adlist")
    Call<BannerBean> adlist();

    @FormUrlEncoded
    @POST("api/edition")
    Call<BanBenHaoBean> edition(@Field("type") String type);

    @GET("api/service_phone")
    Call<ServicePhoneBean> service_phone();

    @FormUrlEncoded
    @POST("api/article")
    Call<ArticleBean> article(@Field("id") String id);

    //分类与商品
    @FormUrlEncoded
    @POST("api/nextClassList")
    Call<LeftClassBean> nextClassList(@Field("classId") String classId);

    @FormUrlEncoded
    @POST("api/getGoodsList")
    Call<RightClassBean> getGoodsList(@Field("classId") String classId, @Field("page") String page, @Field("sale") String sale,
                                      @Field("price") String price, @Field("keyword") String keyword);

    /**
     * Sends the token along with goodsId, so the same goods may be answered differently for a
     * logged-in user.
     */
    @FormUrlEncoded
    @POST("api/getgoodsInfo")
    Call<ClassDetailsBean> getgoodsInfo(@Field("token") String token, @Field("goodsId") String goodsId);

    /**
     * type filters the list by rating; CommentActivity's values are the ones this field takes.
     */
    @FormUrlEncoded
    @POST("api/evaluate_list")
    Call<EvaluateListBean> evaluate_list(@Field("goodsId") String goodsId, @Field("token") String token, @Field("type") String type);

    /**
     * Multipart, so the map's keys become part names. CommentActivity puts token, orderId,
     * goodsId, content and type in as text parts, plus one file part per photo.
     */
    @Multipart
    @POST("api/addEvaluate")
    Call<Bean2> addEvaluate(@PartMap Map<String, RequestBody> map);

    //收藏
    @FormUrlEncoded
    @POST("api/addCollect")
    Call<Bean2> addCollect(@Field("token") String token, @Field("goodsId") String goodsId);

    /**
     * Takes the same two fields as addCollect; one call adds a goods id to the user's favourites
     * and the other removes it.
     */
    @FormUrlEncoded
    @POST("api/deleteCollect")
    Call<Bean2> deleteCollect(@Field("token") String token, @Field("goodsId") String goodsId);

    /**
     * Pages the favourites list with the token and a page string.
     */
    @FormUrlEncoded
    @POST("api/getCollectList")
    Call<GetCollectListBean> getCollectList(@Field("token") String token, @Field("page") String page);

    //购物车
    @FormUrlEncoded
    @POST("api/addCart")
    Call<Bean2> addCart(@Field("token") String token, @Field("num") String num, @Field("goodsId") String goodsId,
                        @Field("standardsId") String standardsId);

    /**
     * Pages the cart with the token; the lines it returns carry the ids that deleteCart takes.
     */
    @FormUrlEncoded
    @POST("api/getShopCar")
    Call<GouWuCheBean> getShopCar(@Field("token") String token, @Field("page") String page);

    /**
     * Sends only the cart line's id, with no token.
     */
    @FormUrlEncoded
    @POST("api/deleteCart")
    Call<Bean2> deleteCart(@Field("cartId") String cartId);

    //订单与支付
    @Multipart
    @POST("api/createOrder")
    Call<CreateOrderBean> createOrder(@PartMap Map<String, RequestBody> map);

    /**
     * type selects which orders are listed, and page selects the page of them.
     */
    @FormUrlEncoded
    @POST("api/orderlist")
    Call<OrderListBean> orderlist(@Field("token") String token, @Field("page") String page, @Field("type") String type);

    /**
     * orderInfo, cancel_order, delete_order and check_order each send only the order id.
     */
    @FormUrlEncoded
    @POST("api/orderInfo")
    Call<OrderInfoBean> orderInfo(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/cancel_order")
    Call<Bean2> cancel_order(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/delete_order")
    Call<Bean2> delete_order(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/check_order")
    Call<Bean2> check_order(@Field("orderId") String orderId);

    /**
     * Sends the order id and a type; wxpay below takes only the order id.
     */
    @FormUrlEncoded
    @POST("api/pay")
    Call<ZhifubaoBean> pay(@Field("orderId") String orderId, @Field("type") String type);

    /**
     * The response's data holds appId, timestamp, sign, prepayId, partnerId and nonceStr, the
     * fields of a WeChat pay request.
     */
    @FormUrlEncoded
    @POST("api/wxpay")
    Call<WeiXinBean> wxpay(@Field("orderId") String orderId);

    @GET("api/pointsrule")
    Call<PointsruleBean> pointsrule();

    @FormUrlEncoded
    @POST("api/voucherList")
    Call<MyCarBean> voucherList(@Field("token") String token, @Field("type") String type, @Field("status") String status,
                                @Field("price") String price);

    //地址
    @FormUrlEncoded
    @POST("api/getAddressList")
    Call<MyAdressBean> getAddressList(@Field("token") String token);

    /**
     * One call for both the new and the changed address: with a null addressId that field is
     * dropped from the body, and a given id is sent along.
     */
    @FormUrlEncoded
    @POST("api/addAddress")
    Call<Bean2> addAddress(@Field("token") String token, @Field("name") String name, @Field("mobile") String mobile,
                           @Field("areaId") String areaId, @Field("cityId") String cityId, @Field("districtId") String districtId,
                           @Field("detail") String detail, @Field("isDefault") String isDefault, @Field("addressId") String addressId);

    /**
     * Deletes by address id alone, with no token.
     */
    @FormUrlEncoded
    @POST("api/deleteAddress")
    Call<Bean2> deleteAddress(@Field("addressId") String addressId);

    /**
     * A GET with no fields; the whole area list comes back in one AreaListBean.
     */
    @GET("api/areaList")
    Call<AreaListBean> areaList();

    //用户
    @FormUrlEncoded
    @POST("api/userInfo")
    Call<PerSonBean> userInfo(@Field("token") String token);

    /**
     * Multipart like addEvaluate: the caller builds the map of parts, so the keys it uses are the
     * part names the server sees.
     */
    @Multipart
    @POST("api/changeuserInfo")
    Call<Bean2> changeuserInfo(@PartMap Map<String, RequestBody> map);

    /**
     * Sends the token and the typed text as two form fields.
     */
    @FormUrlEncoded
    @POST("api/advice")
    Call<Bean2> advice(@Field("token") String token, @Field("content") String content);

    @FormUrlEncoded
    @POST("api/invent")
    Call<YaoqingBean> invent(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/messageList")
    Call<MessageBean> messageList(@Field("token") String token);

    /**
     * type picks the kind of message and page the page of its details.
     */
    @FormUrlEncoded
    @POST("api/messageDetail")
    Call<MessageDetailsBean> messageDetail(@Field("token") String token, @Field("type") String type, @Field("page") String page);

    //登录与手机号
    @FormUrlEncoded
    @POST("api/getcode")
    Call<Bean2> getcode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * Sends the token together with the new mobile number and a code for it.
     */
    @FormUrlEncoded
    @POST("api/change_mobile")
    Call<Bean2> change_mobile(@Field("token") String token, @Field("mobile") String mobile, @Field("code") String code);

    /**
     * Sends only the code; no token exists yet at this step.
     */
    @FormUrlEncoded
    @POST("api/wxlogin")
    Call<WeiXinShouQuanBean> wxlogin(@Field("code") String code);

    /**
     * Sends openid and access_token together with a mobile number and its code; all four go as
     * separate form fields.
     */
    @FormUrlEncoded
    @POST("api/wx_register")
    Call<WeiXinPhoneBean> wx_register(@Field("openid") String openid, @Field("mobile") String mobile, @Field("code") String code,
                                      @Field("access_token") String access_token);
}
