/*
 * Shows one news article: a title bar with back and share buttons, plus views for the headline,
 * time, read count, image and an HTML body in a WebView. addlist turns a JSON object into a
 * NewBean and fills those views, removing and unescaping entity text first. initData shows a toast
 * when the network is unavailable and then replays newsJson into the views if it holds any keys.
 * The share button opens a full-screen popup with a dimmed background.
 */
package com.dl.ling.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.bean.NewBean;
import com.dl.ling.ui.other.WriteActivity;
import com.dl.ling.utils.NetworkUtil;
import com.dl.ling.utils.NoDoubleClickListener;
import com.dl.ling.widget.NetImageView;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class NewsActivity extends BaseActivity {
    String TAG = "NewsActivity";

    @InjectView(R.id.seach_title_tv)
    TextView mTvTitle;
    @InjectView(R.id.seach_title_back)
    ImageView mback;
    int newsID;
    TextView tv_news_clickNum;
    TextView news_title;
    TextView tv_news_time;
    WebView tv_news_content;
    NewBean newBean = new NewBean();
    JSONObject newsJson = new JSONObject();

    NetImageView iv_news_image;

    @InjectView(R.id.av_new_share)
    ImageView av_new_share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new;
    }

    @Override
    public void initView() {
        // Article id from the "newsID" extra, or 1 when the extra is absent.
        newsID = getIntent().getIntExtra("newsID",1);
        tv_news_clickNum = findViewById(R.id.tv_news_clickNum);
        news_title = findViewById(R.id.news_title);
        tv_news_time = findViewById(R.id.tv_news_time);
        tv_news_content = findViewById(R.id.tv_news_content);

        iv_news_image = findViewById(R.id.iv_news_image);
        mTvTitle.setText("新闻");

        mback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NewsActivity.this.finish();
            }
        });
        // The activity itself is the listener; its onClick opens the share popup for this button's
        // id.
        av_new_share.setOnClickListener(this);

    }

    /**
     * Removes only the text "nbsp;" and "amp;" in any letter case, then trims. For example, "
     * a&nbsp;b " becomes "a&b"; the ampersands stay for the caller to strip.
     */
    public static String delHTMLTag(String htmlStr){
        Pattern pt = Pattern.compile("nbsp;", Pattern.CASE_INSENSITIVE);
        Matcher m = pt.matcher(htmlStr);
        htmlStr = m.replaceAll("");

        pt = Pattern.compile("amp;", Pattern.CASE_INSENSITIVE);
        m = pt.matcher(htmlStr);
        htmlStr = m.replaceAll("");
        return htmlStr.trim(); //返回文本字符串
    }

    @Override
    public void initData() {
        if(!NetworkUtil.isAvailable(this)){
            LMAppContext.getInstance().showToastShort("请检查您当前网络");
            // newsJson starts as an empty object, so this replay runs only after keys have been
            // put into it.
            if(newsJson!=null && newsJson.length()>0){
                addlist(newsJson);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.av_new_share:

                showSharePopWindow(view);
                break;
        }
    }


    public void addlist(JSONObject jsonObject) {
        Gson gson = new Gson();

        // Fields missing from the JSON leave the matching NewBean values null, and the toString
        // and substring calls below then throw.
        newBean = gson.fromJson(jsonObject.toString(), NewBean.class);
        news_title.setText(newBean.getTitle().toString());
        // Drops the first five and last three characters of addTime, so a value shaped yyyy-MM-dd
        // HH:mm:ss shows as MM-dd HH:mm.
        tv_news_time.setText("领媒  " + newBean.getAddTime().toString().substring(5, newBean.getAddTime().length() - 3));
        WriteActivity.WByString("newsdetail",String.valueOf("" + newBean.getSortID()),"" + newBean.getSortID());

        // After delHTMLTag, every '&' is removed and quot;, lt; and gt; become a quote, '<' and
        // '>'. For example, "&lt;p&gt;" turns into "lt;pgt;" and then into "<p>".
        String data = delHTMLTag(newBean.getContent().toString()).replaceAll("&", "")
                .replaceAll("quot;", "\"").replaceAll("lt;", "<").replaceAll("gt;", ">");
        // The charset is given in the MIME type, and the null encoding argument means the data is
        // not read as base64.
        tv_news_content.loadData(data, "text/html; charset=UTF-8", null);
        tv_news_clickNum.setText("阅读量：" + newBean.getClickNum() );
        iv_news_image.load(newBean.getPic());
    }

    /**
     * 分享
     * @param view
     */
    public void share(View view){
    }

    /**
     * Opens a focusable popup that fills the window and sits at its bottom edge. The popup closes
     * from its cancel button, and the background drawable together with setOutsideTouchable lets
     * touches outside it close it too.
     */
    private void showSharePopWindow(View mView) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_view_newshare,null);
        final PopupWindow p = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        TextView btn_newscancel = view.findViewById(R.id.btn_newscancel);
        btn_newscancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p.dismiss();
            }
        });
        view.measure(0, 0);
        p.setBackgroundDrawable(new BitmapDrawable());
        p.setOutsideTouchable(true);
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        // An alpha of 0xb0 (176 of 255, about 69 percent) over black gives the dimming layer
        // behind the popup's content.
        int alpha = 0xb0000000;
        //设置透明度（黑色透明）
        ColorDrawable dw = new ColorDrawable(alpha);

        //给主佈局设置背景
        view.setBackgroundDrawable(dw);

        p.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }
}
