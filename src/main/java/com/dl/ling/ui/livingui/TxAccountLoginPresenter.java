package com.dl.ling.ui.livingui;

import com.dl.ling.bean.DataUserBean;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

public class TxAccountLoginPresenter {
    private final DataUserBean loginUser;

    public TxAccountLoginPresenter(DataUserBean user) {
        this.loginUser = user;
    }

    /**
     * 登录
     */
    public void login(ILiveCallBack tilvbLoginListener) {
        // If the SDK already reports a login, nothing is sent and the given callback is
        // reported as a success straight away.
        if (!ILiveLoginManager.getInstance().isLogin()) {
            ILiveLoginManager.getInstance().iLiveLogin(loginUser.getUid()
                    , loginUser.getUserSig(), tilvbLoginListener);
        } else if (tilvbLoginListener != null) {
            tilvbLoginListener.onSuccess(null);
        }

    }

    /**
     * 退出
     */
    public void loginout(ILiveCallBack callBack) {

        // Logout is sent whatever the current login state is.
        ILiveLoginManager.getInstance().iLiveLogout(callBack);
    }
}
