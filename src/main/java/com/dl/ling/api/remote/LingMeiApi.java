/*
 * Builds JSON request bodies for the app's remote service and posts them with OkHttpUtils, which
 * hands the response text to the caller's StringCallback. Most calls fill an LMBean: appToken,
 * signKey "CheckCode", a timestamp from Time and an empty sign, plus a data object with the
 * parameters. GetSign then hashes the serialized bean, and the result is stored before the bean is
 * serialized again, so every field must be set and the sign reset before GetSign runs. GetSign and
 * getSign sort the characters of the JSON through stringToAscii, getUrlParam and isMoreThan and
 * take md5 of URL, sorted text and a salt. Other calls build org.json objects by hand with fixed
 * sign values, client type and version, or no sign. Shared state is read from SharedPreferences
 * (Time, eaid), the logged-in user in LMAppContext and the area id in LocationManager.
 */
package com.dl.ling.api.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.PlatformDb;

import com.dl.ling.LMAppContext;
import com.dl.ling.bean.LMBean;
import com.dl.ling.bean.SeachBean;
import com.dl.ling.bean.TBean;
import com.dl.ling.bean.livingbean.HeartBeat;
import com.dl.ling.bean.livingbean.ReportRoomMemberReqBean;
import com.dl.ling.bean.livingbean.RoomIdGetReq;
import com.dl.ling.location.LocationManager;
import com.dl.ling.ui.mission.httpbean.requestBean.MissionSignUpBean;
import com.dl.ling.ui.shop.AddProductBean;
import com.dl.ling.ui.shop.AddressBean;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器获取接口数据
 */
@SuppressWarnings("unused")
public class LingMeiApi {

    /**
     * Base address for every endpoint. It is read from the "api.url" system property, with a
     * fallback. Paths are appended with no separator, as in API_URL + "common/getNowDate", so the
     * base has to end in "/", as the fallback does.
     */
    public static final String API_URL = System.getProperty("api.url", "https://app.service.example/");

    //直播SDK的appid
    private static final int LIVE_SDK_APP_ID = 0;

    /**
     * TAG is the log tag and also the salt that GetSign appends before hashing. The bean methods
     * send the same literal "CheckCode" as signKey on their own. Changing TAG therefore changes
     * every GetSign hash, while the signKey field stays as it is.
     */
    public static final String TAG = "CheckCode";
    /**
     * Returns the request timestamp as text: the device clock in milliseconds shifted by time2 -
     * time1 from the "mydata" preferences. Example: time1 = 1000, time2 = 1500 and current millis
     * 20000 give an offset of 500 and the result "20500". When neither key has been stored, both
     * read 0, so the result is the plain device clock.
     */
    public static String Time(Context context) {
        //时间毫秒差
        String a="";
        //存储时间的文件
        SharedPreferences preferences= context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        //利用数据解析工具，读取时间的毫秒差
        long Time1 = preferences.getLong("time1", 0);
        long Time2=preferences.getLong("time2",0);
        Log.d(TAG,"Time1: "+Time1+"Time2: "+Time2);

        // The order of subtraction matters: a time2 later than time1 moves the timestamp forward,
        // and an earlier one moves it back.
        long Time=Time2-Time1;
        try {
            Time= System.currentTimeMillis()+Time;
        } catch (NumberFormatException e) {
            Log.d(TAG, "Time: NumberFormatException");
            e.printStackTrace();
            Time=1;
        }
        a=Time+"";
        return a;
    }
    /**
     * 生成sign
     *
     * @param url
     * @param lmbean
     */
    public static String GetSign(String url, LMBean lmbean) {
        // The bean is hashed as it is when this runs. Callers set sign to "" first, so the hash
        // covers an empty sign rather than an old one. Example: a bean that serializes to
        // {"a":"b"} is sorted to four quotes, a colon, a, b and the two braces, then hashed with
        // the URL in front and "CheckCode" behind.
        Gson gson = new Gson();

        // Gson leaves null fields out by default, so optional data fields a caller never set are
        // missing from both the body and this hash. Spaces are removed everywhere, including
        // inside values, so "a b" and "ab" hash alike.
        String bean = gson.toJson(lmbean).replaceAll(" ","").replace("\r|\n","");
        Log.d(TAG, "GetSign"+url);
        // Sorting throws away character order, so any two beans made of the same characters sign
        // alike. For example {"a":"b"} and {"b":"a"} give the same sorted text and the same md5.
        String can = stringToAscii(bean);
        String md5s = md5(url + can + TAG);
        return md5s;
    }

    public static String GetSign(String url, TBean lmbean) {
        // Same steps as the LMBean overload, applied to the ticket bean that createOrder fills.
        // Every field createOrder sets before this call, client type and version included, is part
        // of the hashed text.
        Gson gson = new Gson();
        String bean = gson.toJson(lmbean).replaceAll(" ","").replace("\r|\n","");
        Log.d(TAG, "GetSign: replace;"+bean);

        String can = stringToAscii(bean);
        String md5s = md5(url + can + TAG);
        return md5s;
    }

    /**
     * 生成sign
     *
     * @param url
     * @param lmbean
     */
    public static String GetSign(String url, SeachBean lmbean) {
        // Unlike the LMBean and TBean overloads, this one also strips commas before sorting. A
        // search bean therefore hashes differently from an LMBean that serializes to the same
        // text.
        Gson gson = new Gson();
        String bean = gson.toJson(lmbean).replaceAll(" ","").replaceAll(",","");
        Log.d(TAG, "Getlmbean.toString(): " + bean);
        bean=bean.replace("\r|\n","");
        Log.d(TAG, "GetSign: replace;" + bean);
        // The debug logs before and after this step show the stripped JSON, the sorted string and
        // the full text passed to md5. They are useful when comparing a sign against the server's.
        String can = stringToAscii(bean);
        Log.d(TAG, "GetSign: can" + can);
        Log.d(TAG, "GetSign:url + can + TAG " + url + can + TAG);
        String md5s = md5(url + can + TAG);
        Log.d(TAG, "GetSign: " + md5s);
        return md5s;
    }

    /**
     * 生成sign
     *
     * @param url
     * @param jsonstring 普通字符串
     * @return
     */
    public static String getSign(String url, String jsonstring) {
        // Removes each character listed in the class before sorting: ASCII and full-width
        // punctuation, brackets and symbols. Because the class contains the text "& amp;", the
        // space and the lowercase letters a, m and p are removed as well. Letters and digits other
        // than those stay.
        String String_replace = jsonstring.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
        String can = stringToAscii(String_replace);
        String md5String = "";
        // Only the sorted text is capped. Over 256 characters, the first 255 are kept (substring's
        // end index is exclusive). Exactly 256 is hashed whole. Example: 300 sorted characters
        // hash as characters 0 to 254. The salt is "lmAppServer", not TAG, so results differ from
        // GetSign for the same input.
        if (can.length() > 256) {
            String tempString = can.substring(0, 255);
            md5String = md5(url + tempString + "lmAppServer");
        } else {
            md5String = md5(url + can + "lmAppServer");
        }
        return md5String;
    }

    public static String md5(String string) {
        // Null or empty input returns "" without touching MessageDigest. The
        // NoSuchAlgorithmException path below returns "" too, so callers see the same value in
        // both cases.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, so non-ASCII values such as Chinese
            // text are hashed as those bytes. A different charset gives a different hash.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            // Each byte is masked to 0..255 and written as lowercase hex, with a zero added when
            // only one digit results. For example -1 becomes "ff" and 10 becomes "a", then "0a".
            // The 16 digest bytes give a 32-character string.
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将字符串拆成单个字符，排序后重新拼接
     */
    public static String stringToAscii(String value) {
        // Joins every character with "&" and splits on "&" again to get one-character pieces.
        // Example: "ba" gives "b&a", then ["b","a"].
        String sbu = "";
        char[] chars = value.toCharArray(); //将字符串转为字符数组
        for (int i = 0; i < chars.length; i++) {
            if (i == chars.length - 1) {
                sbu += value.substring(i, i + 1);
                break;
            }
            sbu += value.substring(i, i + 1);
            sbu += "&";
        }
        // An "&" in the input produces empty pieces after the split, and trailing empty pieces are
        // dropped. As a result "&" characters do not reach the output. Empty input gives sbu "",
        // which splits to [""], and the method returns "".
        List<String> stringList = Arrays.asList(sbu.split("&"));
        StringBuilder stringBuilder = new StringBuilder();
        if (stringList != null && stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                if (i < stringList.size() - 1) {
                    stringBuilder.append(stringList.get(i) + "&");
                } else {
                    stringBuilder.append(stringList.get(i));
                }
            }
        }
        // toArray copies the pieces into a new array. getUrlParam sorts that copy in place, and
        // the loop below joins the pieces with no separator, so ["a","b"] becomes "ab".
        String[] str = stringList.toArray(new String[0]);
        String[] strings = getUrlParam(str);
        String result = "";
        for (int i = 0; i < strings.length; i++) {
            result += strings[i];
        }
        return result;
    }

    public static String[] getUrlParam(String[] params) {
        // Bubble sort in place, with isMoreThan as the order. After pass i the largest remaining
        // piece sits at index length-1-i, so length-1 passes are enough. Example: ["c","a","b"]
        // becomes ["a","c","b"], then ["a","b","c"] in pass 0, and pass 1 makes no swap. The array
        // passed in is changed and also returned.
        for (int i = 0; i < params.length - 1; i++) {
            for (int j = 0; j < params.length - i - 1; j++) {
                String param1 = params[j];
                String param2 = params[j + 1];
                if (isMoreThan(param1, param2)) {
                    String temp = param1;
                    params[j] = param2;
                    params[j + 1] = temp;
                }
            }
        }
        return params;
    }

    /**
     * 逐字符比较，param1 排在 param2 之后时返回 true
     */
    private static boolean isMoreThan(String param1, String param2) {
        // A null or empty string is never reported as greater. A pair that involves one is
        // therefore left unswapped by getUrlParam.
        if (param1 == null || param2 == null || "".equals(param1) || "".equals(param2)) {
            return false;
        }
        char[] c_p1 = param1.toCharArray();
        char[] c_p2 = param2.toCharArray();
        int minLength = Math.min(c_p1.length, c_p2.length);
        // Compares UTF-16 char codes one at a time. Digits come before uppercase and uppercase
        // before lowercase: '9' is 57, 'Z' is 90 and 'a' is 97, so "Z" sorts before "a".
        for (int i = 0; i < minLength; i++) {
            if (c_p1[i] > c_p2[i]) {
                return true;
            }
            if (c_p1[i] < c_p2[i]) {
                return false;
            }
        }
        // When the strings match up to the shorter length, the longer one counts as greater, so
        // "ab" sorts after "a". Equal strings return false and keep their order.
        return c_p1.length > c_p2.length ? true : false;
    }

    public static String eaid(Context context){
        // Picks the area code from the "mycity" preferences, preferring localcode over citycode.
        // Only an empty localcode falls back to citycode. With neither stored the result is "".
        SharedPreferences preferences= context.getSharedPreferences("mycity", Context.MODE_PRIVATE);
        String code = preferences.getString("citycode","");
        String localcode = preferences.getString("localcode","");
        String string;
        if(localcode.equals("")){
            string=code;
        }else {
            string=localcode;
        }
        Log.d(TAG, "eaid: "+string);
        return string;
    }

    /**
     * 获取服务器时间
     */
    public static void getServerTime(Context context, StringCallback callback) {
        try {
            // Sends just {"data":{}}, with no token, timestamp or sign. The context argument is
            // not read.
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject.put("data", jsonObject1);
            String url = API_URL + ("common/getNowDate");
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标签recommend1
     *
     * @param context
     * @param num
     * @param callback
     */
    public static void getIndexActivities(Context context,  String areaId,int num, StringCallback callback) {
        // Only data and sign are set on this bean, so appToken, signKey and timestamp stay at
        // LMBean's defaults. Any of them left null is missing from both the body and the hash.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setStartNum(num + "");
        // areaId must not be null, because equals is called on it. An empty string leaves areaId
        // out of data; any other value is sent. num becomes text, for example 20 gives "20".
        if(!areaId.equals("")){
            lmBeanData.setAreaId(areaId);
        }
        lmbean.setData(lmBeanData);
        String url = API_URL + ("homePage/getIndexActivities");
        // The sign is computed while the bean's sign is still unset. It is then stored, and the
        // bean is serialized again so the posted body carries it.
        lmbean.setSign(GetSign(url, lmbean));
        String resulat = new Gson().toJson(lmbean);
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(resulat).build().execute(callback);
    }

    /**
     * 获取城市code，必须传入两个参数
     *
     * @param context
     * @param provinces 省
     * @param cities    市
     * @param callback
     */
    public static void getAreaId(Context context, String provinces, String cities, StringCallback callback) {
        // Uses the hand-built envelope: signKey "lmAppServer", a fixed timestamp and a fixed sign
        // literal instead of Time and GetSign. The sign does not depend on the body.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("signKey", "lmAppServer");
            // getLoginUser() must return a user here, since getAppToken is called on it directly.
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("timestamp", 1513237378383L);
            jsonObject.put("sign", "c405990f3964bd514aa3119a227bf1fd");
            JSONObject jsonObjectData = new JSONObject();
            // The provinces argument goes under the key "city" and cities under "country". Callers
            // pass the two names in that order.
            jsonObjectData.put("city", provinces);
            jsonObjectData.put("country", cities);
            jsonObject.put("data", jsonObjectData);
            String url = API_URL + ("area/getAreaIdByName");
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通登录注册
     *
     * @param context
     * @param account  账号
     * @param pwd      密码
     * @param type     0-账号密码登录 1-手机号验证码登录 2-第三方登录
     * @param flag     验证码标识：识别验证码 根据type判断， 为密码则是验证码唯一标识， 为openid则是cid
     * @param callback
     */
    public static void loginByAccount(Context context, String account, String pwd, String type, String flag, StringCallback callback) {
        // Login sends an empty appToken and a timestamp from Time. account, pwd, type and flag go
        // into data, all of them sent and hashed.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken("");
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setAccount(account);
        lmBeanData.setPwd(pwd);
        lmBeanData.setType(type);
        lmBeanData.setFlag(flag);
        // The push SDK's client id is sent as androidToken. It becomes part of the signed data
        // like the credentials.
        lmBeanData.setAndroidToken(PushManager.getInstance().getClientid(context));
        lmbean.setData(lmBeanData);

        String url = API_URL + ("loginAndRegister/loginByAccount");
        lmbean.setSign(GetSign(url, lmbean));
        String result = new Gson().toJson(lmbean);
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(result).build().execute(callback);
    }

    /**
     * 创建房间
     *
     * @param token
     * @param type      直播类型  直播:live     无视频直播:live, 视频直播:video, 语音直播:voice等
     * @param callback
     */
    public static void creatRoom(String token, String type, StringCallback callback) {
        // Live-room calls use a plain shape, {"data":{...}}, with no signKey, timestamp or sign.
        // Here the token comes from the caller rather than from LMAppContext.
        String url = API_URL + ("liveservice/live/createLiveRoomCmd");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("type", type);
            JSONObject requestData = new JSONObject();
            requestData.put("data", jsonObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(requestData.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报房间数据
     *
     * @param title      直播标题
     * @param roomId     房间ID
     * @param groupId    群组ID
     * @param imgUrl     封面URL
     * @param activityId 活动ID
     * @param liveRole   直播角色
     * @param callback
     */
    public static void sendRoomInfo(String title, int roomId, String groupId, String imgUrl, String activityId, int liveRole, StringCallback callback) {
        // The body is nested three levels deep: {"data":{"liveRole":..., "room":{...},
        // "token":...}}. The room object holds type, groupid, title, appid, device, roomnum,
        // cover, activityId and videotype.
        String url = API_URL + ("liveservice/live/reportLiveRoomInfoCmd");
        try {
            JSONObject jsonObject2 = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            // type is fixed to "live", device to 1 and videotype to 0, whatever the caller passes.
            // appid comes from LIVE_SDK_APP_ID.
            jsonObject.put("type", "live");
            jsonObject.put("groupid", groupId);
            jsonObject.put("title", title);
            jsonObject.put("appid", LIVE_SDK_APP_ID);
            jsonObject.put("device", 1);
            jsonObject.put("roomnum", roomId);
            jsonObject.put("cover", imgUrl);
            jsonObject.put("activityId", activityId);
            jsonObject.put("videotype", 0);
            JSONObject requestData = new JSONObject();
            requestData.put("liveRole", liveRole);
            requestData.put("room", jsonObject);
            // Uses the logged-in user's getToken(), not the appToken the signed calls send. The
            // two are read by different getters.
            requestData.put("token", LMAppContext.getInstance().getLoginUser().getToken());
            jsonObject2.put("data", requestData);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject2.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 退出房间接口
     *
     * @param type     直播类型 直播:live     无视频直播:live, 视频直播:video, 语音直播:voice等
     * @param roomId   roomId
     * @param callback
     */
    public static void exitRoom(String type, int roomId, StringCallback callback) {
        // Unlike creatRoom, the token is read from the logged-in user rather than passed in.
        // roomId is sent as a JSON number under "roomnum".
        String url = API_URL + ("liveservice/live/exitLiveRoomCmd");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", LMAppContext.getInstance().getLoginUser().getToken());
            jsonObject.put("type", type);
            jsonObject.put("roomnum", roomId);
            JSONObject requestData = new JSONObject();
            requestData.put("data", jsonObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(requestData.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报成员进出房间通知
     *
     * @param token    token
     * @param roomnum  roomnum
     * @param role     角色
     * @param operate  操作 1-进入 2-退出
     * @param callback
     */
    public static void reportRoomMember(String token, int roomnum, int role, int operate, StringCallback callback) {
        // The whole body is Gson's serialization of ReportRoomMemberReqBean, so that class's field
        // names set the JSON keys. Nothing is signed.
        String url = API_URL + ("liveservice/live/reportRoomMemberCmd");
        ReportRoomMemberReqBean reportRoomMemberReqBean = new ReportRoomMemberReqBean(token, roomnum, role, operate);
        String json = new Gson().toJson(reportRoomMemberReqBean);
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(json).build().execute(callback);
    }

    /**
     * 主播心跳接口
     *
     * @param token      token
     * @param roomnum    roomnum
     * @param role       角色
     * @param callback
     */
    public static void heartBeat(String token, int roomnum, int role, StringCallback callback) {
        // Same pattern as reportRoomMember, but with a HeartBeat bean built from token, room
        // number and role. No envelope or sign is added.
        String url = API_URL + ("liveservice/live/heartBeatCmd");
        HeartBeat heartBeat = new HeartBeat(token, roomnum, role);
        String json = new Gson().toJson(heartBeat);
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(json).build().execute(callback);
    }

    /**
     * 获取公司信息
     *
     * @param context
     * @param entId    公司ID
     * @param callback
     */
    public static void getCompanyInfo(Context context, String entId, StringCallback callback) {
        // Signed LMBean request with only entId in data. The body is serialized after setSign, so
        // it carries the computed sign.
        String url = API_URL + ("usersinformation/getEntAndFollowInfo");
        LMBean lmbean = new LMBean();
        lmbean.setSignKey("CheckCode");
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setEntId(entId);
        lmbean.setData(lmBeanData);
        lmbean.setSign(GetSign(url, lmbean));
        String toJson = new Gson().toJson(lmbean).toString();
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 通过活动ID获取房间ID
     *
     * @param activityId
     * @param callback
     */
    public static void getRoomNumByActivityId(String activityId, StringCallback callback) {
        // The body comes from RoomIdGetReq alone, with no envelope. It is logged at error level
        // under the tag "TAG" before posting.
        String url = API_URL + ("liveservice/live/getRoomIdByActivityId");
        RoomIdGetReq roomIdGetReq = new RoomIdGetReq(activityId);
        String json = new Gson().toJson(roomIdGetReq);

        Log.e("TAG", "json:" + json);

        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(json).build().execute(callback);
    }

    /**
     * 房间列表分页加载
     *
     * @param token    用户token
     * @param type     房间类型 直播:live, 无视频直播:live, 视频直播:video, 语音直播:voice（新增用到）
     * @param index    起始序号 0
     * @param size     读取条数
     * @param appid    产品ID
     * @param callback
     */
    public static void getAVRoomList(String token, String type, int index, int size, String appid, StringCallback callback) {
        // index and size page the list. For example index 0 and size 20 ask for entries 0 to 19.
        // Both are sent as JSON numbers, while appid stays a string.
        String url = API_URL + ("liveservice/live/getLiveRoomListCmd");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("type", type);
            jsonObject.put("index", index);
            jsonObject.put("size", size);
            jsonObject.put("appid", appid);
            JSONObject requestData = new JSONObject();
            requestData.put("data", jsonObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(requestData.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间成员列表分页加载
     *
     * @param token    房间列表接口获取的房间token
     * @param roomnum  要读取成员列表的房间号
     * @param index    起始序号 0
     * @param size     读取条数
     * @param callback
     */
    public static void getAVRoomMembers(String token, String roomnum, int index, int size, StringCallback callback) {
        // roomnum is a String here, sent as a JSON string. exitRoom and reportRoomMember take an
        // int and send a number.
        String url = API_URL + ("liveservice/live/getRoomMemberListCmd");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("roomnum", roomnum);
            jsonObject.put("index", index);
            jsonObject.put("size", size);
            JSONObject requestData = new JSONObject();
            requestData.put("data", jsonObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(requestData.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void getActivityList(String entId, StringCallback callback) {
        // Mixes the two schemes: the timestamp is current, read through Time with the application
        // context, but sign stays the fixed literal. entId is sent under the key "ids".
        String url = API_URL + ("liveservice/getLiveActivity/getActivitiesByEnterids");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("signKey", "lmAppServer");
            jsonObject.put("appToken", LMAppContext.getInstance().getapptoken());
            jsonObject.put("timestamp", Time(LMAppContext.getInstance()));
            jsonObject.put("sign", "c405990f3964bd514aa3119a227bf1fd");
            JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("ids", entId);
            jsonObject.put("data", jsonObjectData);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册接口 - 验证手机号
     */
    public static void CheckPhone(Context context, String mod, StringCallback callback) {
        // Signed with an empty appToken. Only the mobile number goes into data.
        LMBean lmbean = new LMBean();
        lmbean.setSignKey("CheckCode");
        lmbean.setAppToken("");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setMobile(mod);
        lmbean.setData(lmBeanData);

        String url = API_URL + ("register/CheckPhone");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 搜索热门/历史记录
     */
    public static void lodingSearchPage(Context context, String tagnum, String hisnum, String clear, String tagid, StringCallback callback) {
        // Each of the four optional values is set only when it is not "", so "" leaves that key
        // out of both body and hash. A null argument passes the check and reaches the setter as
        // null, which Gson then omits.
        LMBean lmbean = new LMBean();
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (!"".equals(tagnum)) {
            lmBeanData.setTagNum(tagnum);
        }
        if (!"".equals(hisnum)) {
            lmBeanData.setHisNum(hisnum);
        }
        if (!"".equals(clear)) {
            lmBeanData.setClear(clear);
        }
        if (!"".equals(tagid)) {
            lmBeanData.setTagid(tagid);
        }
        // appToken is set after data is filled. The order of setters is free, as long as each one
        // runs before GetSign reads the bean.
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setData(lmBeanData);
        String url = API_URL + ("search/lodingSearchPage");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 注册接口 - 发送验证码
     * @param context
     * @param mod
     */
    public static void sendIdentifyingCode(Context context, String mod, String flag, StringCallback callback) {
        // flag "0" means no flag, and the key is omitted. Any other value is sent, including "".
        LMBean lmbean = new LMBean();
        lmbean.setSignKey("CheckCode");
        lmbean.setAppToken("");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (!"0".equals(flag)) {
            lmBeanData.setFlag(flag);
        }
        lmBeanData.setMobile(mod);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("register/sendIdentifyingCode");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 快捷登录 - 发送验证码
     * @param context
     * @param mod
     * @param flag
     * @param callback
     */
    public static void sendIdentifyingCodeByPhoneLogin(Context context, String mod, String flag, StringCallback callback) {
        // Builds the same body as sendIdentifyingCode but posts it to the quick-login endpoint, so
        // the URL part of the hash differs too.
        LMBean lmbean = new LMBean();
        lmbean.setSignKey("CheckCode");
        lmbean.setAppToken("");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (!"0".equals(flag)) {
            lmBeanData.setFlag(flag);
        }
        lmBeanData.setMobile(mod);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("register/sendQuickLoginVerifyCode");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(new Gson().toJson(lmbean)).build().execute(callback);
    }


    /**
     * 发送验证码
     */
    public static void sendIdentifyingCode1(Context context, String mod, String flag, StringCallback callback) {
        // Same endpoint as sendIdentifyingCode, but it sends the current appToken and data.type
        // "1". The body and the sign differ from that call even for the same number.
        LMBean lmbean = new LMBean();
        lmbean.setSignKey("CheckCode");
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (!"0".equals(flag)) {
            lmBeanData.setFlag(flag);
        }
        lmBeanData.setMobile(mod);
        lmBeanData.setType("1");
        lmbean.setData(lmBeanData);
        String url = API_URL + ("register/sendIdentifyingCode");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(new Gson().toJson(lmbean)).build().execute(callback);
    }


    /**
     * 注册
     */
    public static void userRegister(StringCallback callback, Context context, String appToken, String mod, String pwd, String idcode) {
        // The callback is the first parameter here. The appToken argument is not used as the
        // envelope token, which stays "". It is sent as data.flag instead.
        LMBean lmbean = new LMBean();
        lmbean.setSignKey("CheckCode");
        lmbean.setAppToken("");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setMobile(mod);
        lmBeanData.setPwd(pwd);
        lmBeanData.setIdcode(idcode);
        lmBeanData.setFlag(appToken);
        lmbean.setData(lmBeanData);

        String url = API_URL + ("register/userRegister");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(new Gson().toJson(lmbean)).build().execute(callback);
    }


    /**
     * 获取全部可推荐标签或已选标签
     */
    public static void getClassTagInfo(Context context, String type, StringCallback callback) {
        // sourceType is fixed to "20". Only type varies between calls.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setType(type);
        lmBeanData.setSourceType("20");
        lmbean.setData(lmBeanData);
        String url = API_URL + ("activityTag/getClassTagInfo");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 热门推荐活动
     * @param context
     * @param ids
     * @param callback
     */
    public static  void getHotActivity(Context context,String ids,String num,StringCallback callback){
        try {
            // Home-page list calls send only {"data":{areaId, topIds, startNum}}, with no token or
            // sign. The area is read from LocationManager when the call runs, not passed in.
            JSONObject jsonObject=new JSONObject();
            JSONObject jsonData=new JSONObject();
            jsonData.put("areaId", LocationManager.getInstance().getAreaId());
            jsonData.put("topIds",ids);
            jsonData.put("startNum",num);
            jsonObject.put("data",jsonData);
            String url=API_URL+("homePage/getAppPopularRecommendationList");
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //最近活动
    public static void getRecentActivity(Context context,String num,StringCallback callback){
        try {
            // Pages with the key "page" rather than "startNum", and sends no topIds.
            JSONObject jsonObject=new JSONObject();
            JSONObject jsonData=new JSONObject();
            jsonData.put("areaId", LocationManager.getInstance().getAreaId());
            jsonData.put("page",num);
            jsonObject.put("data",jsonData);
            String url=API_URL+("homePage/getActivityHomeNewActivities");
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //dl频道
    public static void getDLfeature(Context context, String tagId, String ids, String num, StringCallback callback){
        try {
        // Same as getHotActivity plus tagId, which is sent under the key "moduleId".
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonData=new JSONObject();
        jsonData.put("areaId", LocationManager.getInstance().getAreaId());
            jsonData.put("moduleId",tagId);
        jsonData.put("topIds",ids);
        jsonData.put("startNum",num);
        jsonObject.put("data",jsonData);
        String url=API_URL+("homePage/getLocalSpecialList");
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);

    } catch (JSONException e) {
        e.printStackTrace();
    }
    }
    //获取重要活动
    public static void getImportActivity(Context context, String ids, String num, StringCallback callback){
        try {
            // Same body as getHotActivity. Only the endpoint differs.
            JSONObject jsonObject=new JSONObject();
            JSONObject jsonData=new JSONObject();
            jsonData.put("areaId", LocationManager.getInstance().getAreaId());
            jsonData.put("topIds",ids);
            jsonData.put("startNum",num);
            jsonObject.put("data",jsonData);
            String url=API_URL+("homePage/getAppMajorActivitiesList");
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取溯源活动
    public static void getSuYuanActivity(Context context, String ids, String num, StringCallback callback){
        try {
            // Same body as getHotActivity, posted to the origin list endpoint.
            JSONObject jsonObject=new JSONObject();
            JSONObject jsonData=new JSONObject();
            jsonData.put("areaId", LocationManager.getInstance().getAreaId());
            jsonData.put("topIds",ids);
            jsonData.put("startNum",num);
            jsonObject.put("data",jsonData);
            String url=API_URL+("homePage/getAppOriginList");
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //直播列表
    public static void getLiveActivity(Context context, String ids, String num, StringCallback callback){
        try {
            // Same body as getHotActivity, posted to the live list endpoint.
            JSONObject jsonObject=new JSONObject();
            JSONObject jsonData=new JSONObject();
            jsonData.put("areaId", LocationManager.getInstance().getAreaId());
            jsonData.put("topIds",ids);
            jsonData.put("startNum",num);
            jsonObject.put("data",jsonData);
            String url=API_URL+("homePage/getAppLiveList");
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //个人中心 我的关注
    public static void getMyinformation( Context context,StringCallback callback,int num){
        // The parameters come in the order (context, callback, num). num is always sent as text,
        // even 0, which becomes "0".
        LMBean lMBean=new LMBean();
        LMBean.lmBean lmBeanData=new LMBean.lmBean();
        lMBean.setAppToken(LMAppContext.getInstance().getapptoken());
        lMBean.setSignKey("CheckCode");
        lMBean.setTimestamp(Time(context));
        lMBean.setSign("");
        lmBeanData.setStartNum(num+"");
        lMBean.setData(lmBeanData);
        String url=API_URL+("search/getMyinformation");
        lMBean.setSign(GetSign(url,lMBean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lMBean)).build()
                .execute(callback);
    }

    //获取分类列表data
    public static void getOriginPageInfo(Context context,int num,StringCallback callback){
        // Signed request whose data carries the start index and the LocationManager area id.
        // startNum is sent even when it is 0.
        LMBean lMBean = new LMBean();
        lMBean.setAppToken(LMAppContext.getInstance().getapptoken());
        lMBean.setSignKey("CheckCode");
        lMBean.setTimestamp(Time(context));
        lMBean.setSign("");
        LMBean.lmBean lmBeanData=new LMBean.lmBean();
        lmBeanData.setStartNum(num+"");
        String areaId = LocationManager.getInstance().getAreaId();
        lmBeanData.setAreaId(areaId);
        lMBean.setData(lmBeanData);
        String url=API_URL+("originPage/getOriginPageInfo");
        lMBean.setSign(GetSign(url,lMBean));
        String json = new Gson().toJson(lMBean);
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(json).build().execute(callback);
    }

    //退出登录
    public static void signOut(Context context,StringCallback callback){

        // No data object is attached, so only the envelope fields are sent and hashed.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        String url=API_URL+("loginAndRegister/signOut");
        lmbean.setSign(GetSign(url, lmbean));
        String json = new Gson().toJson(lmbean);
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(json)
                .build().execute(callback);
    }
    /**
     * 获取省市区
     *
     * @param context
     * @param cid
     * @param callback
     */
    public static void getLocation(Context context, String cid, StringCallback callback) {
        // An empty cid leaves the key out of data. A non-empty cid is sent and hashed.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (!"".equals(cid)) {
            lmBeanData.setCid(cid);
        }
        lmbean.setData(lmBeanData);
        String url = API_URL + ("activity/getLocation");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 获取省名称
     *
     * @param context
     * @param areaType
     * @param code
     * @param callback
     */
    public static void getAddress(Context context, String areaType, String code, StringCallback callback) {
        // Fixed signKey, timestamp and sign, as in getAreaId. areaType and cid go in data and are
        // not hashed. Unlike most paths, this one starts with "/".
        String url = API_URL + ("/activity/getAreaList");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("signKey", "lmAppServer");
            jsonObject.put("appToken", LMAppContext.getInstance().getapptoken());
            jsonObject.put("timestamp", 1513237378383L);
            jsonObject.put("sign", "c405990f3964bd514aa3119a227bf1fd");
            JSONObject requestData = new JSONObject();
            requestData.put("areaType", areaType);
            requestData.put("cid", code);
            jsonObject.put("data", requestData);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //更改手机号
    public static void changeMobile(Context context, String mobile, String checkcode, String mobileType, StringCallback callback) {
        // mobileType is omitted when it is "". checkcode and mobile are always sent. The token is
        // the stored one from LMAppContext.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setMobile(mobile);
        if (!"".equals(mobileType)) {
            lmBeanData.setMobileType(mobileType);
        }
        lmBeanData.setCheckcode(checkcode);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("usersinformation/changeMobile");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    //更改手机号
    public static void changeMobile(Context context, String mobile, String checkcode, String mobileType,String apptoken, StringCallback callback) {
        // Same request as the overload above, except that appToken comes from the argument instead
        // of LMAppContext.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(apptoken);
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setMobile(mobile);
        if (!"".equals(mobileType)) {
            lmBeanData.setMobileType(mobileType);
        }
        lmBeanData.setCheckcode(checkcode);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("usersinformation/changeMobile");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    //新手机号验证
    public static void VaildCheckCode(Context context, String mobile, String checkcode,String appToken, StringCallback callback) {
        // Only data and sign are set. The appToken argument goes into data.flag, not the envelope,
        // and no signKey or timestamp is added, so the hash covers the URL, the data and LMBean's
        // defaults.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setCheckcode(checkcode);
        lmBeanData.setMobile(mobile);
        lmBeanData.setFlag(appToken);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("usersinformation/VaildCheckCode");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    //修改密码
    public static void changePassword(Context context, String oldPwd, String newPwd, StringCallback callback) {
        // oldPwd and newPwd are sent as given and are part of the hashed text. Spaces in them are
        // removed only in GetSign's copy.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setOldPwd(oldPwd);
        lmBeanData.setNewPwd(newPwd);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("usersinformation/changePassword");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    //忘记密码
    public static void directChangePassword(Context context, String mobile, String firstPwd, StringCallback callback) {
        // Sent with an empty appToken, identifying the account by mobile. mobile and firstPwd both
        // go into data.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken("");
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setMobile(mobile);
        lmBeanData.setFirstPwd(firstPwd);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("usersinformation/directChangePassword");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 获取日历上的活动列表
     */
    public static void getActivitiesCalendar(Context context, String clicktype, String calendarType, String date, int startNum, StringCallback callback) {
        // startNum 0 leaves the key out, so the first page is requested with no start. Any other
        // number is sent as text, for example 10 gives "10".
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setClickType(clicktype);
        lmBeanData.setCalendarType(calendarType);
        lmBeanData.setDate(date);
        if (startNum != 0) {
            lmBeanData.setStartNum(startNum + "");
        }
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmbean.setData(lmBeanData);

        String url = API_URL + ("calendar/getActivitiesCalendar");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 日历活动
     * @param context
     * @param areaId
     * @param classify
     * @param priceLevel
     * @param zhpx
     * @param clicktype
     * @param calendarType
     * @param date
     * @param startNum
     * @param callback
     */
    public static void getSchedulevitiesCalendar(Context context, String areaId,String classify,String priceLevel
    ,String zhpx,String clicktype, String calendarType, String date, int startNum, StringCallback callback) {
        // Posts to the same calendar endpoint as getActivitiesCalendar, adding area, classify,
        // priceLevel and zhpx. Null filters are dropped by Gson, while "" values are sent and
        // hashed.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setClickType(clicktype);
        lmBeanData.setCalendarType(calendarType);
        lmBeanData.setDate(date);
        lmBeanData.setAreaId(areaId);
        lmBeanData.setClassify(classify);
        lmBeanData.setPriceLevel(priceLevel);
        lmBeanData.setZhpx(zhpx);
        if (startNum != 0) {
            lmBeanData.setStartNum(startNum + "");
        }
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmbean.setData(lmBeanData);

        String url = API_URL + ("calendar/getActivitiesCalendar");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }


    /**
     * 添加关注
     */
    public static void userAddFollow(Context context, String resourceId, String resourceType, StringCallback callback) {
        // resourceId and resourceType are both always sent. The body is serialized again after
        // signing, so the posted JSON includes the sign.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setResourceId(resourceId);
        lmBeanData.setResourceType(resourceType);
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmbean.setData(lmBeanData);

        String url = API_URL + ("register/userAddFollow");
        lmbean.setSign(GetSign(url, lmbean));
        String toJson = new Gson().toJson(lmbean).toString();

        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    //翼粉页面
    public static void getYiFenDetailed(Context context, int startNum, StringCallback callback) {
        // startNum is always sent, 0 included, unlike the calls that skip 0.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setStartNum(startNum + "");
        lmbean.setData(lmBeanData);

        String url = API_URL + ("earnyf/getYFDetailByUserId");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 获取我的活动列表
     *
     * @param startNum
     * @param callback
     */
    public static void ActivitysignUp(Context context, int startNum, String status, StringCallback callback) {
        // status must not be null, because equals is called on it. "" omits the key; startNum is
        // always sent.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setStartNum(startNum + "");
        if (!status.equals("")) {
            lmBeanData.setStatus(status);
        }
        lmbean.setData(lmBeanData);

        String url = API_URL + ("ticket/getTicketList");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    //支付方式
    public static void getPayWays(Context context, StringCallback callback) {
        // data holds no fields set here, so the hash covers the envelope fields, an empty data
        // object and the URL.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmbean.setData(lmBeanData);

        String url = API_URL + ("pay/getPayWays");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 获取历史积分接口
     * @param context
     * @param startNum
     * @param callback
     */
    public static void getInvitesourtesy(Context context,int startNum, StringCallback callback) {
        // startNum 0 is omitted; any other value is sent as text.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        if (startNum != 0) {
            lmBeanData.setStartNum(startNum + "");
        }
        lmbean.setData(lmBeanData);

        String url = API_URL + ("giftcerticate/getInvitesourtesy");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 提交意见反馈
     * @param context
     * @param text
     * @param name
     * @param account
     * @param callback
     */
    public static void sendFeedback(Context context, String text, String name, String account, StringCallback callback) {
        // text, name and account all go into data. Spaces in the feedback text stay in the posted
        // body but are removed from the copy that GetSign hashes.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");

        lmBeanData.setText(text);
        lmBeanData.setName(name);
        lmBeanData.setAccount(account);

        lmbean.setData(lmBeanData);

        String url = API_URL + ("usersinformation/sendFeedback");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 获取移动端首页焦点图配置
     *
     * @param context
     * @param type     1活动分类2甄选3直播直接传1就行
     * @param callback
     */
    public static void getBanner(Context context, String areaId,int type, StringCallback callback) {
        // type becomes text, for example 1 gives "1". areaId comes from the argument, not from
        // LocationManager.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setType(type + "");
        lmBeanData.setAreaId(areaId);
        lmbean.setData(lmBeanData);

        String url = API_URL + ("activity/getBanner");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 得到当前用户所有礼品卡
     *
     * @param context
     * @param startNum 从第几个开始拿
     * @param callback
     */
    public static void getAllGiftInfoByCurrentUser(Context context, int startNum, StringCallback callback) {
        // startNum is always sent, 0 included.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setStartNum(startNum + "");
        lmbean.setData(lmBeanData);

        String url = API_URL + ("gift/getGiftDetailByUserId");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 用来获取我所有优惠券的个数
     * @param context
     * @param callback
     */
    public static void getCouponAmount(Context context, StringCallback callback) {
        // Empty data, as in getPayWays. Only the endpoint distinguishes this call's hash.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmbean.setData(lmBeanData);

        String url = API_URL + ("coupon/getCouponAmountByUserId");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 得到当前用户所有优惠券
     *
     * @param context
     * @param status   状态 0-待使用 1-已使用
     * @param startNum 从第几个开始拿
     * @param callback
     */
    public static void getCouponDetialList(Context context, String status, String startNum, StringCallback callback) {
        // startNum is already a String, so + "" leaves it unchanged, except that null becomes the
        // text "null", which is then sent.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setStartNum(startNum + "");
        lmBeanData.setStatus(status);
        lmbean.setData(lmBeanData);

        String url = API_URL + ("coupon/getCouponDetailByUserId");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 获取消息列表
     * @param context
     * @param startNum
     * @param type
     * @param callback
     */
    public static void getMessageotification(Context context,int startNum,int type, StringCallback callback) {
        // startNum 0 is omitted. type is always sent, converted with String.valueOf.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        if (startNum != 0) {
            lmBeanData.setStartNum(startNum + "");
        }
        lmBeanData.setType(String.valueOf(type));
        lmbean.setData(lmBeanData);
        String url = API_URL + ("usersinformation/getMessageotification");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 获取翼粉列表
     * @param context
     * @param startNum
     * @param callback
     */
    public static void earnYiFen(Context context,int startNum,StringCallback callback){
        // startNum 0 is omitted, as in getMessageotification.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        if (startNum != 0) {
            lmBeanData.setStartNum(startNum + "");
        }
        lmbean.setData(lmBeanData);
        String url = API_URL + ("homePage/earnYiFen");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }
    /**
     * 获取连续签到的天数
     * @param context
     * @param callback
     */
    public static void getSignDayCount(Context context, StringCallback callback) {
        // Empty data; only the endpoint differs from getPayWays and getCouponAmount.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmbean.setData(lmBeanData);
        String url = API_URL + ("earnyf/getContinuousSignInCountByUserId");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }
    /**
     * 一键签到
     * @param context
     * @param callback
     */
    public static void signDays(Context context, StringCallback callback) {
        // Empty data. The request itself is the sign-in action, with nothing else in the body.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmbean.setData(lmBeanData);

        String url = API_URL + ("earnyf/signIn");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 用来获取翼粉的总数
     * @param context
     * @param callback
     */
    public static void getYiFenCount(Context context, StringCallback callback) {
        // Empty data, like getSignDayCount, posted to the amount endpoint.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmbean.setData(lmBeanData);

        String url = API_URL + ("earnyf/getYFAmountByUserId");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 获取我的足迹
     * @param context
     * @param operationType
     * @param startNum
     * @param callback
     */
    public static void getMyOperation(Context context,String operationType,int startNum, StringCallback callback) {
        // operationType and startNum are always sent, 0 included.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setOperationType(operationType);
        lmBeanData.setStartNum(startNum + "");
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmbean.setData(lmBeanData);

        String url = API_URL + ("usersinformation/getMyOperation");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 第三方登陆
     * @param context
     * @param platDB
     * @param type
     * @param callback
     */
    public static void thirdLogin(Context context, PlatformDb platDB,String type, StringCallback callback) {
        // Forwards the ShareSDK PlatformDb token and user id as access_token and open_id, together
        // with type and the push client id. platDB must not be null.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setAccess_token(platDB.getToken());
        lmBeanData.setOpen_id(platDB.getUserId());
        lmBeanData.setType(type);
        lmBeanData.setAndroidToken(PushManager.getInstance().getClientid(context));
        lmbean.setData(lmBeanData);

        String url = API_URL + ("loginAndRegister/thirdLogin");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }
    //企业号获取活动列表
    public static void getEnterpriseActivity(Context context, int startNum, StringCallback callback) {
        // startNum is always sent via String.valueOf. The area id is read from LocationManager
        // when the call runs.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        String areaId = LocationManager.getInstance().getAreaId();
        lmBeanData.setAreaId(areaId);
        lmBeanData.setStartNum(String.valueOf(startNum));
        lmbean.setData(lmBeanData);

        String url = API_URL + ("enterprisePage/getEnterpriseActivity");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 删除浏览记录
     * @param context
     * @param activityIds
     * @param callback
     */
    public static void deleteBrowsingHistory(Context context,String TYPE,String activityIds, StringCallback callback) {
        // activityIds must not be null; "" leaves it out of data. TYPE is always sent.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        if (!activityIds.equals("")) {
            lmBeanData.setActivityIds(activityIds);
        }
        lmBeanData.setType(TYPE);
        lmbean.setData(lmBeanData);

        String url = API_URL + ("usersinformation/deleteBrowsingHistory");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }
    /**
     * 获取活动列表
     *
     * @param startNum 下标
     * @param callback
     */
    public static void getActivity(Context context,int startNum, StringCallback callback) {
        // startNum 0 is omitted. The area id comes from LocationManager.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (startNum != 0) {
            lmBeanData.setStartNum(startNum + "");
        }
        String areaId = LocationManager.getInstance().getAreaId();
        lmBeanData.setAreaId(areaId);
        lmbean.setData(lmBeanData);

        String url = API_URL + ("activity/getActivity");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 上传头像
     *
     * @param protraitFile
     * @param callback
     */
    public static void changeAvatar(File protraitFile, StringCallback callback) {
        // Multipart form post instead of JSON. The envelope fields travel as form parameters with
        // a fixed timestamp and sign. The image goes under the part name "file" with the file name
        // "wp.png", whatever protraitFile is called.
        String url = API_URL + "usersinformation/changeAvatar";
        OkHttpUtils.post()
                .addParams("signKey", "CheckCode")
                .addParams("appToken", LMAppContext.getInstance().getapptoken())
                .addParams("timestamp", 1513237378383L + "")
                .addParams("sign", "c405990f3964bd514aa3119a227bf1fd")
                .addFile("file", "wp.png", protraitFile)
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * 更改用户信息
     *
     * @param context
     * @param updateflag
     * @param update
     * @param callback
     */
    public static void modifyUserInformation(Context context, String updateflag, String update, StringCallback callback) {
        // update is omitted when it is "". updateflag is always sent.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        if (!"".equals(update)) {
            lmBeanData.setUpdate(update);
        }
        lmBeanData.setUpdateflag(updateflag);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("usersinformation/modifyUserInformation");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }


    public static void modifyUserInformationss(Context context, String  mobile,String APPTOKRN, StringCallback callback) {
        // Same endpoint with only mobile in data and no updateflag. It is signed with the token
        // passed as APPTOKRN rather than the stored one.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(APPTOKRN);
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setMobile(mobile);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("usersinformation/modifyUserInformation");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    //更新绑定状态
    public static void modifyUserInformation(Context context, String updateflag, String open_id,
                                             String accesstoken, StringCallback callback) {
        // Third form on the same endpoint: updateflag, open_id and access_token are all sent, with
        // the stored appToken.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();

        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");

        lmBeanData.setUpdateflag(updateflag);
        lmBeanData.setOpen_id(open_id);
        lmBeanData.setAccess_token(accesstoken);

        lmbean.setData(lmBeanData);

        String url = API_URL + ("usersinformation/modifyUserInformation");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 活动直播
     */
    public static void getLivePage(Context context, int startNum, StringCallback callback) {
        // startNum 0 is omitted. The area id comes from LocationManager.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        if (startNum != 0) {
            lmBeanData.setStartNum(startNum + "");
        }
        String areaId = LocationManager.getInstance().getAreaId();
        lmBeanData.setAreaId(areaId);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("livePage/getLivePage");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 赞
     */
    public static void thumbsUp(Context context, String thumbUpToolId, StringCallback callback) {
        // Only thumbUpToolId goes into data.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setThumbUpToolId(thumbUpToolId);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("activity/thumbsUp");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    //详情页顶部图片
    public static void getActivityById(Context context, String id, StringCallback callback) {
        // The activity id is sent as data.id. The JSON is built once, after signing, and that
        // string is posted.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setId(id);
        lmbean.setData(lmBeanData);

        String url = API_URL + ("activity/getActivityById");
        lmbean.setSign(GetSign(url, lmbean));
        String json = new Gson().toJson(lmbean);

        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(json).build()
                .execute(callback);
    }

    /**
     * 获取更多产品
     */
    public static void getShopListByActId(Context context, String id, int startNum, StringCallback callback) {
        // Unsigned call with no envelope. actId and startNum are sent as strings inside data.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonData = new JSONObject();
            jsonData.put("actId", id);
            jsonData.put("startNum", startNum + "");
            jsonObject.put("data", jsonData);
            String url = API_URL + ("product/getProductsByActivityId");
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送留言
     *
     * @param context
     * @param activityId     活动id
     * @param messageContent 内容
     * @param callback
     */
    public static void sendLeavingMessage(Context context, String activityId, String messageContent, StringCallback callback) {
        // activityId and messageContent are always sent. As with feedback, spaces in the message
        // survive in the body but not in the hashed copy.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setActivityId(activityId);
        lmBeanData.setMessageContent(messageContent);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("activity/sendLeavingMessage");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 留言板
     *
     * @param context
     * @param activityId 活动id
     * @param NUM        起始序号，为0时不传
     * @param callback
     */
    public static void LeavingMessage(Context context, String activityId, int NUM, StringCallback callback) {
        // NUM 0 leaves startNum out. activityId is always sent.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setActivityId(activityId);
        if (NUM != 0) {
            lmBeanData.setStartNum(NUM + "");
        }
        lmbean.setData(lmBeanData);
        String url = API_URL + ("activity/LeavingMessage");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 保存标签到redis tagId是标签id  type=0保存到已选标签里， type=1保存到推荐标签里
     *
     * @param context
     * @param tagId    id 要添加的标签名称
     * @param type     type传0 就是在已选标签里添加
     *                 type传1 就是区推荐标签里添加
     * @param callback
     */
    public static void savaTagToRedis(Context context, String type, String tagId, StringCallback callback) {
        // The parameter order is (context, type, tagId). An empty tagId is omitted; type is always
        // sent.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (!"".equals(tagId)) {
            lmBeanData.setTagId(tagId);
        }
        lmBeanData.setType(type);

        lmbean.setData(lmBeanData);

        String url = API_URL + ("usersinformation/savaTagToRedis");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 获取更多专属推荐
     *
     * @param startNum 起始序号
     * @param tagid
     * @param callback
     */
    public static void getMoreYousExclusive1s(Context context, int startNum, String type, String ids, String tagid, StringCallback callback) {
        // ids must not be null, because equals is called on it; "" omits it. startNum, tagid and
        // type are always set, and a null tagid or type is dropped by Gson.
        LMBean lmbean = new LMBean();
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setStartNum(startNum + "");
        lmBeanData.setTagid(tagid);
        lmBeanData.setType(type);
        if (!ids.equals("")) {
            lmBeanData.setIds(ids);
        }
        lmbean.setData(lmBeanData);
        String url = API_URL + ("homePage/getMoreYousExclusive");
        lmbean.setSign(GetSign(url, lmbean));
        String json = new Gson().toJson(lmbean);

        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(json).build().execute(callback);
    }

    /**
     * 搜索
     */
    public static void sendSearch(SeachBean seachBean, StringCallback callback) {
        // GetSign hashes the bean exactly as the caller passed it, then writes the sign back into
        // that same object. The caller's SeachBean is changed by this call.
        String url = API_URL + ("search/sendSearch");
        seachBean.setSign(GetSign(url, seachBean));
        String toJson = new Gson().toJson(seachBean).toString();
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(toJson).build()
                .execute(callback);
    }

    //登出上传cid
    public static void clearRedundantCid(Context context,String cid,StringCallback callback){
        // The URL is built before the bean, which is fine because it is only read when GetSign
        // runs. The cid goes into data as androidCid.
        String url = API_URL + ("usersinformation/clearRedundantCid");
        LMBean lmbean=new LMBean();
        LMBean.lmBean lmBeanData=new LMBean.lmBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        lmBeanData.setAndroidCid(cid);
        lmbean.setData(lmBeanData);
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 获取报名信息
     *
     * @param context
     * @param sid      activityId
     * @param callback
     */
    public static void getTicketDetail(Context context, String sid, StringCallback callback) {
        // An empty sid is omitted from data.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (!"".equals(sid)) {
            lmBeanData.setsId(sid);
        }
        lmbean.setData(lmBeanData);
        String url = API_URL + ("ticket/getTicketDetail");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 获取报名类型
     *
     * @param context
     * @param sid      报名ID入口为0， 其他为4
     * @param callback
     */
    public static void getTicketType(Context context, String sid, String activityId, StringCallback callback) {
        // sid and activityId are each omitted when "", so either one can be sent alone.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (!"".equals(sid)) {
            lmBeanData.setsId(sid);
        }
        if (!"".equals(activityId)) {
            lmBeanData.setActivityId(activityId);
        }
        lmbean.setData(lmBeanData);
        String url = API_URL + ("ticket/getTicketType");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    //验证报名码
    public static void checkTicket(Context context, String activityId, String ticketCode, StringCallback callback) {
        // activityId is always sent. ticketCode is omitted when it is "".
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        lmBeanData.setActivityId(activityId);
        if (!"".equals(ticketCode)) {
            lmBeanData.setTicketCode(ticketCode);
        }
        lmbean.setData(lmBeanData);
        String url = API_URL + ("ticket/checkTicket");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 获取优惠券
     *
     * @param context
     * @param activityId   活动ID
     * @param entId        企业ID
     * @param type：互斥信息 0接号券 1代金券
     * @param callback
     */
    public static void getOpenCoupon(Context context, String activityId, String entId, String type, StringCallback callback) {
        // Fixed signKey, timestamp and sign, as in getAreaId. activityId is sent under "objId",
        // next to type and entId.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("signKey", "lmAppServer");
            jsonObject.put("appToken", LMAppContext.getInstance().getapptoken());
            jsonObject.put("timestamp", 1513237378383L);
            jsonObject.put("sign", "c405990f3964bd514aa3119a227bf1fd");
            JSONObject jsonDataObject = new JSONObject();
            jsonDataObject.put("objId", activityId);
            jsonDataObject.put("type", type);
            jsonDataObject.put("entId", entId);

            jsonObject.put("data", jsonDataObject);
            String url = API_URL + ("coupon/getOpenCouponList");
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 抢优惠券
     *
     * @param context
     * @param couponId 优惠券ID
     * @param entId    企业ID
     * @param sourceId 来源ID
     * @param callback
     */
    public static void getCoupon(Context context, String couponId, String entId, String sourceId, StringCallback callback) {
        // Same fixed envelope as getOpenCoupon. couponId, entId and sourceId go into data.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("signKey", "lmAppServer");
            jsonObject.put("appToken", LMAppContext.getInstance().getapptoken());
            jsonObject.put("timestamp", 1513237378383L);
            jsonObject.put("sign", "c405990f3964bd514aa3119a227bf1fd");
            JSONObject jsonDataObject = new JSONObject();
            jsonDataObject.put("couponId", couponId);
            jsonDataObject.put("entId", entId);
            jsonDataObject.put("sourceId", sourceId);
            jsonObject.put("data", jsonDataObject);
            String url = API_URL + ("coupon/receiveCoupon");
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context
     * @param entId
     * @param orderPrice
     * @param type：     同获取优惠券
     * @param callback
     */
    public static void getCanUseCoupon(Context context, String entId, String orderPrice, Map<String, String> map, String type, StringCallback callback) {
        // The map becomes a nested orderInfo object through new JSONObject(map). orderPrice is
        // sent as "totalFee" and type as "orderType".
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("signKey", "lmAppServer");
            jsonObject.put("appToken", LMAppContext.getInstance().getapptoken());
            jsonObject.put("timestamp", 1513237378383L);
            jsonObject.put("sign", "c405990f3964bd514aa3119a227bf1fd");
            JSONObject jsonDataObject = new JSONObject();
            jsonDataObject.put("totalFee", orderPrice);
            jsonDataObject.put("entId", entId);
            jsonDataObject.put("orderType", type);
            jsonDataObject.put("orderInfo", new JSONObject(map));
            jsonObject.put("data", jsonDataObject);
            String url = API_URL + ("coupon/getCanUserCouponList");
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取产品详情
    public static void getShopData(Context context, String pid, StringCallback callback) {
        // An empty pid is omitted. Otherwise it is sent as data.id.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (!"".equals(pid)) {
            lmBeanData.setId(pid);
        }
        lmbean.setData(lmBeanData);
        String url = API_URL + ("product/getProductInfoById");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    //删除购物车
    public static void delFromCart(Context context, String ids, StringCallback callback) {
        // ids is always set; a null value is dropped by Gson.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        requestBean.setIds(ids);
        lmbean.setData(requestBean);
        String url = API_URL + ("product/deleteFromCart");
        lmbean.setSign(GetSign(url, lmbean));

        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build()
                .execute(callback);
    }

    /**
     * 添加订单
     *
     * @param context
     * @param bean                 {
     *                             add线上提交字段
     *                             add线下提交字段
     *                             }
     * @param stringCallback
     */
    public static void addProductOrder(Context context, AddProductBean bean, StringCallback stringCallback) {
        // data holds the bean as a JSON string, so the server receives an escaped string value
        // rather than a nested object, unlike saveAddress. The post is outside the try, so a
        // JSONException still leads to posting whatever was put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            jsonObject.put("data", new Gson().toJson(bean));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = API_URL + ("product/createOrder");
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(stringCallback);
    }

    /**
     * 服务器获取优惠券价格
     *
     * @param couponId           选择优惠券ID
     * @param type：互斥信息：0接号券 1代金券
     * @param list               offlineId线下需传 ticketType线上需传 groupType线上需要传 ticketNum=1
     * @param totalFee
     * @param callback
     */
    public static void getOrderPrice(String couponId, String type, Map<String, String> list, String totalFee, StringCallback callback) {
        // No sign is sent, only appToken, client type and version. orderInfo is a nested object
        // built from the map. The post is outside the try, as in addProductOrder.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject();
            dataObject.put("userCouponId", couponId);
            dataObject.put("orderInfo", new JSONObject(list));
            dataObject.put("totalFee", totalFee);
            dataObject.put("orderType", type);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = API_URL + ("coupon/preuse");
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
    }

    /**
     * 查询订单支付状态
     *
     * @param tradeId  传入下单后服务器返回的订单ID
     * @param callback
     */
    public static void getOrderStatus(String tradeId, StringCallback callback) {
        // Same envelope as getOrderPrice, with only tradeId in data.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject();
            dataObject.put("tradeId", tradeId);
            jsonObject.put("data", dataObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = API_URL + ("pay/getTradePayStatus");
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
    }

    //添加商品到购物车
    public static void addProductToCart(Context context, @Nullable String goodId, @Nullable String goodNum, @Nullable String type, @Nullable String pid, @Nullable String orderId, StringCallback callback) {
        // Every argument is nullable. Null values become null fields, which Gson leaves out of
        // body and hash.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        requestBean.setGoodId(goodId);
        requestBean.setGoodNum(goodNum);
        requestBean.setType(type);
        requestBean.setOrderId(orderId);
        lmbean.setData(requestBean);
        String url = API_URL + ("product/addProduct");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }


    //获取购物车列表
    public static void getShopCartList(Context context, String startNum, StringCallback callback) {
        // startNum is passed through as given.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        requestBean.setStartNum(startNum);
        lmbean.setData(requestBean);
        String url = API_URL + ("product/getCartList");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 修改购物车某条商品数量
     *
     * @param context
     * @param goodId
     * @param goodNum
     * @param callback
     */
    public static void updateShopCartList(Context context, String goodId, String goodNum, StringCallback callback) {
        // goodId and goodNum are both always set.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        requestBean.setGoodId(goodId);
        requestBean.setGoodNum(goodNum);
        lmbean.setData(requestBean);
        String url = API_URL + ("product/updateCart");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 购物车编辑界面
     *
     * @param context
     * @param goodId
     * @param flag       0标识该标签下的所有商品 1标识同一商品id 传0的话
     * @param opType     操作类型 0标识选中 1标识取消选中
     * @param entId      商家ID 如果需要标识同商品 则需要传
     * @param callback
     */
    public static void updateSelectCart(Context context, String goodId, String flag, String opType, String entId, StringCallback callback) {
        // goodId, flag, opType and entId are all set. Null values drop out of the JSON.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        requestBean.setGoodId(goodId);
        requestBean.setFlag(flag);
        requestBean.setOpType(opType);
        requestBean.setEntId(entId);
        lmbean.setData(requestBean);
        String url = API_URL + ("product/selectCart");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 商品订单列表
     *
     * @param context
     * @param startNum
     * @param status
     * @param callback
     */
    public static void getProductOrderList(Context context, String startNum, String status, StringCallback callback) {
        // startNum and status are passed through as given.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        requestBean.setStartNum(startNum);
        requestBean.setStatus(status);
        lmbean.setData(requestBean);
        String url = API_URL + ("product/getProductOrderList");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);

        // Serializes the bean a third time, only for this log line. It matches the posted body,
        // since the bean is not changed after signing.
        Log.e(TAG, "getProductOrderList: " + new Gson().toJson(lmbean));
    }

    /**
     * 获取订单详情
     *
     * @param context
     * @param orderId
     * @param callback
     */
    public static void getProductOrder(Context context, String orderId, StringCallback callback) {
        // Only orderId goes into data. The same shape is reused by the payment, confirm and cancel
        // calls below.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        requestBean.setOrderId(orderId);
        lmbean.setData(requestBean);
        String url = API_URL + ("product/getProductOrderInfoByOrderId");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 去支付
     *
     * @param context
     * @param orderId
     * @param callback
     */
    public static void rePayProductOrder(Context context, String orderId, StringCallback callback) {
        // Same body as getProductOrder, posted to the re-pay endpoint.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        requestBean.setOrderId(orderId);
        lmbean.setData(requestBean);
        String url = API_URL + ("product/rePayOrder");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 确认收货
     *
     * @param context
     * @param orderId
     * @param callback
     */
    public static void orderConfirm(Context context, String orderId, StringCallback callback) {
        // Same body as getProductOrder, posted to the completion endpoint.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        requestBean.setOrderId(orderId);
        lmbean.setData(requestBean);
        String url = API_URL + ("product/orderCompletion");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 取消订单
     *
     * @param context
     * @param orderId
     * @param callback
     */
    public static void cancelOrder(Context context, String orderId, StringCallback callback) {
        // Same body as getProductOrder, posted to the product cancel endpoint.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        requestBean.setOrderId(orderId);
        lmbean.setData(requestBean);
        String url = API_URL + ("product/cancel");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 取消报名订单
     */
    public static void cancelTicketOrder(Context context, String orderId, StringCallback callback) {
        // Same body as getProductOrder, posted to the ticket-order cancel endpoint.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        requestBean.setOrderId(orderId);
        lmbean.setData(requestBean);
        String url = API_URL + ("ticket/editTicketOrderCancel");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    //获取确认界面地址
    public static void getAddressInConfirm(Context context, StringCallback callback) {
        // Empty data. Only the envelope fields and the URL decide the sign.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean requestBean = new LMBean.lmBean();
        lmbean.setData(requestBean);
        String url = API_URL + ("usersinformation/getDeliveryAddressByUserId");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 邀请的企业活动列表
     *
     * @param context
     * @param startNum
     * @param limit
     * @param callback
     */
    public static void getEntActivityList(Context context, String startNum, int limit, StringCallback callback) {
        // An empty startNum is omitted, and limit 0 is omitted. Any other limit is sent as text,
        // for example 10 gives "10".
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (!"".equals(startNum)) {
            lmBeanData.setStartNum(startNum);
        }
        if (limit != 0) {
            lmBeanData.setLimit(limit + "");
        }
        lmbean.setData(lmBeanData);
        String url = API_URL + ("ticket/getEntActivityList");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 账户支付
     *
     * @param context
     * @param ticketBean    {
     *                      1. 公共参数（清空SIGN后md5）
     *                      2.userCouponId：用户优惠券ID默认为-1
     *                      3.payId：1301 微信2301 支付宝 3401 钱包支付
     *                      4.orderInfo：订单详情，根据需求提交请求，后台返回SQL查询条件
     *                      }
     * @param callback
     */
    public static void createOrder(Context context, TBean ticketBean, StringCallback callback) {
        // Changes the caller's TBean: the envelope fields and client type and version are
        // overwritten here. The sign is reset before GetSign, so a bean reused for a second order
        // is signed from a clean state.
        ticketBean.setAppToken(LMAppContext.getInstance().getapptoken());
        ticketBean.setSignKey("CheckCode");
        ticketBean.setTimestamp(Time(context));
        ticketBean.setClientType("Android");
        ticketBean.setClientVersion(LMAppContext.getInstance().getPackageInfo().versionName);
        ticketBean.setSign("");
        String url = API_URL + ("ticket/createOrder");
        ticketBean.setSign(GetSign(url, ticketBean));

        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(ticketBean)).build().execute(callback);
    }

    /**
     * 微信支付，支付宝支付保存订单
     *
     * @param context
     * @param sid         active_id页店铺添加传入0， 其他传入活动ID
     * @param totalPrice  支付金额
     * @param callback
     */
    public static void rePayOrder(Context context, String sid, String totalPrice, StringCallback callback) {
        // An empty sid is omitted. totalPrice is always sent.
        LMBean lmbean = new LMBean();
        lmbean.setAppToken(LMAppContext.getInstance().getapptoken());
        lmbean.setSignKey("CheckCode");
        lmbean.setTimestamp(Time(context));
        lmbean.setSign("");
        LMBean.lmBean lmBeanData = new LMBean.lmBean();
        if (!"".equals(sid)) {
            lmBeanData.setsId(sid);
        }
        lmBeanData.setTotalPrice(totalPrice);
        lmbean.setData(lmBeanData);
        String url = API_URL + ("ticket/rePayOrder");
        lmbean.setSign(GetSign(url, lmbean));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(new Gson().toJson(lmbean)).build().execute(callback);
    }

    /**
     * 新增收件地址
     */
    public static void saveAddress(Context context, AddressBean.DataBean.DeliveryAddressBean addressBean, StringCallback callback) {
        // The address bean goes through Gson and is parsed back into a JSONObject, so data is a
        // nested object. If parsing throws, data is missing but the request is still posted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject(new Gson().toJson(addressBean));
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = API_URL + ("/usersinformation/createUserDeliveryAddress");
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
    }

    /**
     * 更新收件地址
     *
     * @param context
     * @param addressBean
     * @param callback
     */
    public static void updateAddress(Context context, AddressBean.DataBean.DeliveryAddressBean addressBean, StringCallback callback) {
        // Same envelope and nested data as saveAddress, posted to the edit endpoint. This path
        // also starts with "/".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject(new Gson().toJson(addressBean));
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = API_URL + ("/usersinformation/editUserDeliveryAddress");
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
    }

    public static void deleteAddress(Context context, String aid, StringCallback callback) {
        // The address id is sent as "delAddId". The post is outside the try, like the other
        // envelope calls.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject();
            dataObject.put("delAddId", aid);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = API_URL + ("usersinformation/removeUserDeliveryAddress");
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
    }

    public static void getApkVersion(StringCallback callback) {
        // Sends {"data":{}} with no token or version, so it can run before anyone is logged in.
        String url = API_URL + ("app-mgt/updateAppVersionForAndroid");
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject dataObject = new JSONObject();
            jsonObject.put("data", dataObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取从军报国任务列表
     *
     * @param page
     * @param callback
     */
    public static void getTaskList(String page, StringCallback callback) {
        // The task calls share one envelope: appToken of the logged-in user, client type "Android"
        // and clientVer from the package info, with no sign.
        String url = API_URL + ("extensionTaskMgt/getExtensionTaskList");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject();
            dataObject.put("page", page);
            jsonObject.put("data", dataObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取从军报国任务详情
     *
     * @param id
     * @param callback
     */
    public static void getTaskDetail(String id, StringCallback callback) {
        // Same envelope as getTaskList, with the task id in data.
        String url = API_URL + ("extensionTaskMgt/getExtensionTaskDetail");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject();
            dataObject.put("id", id);
            jsonObject.put("data", dataObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断报名任务状态
     *
     * @param taskId
     * @param callback
     */
    public static void getSignUpStatus(String taskId, StringCallback callback) {
        // Same envelope, with taskId in data.
        String url = API_URL + ("extensionTaskMgt/getSignUpStatus");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject();
            dataObject.put("taskId", taskId);
            jsonObject.put("data", dataObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有高校
     */
    public static void getSignUpSchool(StringCallback callback) {
        // Same envelope with an empty data object.
        String url = API_URL + ("extensionTaskMgt/getSchool");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject();
            jsonObject.put("data", dataObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 报名
     *
     * @param bean
     * @param callback
     */
    public static void missionSignUp(MissionSignUpBean bean, StringCallback callback) {
        // As in addProductOrder, the bean is put into data as a JSON string rather than a nested
        // object.
        String url = API_URL + ("extensionTaskMgt/signUpOrEditSignUp");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            jsonObject.put("data", new Gson().toJson(bean));
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的记录
     *
     * @param taskId
     * @param page
     * @param callback
     */
    public static void getMyRecord(String taskId, String page, StringCallback callback) {
        // taskId and page both go into data.
        String url = API_URL + ("extensionTaskMgt/getMilitaryExploits");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject();
            dataObject.put("taskId", taskId);
            dataObject.put("page", page);
            jsonObject.put("data", dataObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //增加自身推送
    public static void pushAddUser(String clientId, String imei, String osVersion, String deviceModel, String deviceVendor, StringCallback callback) {
        // Sends the push client id and device details. appVersion repeats the package version
        // already sent as clientVer.
        String url = API_URL + ("pushMgt/saveUserVersionRecord");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject();
            dataObject.put("clientId", clientId);
            dataObject.put("imei", imei);
            dataObject.put("osVersion", osVersion);
            dataObject.put("appVersion", LMAppContext.getInstance().getPackageInfo().versionName);
            dataObject.put("deviceModel", deviceModel);
            dataObject.put("deviceVendor", deviceVendor);
            jsonObject.put("data", dataObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void pushDestoryUser(String clientId, StringCallback callback) {
        // Only clientId goes into data, inside the same envelope as pushAddUser.
        String url = API_URL + ("pushMgt/destroyUserByclientId");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject();
            dataObject.put("clientId", clientId);
            jsonObject.put("data", dataObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void pushGetList(String clientId, String page, StringCallback callback) {
        // clientId and page go into data to page through the push records.
        String url = API_URL + ("pushMgt/getUserPushRecord");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appToken", LMAppContext.getInstance().getLoginUser().getAppToken());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVer", LMAppContext.getInstance().getPackageInfo().versionName);
            JSONObject dataObject = new JSONObject();
            dataObject.put("clientId", clientId);
            dataObject.put("page", page);
            jsonObject.put("data", dataObject);
            OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8")).content(jsonObject.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
