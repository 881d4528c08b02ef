package com.dl.ling.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dl.ling.LMAppContext;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.bean.GiftBean;
import com.dl.ling.bean.TicketBean;
import com.dl.ling.ui.AboutActivity;
import com.dl.ling.ui.ActActivity;
import com.dl.ling.ui.ActivityContentActivity;
import com.dl.ling.ui.BNewPhoneActivity;
import com.dl.ling.ui.ChangeInfoActivity;
import com.dl.ling.ui.ChongSecretActivity;
import com.dl.ling.ui.CityPickerActivity;
import com.dl.ling.ui.CouponMainActivity;
import com.dl.ling.ui.DlianActivity;
import com.dl.ling.ui.EndActivity;
import com.dl.ling.ui.EndSActivity;
import com.dl.ling.ui.FenActivity;
import com.dl.ling.ui.FenLActivity;
import com.dl.ling.ui.ForgetActivity;
import com.dl.ling.ui.GiftActivity;
import com.dl.ling.ui.GiftXactivity;
import com.dl.ling.ui.HistoryActivity;
import com.dl.ling.ui.HotActivity;
import com.dl.ling.ui.ImportActActivity;
import com.dl.ling.ui.InviteActivity;
import com.dl.ling.ui.JeavActivity;
import com.dl.ling.ui.LiveListActivity;
import com.dl.ling.ui.LiveLoginSelectActivity;
import com.dl.ling.ui.LiveMainActivity;
import com.dl.ling.ui.MaActivity;
import com.dl.ling.ui.MainActivity;
import com.dl.ling.ui.MakeOneScoreActivity;
import com.dl.ling.ui.MarkerActivity;
import com.dl.ling.ui.MyInfoDetailActivity;
import com.dl.ling.ui.OpinionActivity;
import com.dl.ling.ui.PhoneActivity;
import com.dl.ling.ui.PhoneloginsetActivity;
import com.dl.ling.ui.QRcodeActivity;
import com.dl.ling.ui.QiWebViewActivity;
import com.dl.ling.ui.QiYActivity;
import com.dl.ling.ui.RecentActivity;
import com.dl.ling.ui.RegistrationDetailActivity;
import com.dl.ling.ui.SanBangActivity;
import com.dl.ling.ui.ScoreDetailActivity;
import com.dl.ling.ui.SeachActivity;
import com.dl.ling.ui.SecretActivity;
import com.dl.ling.ui.SetNewActivity;
import com.dl.ling.ui.SettingActivity;
import com.dl.ling.ui.SuyuanActivity;
import com.dl.ling.ui.SuyuanIndexActivity;
import com.dl.ling.ui.WebBAOActivity;
import com.dl.ling.ui.WebH5Activity;
import com.dl.ling.ui.WebViewActivity;
import com.dl.ling.ui.livingui.AVLiveListActivity;
import com.dl.ling.ui.mission.ImmediateInvitationActivity;
import com.dl.ling.ui.mission.MissionDetailActivity;
import com.dl.ling.ui.mission.MissionsActivity;
import com.dl.ling.ui.mission.MyRecordActivity;
import com.dl.ling.ui.mission.SignUpActivity;
import com.dl.ling.ui.mission.httpbean.MissionsBean;
import com.dl.ling.ui.news.AddLoionActivity;
import com.dl.ling.ui.news.BaActivity;
import com.dl.ling.ui.news.ChangeAddressActivity;
import com.dl.ling.ui.news.ChoseActActivity;
import com.dl.ling.ui.news.ChoseTicketsActivity;
import com.dl.ling.ui.news.EdetailsActivity;
import com.dl.ling.ui.news.FinallyActivity;
import com.dl.ling.ui.news.LiuActivity;
import com.dl.ling.ui.news.MaYanActivity;
import com.dl.ling.ui.news.MyTicketOrderActivity;
import com.dl.ling.ui.news.ReListEdetailsActivity;
import com.dl.ling.ui.publicwelfare.PublicWelfareActivity;
import com.dl.ling.ui.shop.AddressActivity;
import com.dl.ling.ui.shop.AddressBean;
import com.dl.ling.ui.shop.FamousShopActivity;
import com.dl.ling.ui.shop.MyOrderActivity;
import com.dl.ling.ui.shop.OrderDetailActivity;
import com.google.zxing.activity.CapturesActivity;

import java.util.ArrayList;

/**
 * Static launch helpers with no state: each method builds an explicit Intent for one Activity
 * class, attaches its arguments as extras under fixed string keys, and starts the screen from the
 * given context. The key strings and value types are the only contract with the target screens,
 * which must read them back with the matching getter (getStringExtra, getIntExtra,
 * getSerializableExtra, getBundleExtra), so a renamed key or changed type silently yields null or
 * the default. No method sets intent flags, so callers pass an Activity context; Android refuses
 * to start an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK.
 */
public class LingMeiUIHelp {
    /**
     * Opens OpinionActivity with no extras; the target gets nothing to read and builds its content
     * on its own.
     */
    public static void ShowmAIN(Context context) {
        Intent intent = new Intent(context, OpinionActivity.class);
        context.startActivity(intent);
    }

    /**
     * One of three showforget overloads, each opening a different screen: a String argument
     * selects PhoneloginsetActivity, an int selects ForgetActivity, and a DataUserBean selects
     * SanBangActivity. Java picks the overload from the static argument type, so passing an int
     * where a String was meant opens a different screen with no compile error.
     */
    public static void showforget(Context context, String phone) {
        Intent intent = new Intent(context, PhoneloginsetActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }


    public static void ShowActivity(Context context) {
        Intent intent = new Intent(context, ActActivity.class);
        context.startActivity(intent);
    }

    /**
     * Overloaded with ShowLive(Context, ArrayList) below: without ids this opens LiveMainActivity,
     * with ids it opens LiveListActivity instead.
     */
    public static void ShowLive(Context context) {
        Intent intent = new Intent(context, LiveMainActivity.class);
        context.startActivity(intent);
    }

    public static void showPublicWelfare(Context context) {
        Intent intent = new Intent(context, PublicWelfareActivity.class);
        context.startActivity(intent);
    }


    /**
     * The list goes in as a String ArrayList extra under "ids", so LiveListActivity must read it
     * with getStringArrayListExtra; a null list is stored as null and arrives as null.
     */
    public static void ShowLive(Context context, ArrayList<String> ids) {
        Intent intent = new Intent(context, LiveListActivity.class);
        intent.putStringArrayListExtra("ids", ids);
        context.startActivity(intent);
    }

    public static void ShowLi(Context context) {
        Intent intent = new Intent(context, CouponMainActivity.class);
        context.startActivity(intent);
    }

    public static void Showhistory(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    public static void Showhistorys(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    public static void Addaddress(Context context) {
        Intent intent = new Intent(context, AddLoionActivity.class);
        context.startActivity(intent);
    }

    /**
     * The gift entry is put into a fresh Bundle and then merged into the intent's own extras by
     * putExtras, so the target reads it flat with getSerializableExtra("giftBean") rather than
     * through a nested bundle. The object is serialized when it crosses to the new activity, so
     * the target works on its own copy and changes there do not reach the caller's instance.
     */
    public static void showgiftx(Context context, GiftBean.GiftListBean giftBean) {
        Intent intent = new Intent(context, GiftXactivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("giftBean", giftBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void showchangnewphone(Context context, String phonenumber) {
        Intent intent = new Intent(context, BNewPhoneActivity.class);
        intent.putExtra("phone", phonenumber);
        context.startActivity(intent);
    }

    /**
     * The second argument is stored under "activityId" and TYPE under "fragmentIndex", so callers
     * pass the activity's id string here and the index of the tab ActivityContentActivity should
     * show.
     */
    public static void showactivity(Context context, String phonenumber, int TYPE) {
        Intent intent = new Intent(context, ActivityContentActivity.class);
        intent.putExtra("activityId", phonenumber);
        intent.putExtra("fragmentIndex", TYPE);
        context.startActivity(intent);
    }


    /**
     * The two strings go onto the intent directly as "tagType" and "tagId"; the Bundle built here
     * receives no entries, so merging it with putExtras adds nothing.
     */
    public static void ShowSeach(Context context, String titileDetail, String listName) {
        Intent intent = new Intent(context, SeachActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("tagType", titileDetail);
        intent.putExtra("tagId", listName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same flat-extras pattern as showgiftx: the TicketBean is read by EdetailsActivity with
     * getSerializableExtra("ticketBean").
     */
    public static void ShowEdetails(Context context, TicketBean ticketBean) {
        Intent intent = new Intent(context, EdetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ticketBean", ticketBean);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Sends the same "ticketBean" key as ShowEdetails, so a target that handles one ticket screen
     * can read the other's extras unchanged.
     */
    public static void WebBAO(Context context, TicketBean ticketBean) {
        Intent intent = new Intent(context, WebBAOActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ticketBean", ticketBean);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }




    /**
     * The nested DeliveryAddressBean is passed as a Serializable under "addressBean" and merged
     * flat into the intent extras, so ChangeAddressActivity edits a deserialized copy of the
     * caller's address.
     */
    public static void ShowChangeAddressActivity(Context context, AddressBean.DataBean.DeliveryAddressBean addressBean) {
        Intent intent = new Intent(context, ChangeAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBean", addressBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    public static void ShowFen(Context context) {
        Intent intent = new Intent(context, FenActivity.class);
        context.startActivity(intent);
    }


    public static void ShowSuyuan(Context context) {
        Intent intent = new Intent(context, SuyuanActivity.class);
        context.startActivity(intent);
    }

    /**
     * Carries a title string plus a list of ids; an empty list is sent as an empty list, not null,
     * so the target can tell "no ids" from "not supplied".
     */
    public static void ShowSuyuanids(Context context, String title, ArrayList<String> ids) {
        Intent intent = new Intent(context, SuyuanIndexActivity.class);
        intent.putExtra("title", title);
        intent.putStringArrayListExtra("ids", ids);
        context.startActivity(intent);
    }


    public static void Showqiye(Context context) {
        Intent intent = new Intent(context, QiYActivity.class);
        context.startActivity(intent);
    }


    /**
     * Two overloads share this name but open different screens and package extras differently:
     * this one nests url and title in a Bundle under "URL_INFO" for QiWebViewActivity, while the
     * url-only overload puts "url" flat on the intent for WebH5Activity.
     */
    public static void showqiyeWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, QiWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The app token is appended with "&", so the incoming url must already contain a query
        // string; for example "page?id=3" becomes "page?id=3&appToken=" followed by the token. The
        // token is read at call time, so a call made before login carries whatever getapptoken
        // returns then, and a null token is concatenated as the text "null".
        bundle.putString("url", url + "&appToken=" + LMAppContext.getInstance().getapptoken());
        bundle.putString("title", title);
        intent.putExtra("URL_INFO", bundle);
        context.startActivity(intent);
    }

    public static void showqiyeWebView(Context context, String url) {
        Intent intent = new Intent(context, WebH5Activity.class);
        // Same token suffix as above, but stored as a plain "url" extra that WebH5Activity reads
        // with getStringExtra.
        intent.putExtra("url", url + "&appToken=" + LMAppContext.getInstance().getapptoken());
        context.startActivity(intent);
    }


    /**
     * Latitude and longitude travel as strings under "V1" and "V2" in that order, so
     * MarkerActivity must parse them and must not swap the keys.
     */
    public static void showDINGWEI(Context context, String latitude, String longitude) {
        Intent intent = new Intent(context, MarkerActivity.class);
        intent.putExtra("V1", latitude);
        intent.putExtra("V2", longitude);
        context.startActivity(intent);
    }

    public static void showma(Context context, String url, String logo) {
        Intent intent = new Intent(context, MaActivity.class);
        intent.putExtra("logo", logo);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Starts CapturesActivity from the zxing package; only "activityId" is supplied, so the scan
     * result handling depends on that screen.
     */
    public static void showsao(Context context, String activityId) {
        Intent intent = new Intent(context, CapturesActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    public static void showQRcodeActivity(Context context) {
        Intent intent = new Intent(context, QRcodeActivity.class);
        context.startActivity(intent);
    }


    public static void showchoseact(Context context) {
        Intent intent = new Intent(context, ChoseActActivity.class);
        context.startActivity(intent);
    }

    public static void showsaoma(Context context, String activityId) {
        Intent intent = new Intent(context, MaYanActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }


    /**
     * Unlike showqiyeWebView, no token is appended here: url and title go unchanged into a nested
     * Bundle, which WebViewActivity must fetch with getBundleExtra("URL_INFO") before reading
     * either value.
     */
    public static void showWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtra("URL_INFO", bundle);
        context.startActivity(intent);
    }


    /**
     * All three ids are passed as strings; ChoseTicketsActivity needs the same sid, activityId and
     * entId keys spelled exactly as here.
     */
    public static void showCticket(Context context, String sid, String activityId, String entId) {
        Intent intent = new Intent(context, ChoseTicketsActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("activityId", activityId);
        intent.putExtra("entId", entId);
        context.startActivity(intent);
    }


    /**
     * Extras are written under "logisticId", "logisticName" and "orderId"; callers should check
     * which argument lands under which key before relying on the parameter names.
     */
    public static void showLiu(Context context, String sid, String logisticName, String orderId) {
        Intent intent = new Intent(context, LiuActivity.class);
        intent.putExtra("logisticId", logisticName);
        intent.putExtra("logisticName", sid);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public static void Zhuan(Context context) {
        Intent intent = new Intent(context, MakeOneScoreActivity.class);
        context.startActivity(intent);
    }


    public static void ChangMyInfo(Context context) {
        Intent intent = new Intent(context, MyInfoDetailActivity.class);
        context.startActivity(intent);
    }


    /**
     * The value passed as appToken is stored under the key "flag", not "appToken", so
     * SetNewActivity reads it back with getStringExtra("flag").
     */
    public static void MYSetNew(Context context, String phonenumber, String appToken) {
        Intent intent = new Intent(context, SetNewActivity.class);
        intent.putExtra("flag", appToken);
        intent.putExtra("phone", phonenumber);
        context.startActivity(intent);

    }

    /**
     * TYPE is an int extra here, read with getIntExtra("TYPE", default); Showfen below sends a
     * String under the same key name, so the two targets must not share a reader.
     */
    public static void showPhoneActivity(Context context, int TYPE) {
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtra("TYPE", TYPE);
        context.startActivity(intent);
    }


    public static void Showfen(Context context, String TYPE) {
        Intent intent = new Intent(context, FenLActivity.class);
        intent.putExtra("TYPE", TYPE);
        context.startActivity(intent);
    }

    public static void showSecret(Context context, String phonenumber, int TYPE) {
        Intent intent = new Intent(context, SecretActivity.class);
        intent.putExtra("phone", phonenumber);
        intent.putExtra("TYPE", TYPE);
        context.startActivity(intent);
    }

    /**
     * ShowHot and ShowImport send the same three keys in the same layout: the first string as
     * "type", the second as "title", and the list as "ids".
     */
    public static void ShowHot(Context context, String title, String titileDetail, ArrayList<String> listName) {
        Intent intent = new Intent(context, HotActivity.class);
        intent.putExtra("type", title);
        intent.putExtra("title", titileDetail);
        intent.putStringArrayListExtra("ids", listName);
        context.startActivity(intent);
    }

    public static void ShowRecent(Context context, String titileDetail) {
        Intent intent = new Intent(context, RecentActivity.class);
        intent.putExtra("title", titileDetail);
        context.startActivity(intent);
    }

    public static void ShowImport(Context context, String title, String titileDetail, ArrayList<String> listName) {
        Intent intent = new Intent(context, ImportActActivity.class);
        intent.putExtra("type", title);
        intent.putExtra("title", titileDetail);
        intent.putStringArrayListExtra("ids", listName);
        context.startActivity(intent);
    }

    public static void ShowCity(Context context) {
        Intent intent = new Intent(context, CityPickerActivity.class);
        context.startActivity(intent);
    }

    /**
     * The first string is stored as "tagid" and the second as "ids"; here "ids" holds a single
     * string, whereas most other helpers use that key for a String list.
     */
    public static void ShowHdl(Context context, String title, String titileDetail) {
        Intent intent = new Intent(context, DlianActivity.class);
        intent.putExtra("tagid", title);
        intent.putExtra("ids", titileDetail);
        context.startActivity(intent);
    }


    public static void ChangInfo(Context context, int TYPE) {
        Intent intent = new Intent(context, ChangeInfoActivity.class);
        intent.putExtra("TYPE", TYPE);
        context.startActivity(intent);
    }


    /**
     * TYPE is put into a nested Bundle under "URL_INFO", so ForgetActivity reads
     * getBundleExtra("URL_INFO").getInt("TYPE") rather than getIntExtra; a missing bundle makes
     * that chain fail with a NullPointerException.
     */
    public static void showforget(Context context, int TYPE) {
        Intent intent = new Intent(context, ForgetActivity.class);
        Bundle bundle = new Bundle();

        bundle.putInt("TYPE", TYPE);
        intent.putExtra("URL_INFO", bundle);
        context.startActivity(intent);
    }

    /**
     * The user bean is serialized into a Bundle nested under "URL_INFO", the same outer key
     * ForgetActivity uses, so both screens unwrap the bundle first.
     */
    public static void showforget(Context context, DataUserBean userBean) {
        Intent intent = new Intent(context, SanBangActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userbean", userBean);
        intent.putExtra("URL_INFO", bundle);
        context.startActivity(intent);
    }



    /**
     * ShowPhoneEnd and ShowPhoneEndS differ only in the target class; both pass the caller's type
     * string under "type".
     */
    public static void ShowPhoneEnd(Context context, String type) {
        Intent intent = new Intent(context, EndActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void ShowPhoneEndS(Context context, String type) {
        Intent intent = new Intent(context, EndSActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void ShowMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void showRegistrationDetailActivity(Context context) {
        Intent intent = new Intent(context, RegistrationDetailActivity.class);
        context.startActivity(intent);
    }

    public static void MychangeSecret(Context context) {
        Intent intent = new Intent(context, ChongSecretActivity.class);
        context.startActivity(intent);
    }

    public static void ShowInvite(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    public static void ShowMission(Context context) {
        Intent intent = new Intent(context, MissionsActivity.class);
        context.startActivity(intent);
    }

    /**
     * putExtra picks its overload from the bean's declared type, so this compiles only while
     * ExtensionTaskListBean is Serializable or Parcelable, and MissionDetailActivity must read it
     * with the matching getter.
     */
    public static void ShowMissionDetail(Context context, MissionsBean.DataBean.ExtensionTaskListBean bean) {
        Intent intent = new Intent(context, MissionDetailActivity.class);
        intent.putExtra("taskBean", bean);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity rather than a Context because startActivityForResult exists only on
     * Activity; the result comes back to the caller's onActivityResult with request code 100.
     */
    public static void showSignUp(Activity context, String taskId) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivityForResult(intent, 100);
    }

    /**
     * Uses the same request code 100 as showSignUp, so the caller's onActivityResult cannot tell a
     * new sign-up from a re-sign-up by the code alone; SignUpActivity tells them apart by the
     * presence of the "signUpId" extra.
     */
    public static void showReSignUp(Activity context, String taskId, String signId) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("signUpId", signId);
        context.startActivityForResult(intent, 100);
    }

    /**
     * Both values are passed through unchanged; a null referralCode or shareUrl reaches
     * ImmediateInvitationActivity as null.
     */
    public static void showImmediateInvitation(Context context, String referralCode, String shareUrl

    ) {
        Intent intent = new Intent(context, ImmediateInvitationActivity.class);
        intent.putExtra("referralCode", referralCode);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }


    public static void showMyAchievement(Context context, String taskId) {
        Intent intent = new Intent(context, MyRecordActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }


    public static void showSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void showmygift(Context context) {
        Intent intent = new Intent(context, GiftActivity.class);
        context.startActivity(intent);
    }

    public static void showScoreDetailActivity(Context context) {
        Intent intent = new Intent(context, ScoreDetailActivity.class);
        context.startActivity(intent);
    }

    public static void showabout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * CurrentItem is an int extra; JeavActivity uses it to pick its starting page, so its value
     * must lie within that screen's page range.
     */
    public static void showAttention(Context context, int CurrentItem) {
        Intent intent = new Intent(context, JeavActivity.class);
        intent.putExtra("CurrentItem", CurrentItem);
        context.startActivity(intent);
    }


    public static void showLoginSelect(Context context) {
        Intent intent = new Intent(context, LiveLoginSelectActivity.class);
        context.startActivity(intent);
    }


    public static void showbao(Context context, String sid) {
        Intent intent = new Intent(context, BaActivity.class);
        intent.putExtra("SID", sid);
        context.startActivity(intent);
    }


    /**
     * istrue is sent as an int, not a boolean, so ReListEdetailsActivity must read it with
     * getIntExtra; reading it with getBooleanExtra would always yield the default.
     */
    public static void showrelisted(Context context, String sid, int istrue) {
        Intent intent = new Intent(context, ReListEdetailsActivity.class);
        intent.putExtra("SID", sid);
        intent.putExtra("istrue", istrue);
        context.startActivity(intent);
    }


    public static void showregion(Context context) {
        Intent intent = new Intent(context, MyTicketOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * Mixes three extra types: isFree as boolean, goodsType as int and goodsId as String, each
     * read with its own typed getter in FinallyActivity, where an absent key falls back to that
     * getter's default.
     */
    public static void ShowFinally(Context context,boolean isFree, int goodsType, String goodsId) {
        Intent intent = new Intent(context, FinallyActivity.class);
        intent.putExtra("isFree",isFree);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }


    /**
     * Only the entId string is passed; AVLiveListActivity loads its list from that id.
     */
    public static void showAVLiveListActivity(Context context, String entId) {
        Intent intent = new Intent(context, AVLiveListActivity.class);
        intent.putExtra("entId", entId);
        context.startActivity(intent);
    }
    public static void showMyOrder(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    public static void showMyShopFav(Context context) {
        Intent intent = new Intent(context, FamousShopActivity.class);
        context.startActivity(intent);
    }

    /**
     * The key is the lower-case "orderid", unlike the "orderId" used by showLiu, so
     * OrderDetailActivity must read exactly "orderid".
     */
    public static void goToOrderDetail(Context context,String orderid) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderid", orderid);
        context.startActivity(intent);
    }




}
