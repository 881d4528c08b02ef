/*
 * Reuses the QR page to show the logged-in user's id as a code with the avatar below. A guest is
 * sent to login selection instead, and the page closes.
 */
package com.dl.ling.ui;

import com.dl.ling.LMAppContext;
import com.dl.ling.api.LingMeiUIHelp;
import com.dl.ling.bean.DataUserBean;

/**
 * 我的二维码：用企业二维码页显示当前用户的二维码和头像，未登录先去登录
 */
public class QRcodeActivity extends MaActivity {

    @Override
    public void initData() {
        if (!LMAppContext.getInstance().isLogin()) {
            LingMeiUIHelp.showLoginSelect(this);
            finish();
            return;
        }
        base_title_tv.setText("我的二维码");
        DataUserBean user = LMAppContext.getInstance().getLoginUser();
        show(String.valueOf(user.getUid()), user.getAvatar());
    }
}
