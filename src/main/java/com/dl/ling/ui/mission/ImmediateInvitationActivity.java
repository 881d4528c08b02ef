/*
 * A screen that shows the user's referral code, copies it to the clipboard, and shares it to
 * WeChat, WeChat Moments or QQ. BaseActivity hosts it: getLayoutId supplies the layout, and the
 * injected views are used in setTitleBar and initView. The code comes from the "referralCode"
 * intent extra read in initView. All three share buttons pass the same shareUrl and code to
 * ShareSDKManager's onlyTextShare and differ only in the platform name.
 */
package com.dl.ling.ui.mission;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dl.ling.R;
import com.dl.ling.ShareSDKManager;
import com.dl.ling.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

public class ImmediateInvitationActivity extends BaseActivity {
    private String referralCode = "";
    /**
     * Passed unchanged, next to referralCode, to every share call below.
     */
    private String shareUrl = "http://app.promo.example/views/salesPromotionShare.html?sp=";

    /**
     * Each injected field must match the id bound for it in
     * ImmediateInvitationActivity$$ViewInjector.
     */
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;

    @InjectView(R.id.invitationCode_tv)
    TextView invitationCode_tv;
    @InjectView(R.id.code_copy_btn)
    Button code_copy_btn;
    @InjectView(R.id.wx_share_tv)
    TextView wx_share_tv;
    @InjectView(R.id.wxcircel_share_tv)
    TextView wxcircel_share_tv;
    @InjectView(R.id.qq_share_tv)
    TextView qq_share_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_immediate_invitation;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Replaces the empty default with the extra passed by the starting screen; the click
        // handlers below read this field when they run.
        referralCode = getIntent().getStringExtra("referralCode");

        base_title_tv.setText("立即推广");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The text view is updated only when the code differs from the empty string; otherwise it
        // keeps the text from the layout.
        if (!"".equals(referralCode))
            invitationCode_tv.setText(referralCode);

        code_copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the raw code as plain text, without the share URL, then confirms with a
                // short toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(referralCode);
                Toast.makeText(ImmediateInvitationActivity.this, "复制邀请码成功", Toast.LENGTH_SHORT).show();
            }
        });

        wx_share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Wechat platform name sends the share to a WeChat chat.
                ShareSDKManager.getInstants().onlyTextShare(ImmediateInvitationActivity.this, Wechat.NAME, shareUrl, referralCode);
            }
        });

        wxcircel_share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WechatMoments platform name sends the same text to the Moments feed.
                ShareSDKManager.getInstants().onlyTextShare(ImmediateInvitationActivity.this, WechatMoments.NAME, shareUrl, referralCode);
            }
        });

        qq_share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ platform name sends the same URL and code through QQ.
                ShareSDKManager.getInstants().onlyTextShare(ImmediateInvitationActivity.this, QQ.NAME, shareUrl, referralCode);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
