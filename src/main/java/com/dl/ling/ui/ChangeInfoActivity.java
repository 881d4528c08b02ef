/*
 * Edits one profile field (login name, nickname or email), chosen by the "TYPE" intent extra.
 * initView opens a progress dialog and calls ShowInfo. ShowInfo stores the type in changtag,
 * limits input for the login name, fetches the user's info and labels the screen. Pressing the
 * button runs onClick, which validates the text according to changtag and passes it to show. show
 * sends the change; on result code 10000 it updates the cached login user and closes the screen.
 */
package com.dl.ling.ui;

import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.bean.MyInfoBean;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeInfoActivity extends BaseActivity {

    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.tv_textchang)
    TextView tv_textchang;
    @InjectView(R.id.ed_chang)
    EditText ed_chang;
    @InjectView(R.id.tv_showinfo)
    TextView tv_showinfo;
    @InjectView(R.id.bt_change)
    Button bt_change;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    /**
     * 0 is login name, 1 is nickname, 2 is email. Both callbacks and onClick branch on it, so it
     * must be set in ShowInfo before the button is used.
     */
    int changtag;
    /**
     * Replaced by the parsed server data in ShowInfo; only the nickname case reads it.
     */
    MyInfoBean myInfoBean = new MyInfoBean();
    /**
     * Replaced in initData with the app's logged-in user; show edits this object and stores it
     * back.
     */
    DataUserBean userBean = new DataUserBean();


    public void ShowInfo() {
        // A missing extra yields 0, so the screen then edits the login name.
        changtag = getIntent().getIntExtra("TYPE", 0);
        if (changtag == 0) {
            // For the login name, DigitsKeyListener lets the box accept only ASCII letters,
            // digits, underscore and hyphen.
            String digit = "0123456789abcdefghijklmnopqrstuvwxyzQWERTYUIOPASDFGHJKLZXCVBNM_-";
            ed_chang.setKeyListener(DigitsKeyListener.getInstance(digit));
        }
        LingMeiApi.getMyinformation(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The dialog opened in initView is closed on both failure and response.
                hideProgressDialog();
                Log.d("", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // Only result code 10000 fills in the labels; any other code leaves the layout
                // defaults in place.
                int resultCode = ApiUtils.CheckCode(response, ChangeInfoActivity.this);
                hideProgressDialog();
                try {
                    if (resultCode == 10000) {
                        JSONObject jo = new JSONObject(response);
                        JSONObject jodata = jo.getJSONObject("data");
                        Gson gson = new Gson();
                        // The "data" object is mapped into MyInfoBean; of the three cases, only
                        // the nickname case uses it, to prefill the box.
                        myInfoBean = gson.fromJson(jodata.toString(), MyInfoBean.class);
                        switch (changtag) {
                            case 0:
                                tv_textchang.setText("账号");
                                base_title_tv.setText("修改账号");
                                ed_chang.setHint("");
                                tv_showinfo.setText("修改账号,只可以修改一次。");
                                break;
                            case 1:
                                ed_chang.setText(myInfoBean.getRestUserInfo().getNickName());
                                tv_textchang.setText("昵称");
                                base_title_tv.setText("修改昵称");
                                tv_showinfo.setText("好的名字可以让你的朋友更加容易记住你。");
                                break;
                            case 2:
                                // The email case sets no title and no hint.
                                tv_textchang.setText("email");
                                tv_showinfo.setText("修改email");
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the screen keeps its layout defaults.
                    e.printStackTrace();
                }
            }
        }, 0);
    }



    /**
     *      * 判断是否是数字
     *      * @param str
     *      * @return
     *     
     */

    public static boolean isNumeric(String str) {
        // Scans from the last character backwards and returns true once the index drops below
        // zero, that is, when every character is a digit. Example "ab12": index 3 '2' and index 2
        // '1' are digits, index 1 'b' is not, so the result is false. An empty string returns true
        // at once. Character.isDigit also accepts non-ASCII digits.
        int i = str.length();
        do {
            if (--i < 0) {
                return true;
            }
        } while (Character.isDigit(str.charAt(i)));
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changinfo;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Branches on changtag, not on the view id; bt_change is the only view this class points
        // at this listener.
        switch (changtag) {
            case 0:
                // Login name, trimmed: rejected if it is all digits or its length is outside 4 to
                // 20. "abc" (3) and "12345" (all digits) are both rejected. An empty box is
                // rejected too, since isNumeric returns true for it.
                if (isNumeric(ed_chang.getText().toString().trim()) || ed_chang.getText().toString().trim().length() <= 3 || ed_chang.getText().toString().trim().length() >= 21) {
                    LMAppContext.getInstance().showToastShort("4-20个字符，可由中英文、数字、\"_\"、\"-\"  不能是纯数字");


                } else {
                    show(ed_chang.getText().toString().trim());
                }
                break;
            case 1:
                // Nickname: only the trimmed length is checked, so 4 to 20 characters are
                // accepted.
                if (ed_chang.getText().toString().trim().length() <= 3 || ed_chang.getText().toString().trim().length() >= 21) {
                    LMAppContext.getInstance().showToastShort("昵称长度为4-20个字符，可由中英文、数字、\"_\"、\"-\"组成");

                } else {
                    show(ed_chang.getText().toString().trim());
                }
                break;
            case 2:
                // Email is sent untrimmed and without any format check.
                show(ed_chang.getText().toString());
                break;
        }
    }

    @Override
    public void initView() {
        // The dialog opened here is closed by either ShowInfo callback.
        showProgressDialog(this,"加载中");
        ShowInfo();
        bt_change.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initTitleBar();
        // show writes the new value into this object, so it must be set before a change succeeds.
        userBean = LMAppContext.getInstance().getLoginUser();
    }

    /**
     * The parameter ed_chang shadows the EditText field; inside this method it is the submitted
     * text.
     */
    public void show(final String ed_chang) {
        // changtag is sent as the string "0", "1" or "2" to name the field to change.
        LingMeiApi.modifyUserInformation(this, changtag + "", ed_chang, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request only shows a toast; the screen stays open for another try.
                LMAppContext.getInstance().showToastShort(R.string.tip_no_internet);
            }

            @Override
            public void onResponse(String response) {
                int resultCode = ApiUtils.CheckCode(response, ChangeInfoActivity.this);
                if (resultCode == 10000) {
                    LMAppContext.getInstance().showToastShort("修改成功");
                    switch (changtag) {
                        case 0:
                            // The cached user is changed to match the submitted value and then
                            // stored through updateUserInfo before the screen closes.
                            userBean.setLoginName(ed_chang);
                            break;
                        case 1:
                            userBean.setNickName(ed_chang);
                            break;
                        case 2:
                            userBean.setEmail(ed_chang);
                            break;
                    }
                    LMAppContext.getInstance().updateUserInfo(userBean);
                    finish();
                }
            }
        });
    }
}
