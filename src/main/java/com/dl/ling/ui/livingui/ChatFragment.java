/*
 * Chat panel of a live room: it lists messages in a RecyclerView, opens a bottom dialog to type a
 * message, and sends a like command. It is also a message subject: listeners registered with add
 * are told through update about each message this user sends successfully. The display name is
 * worked out once in onCreate from the user given to newInstance. Views are found in onCreateView
 * and wired in onActivityCreated, so addDanmu must not be called before onActivityCreated has
 * created the adapter.
 */
package com.dl.ling.ui.livingui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.DataUserBean;
import com.dl.ling.ilive.model.MessageObersver;
import com.dl.ling.ilive.model.MessageObersverListener;
import com.dl.ling.ilive.uiutils.DlgMgr;
import com.dl.ling.ilive.uiutils.IliveUtils;
import com.dl.ling.ilive.view.HeartLayout;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends Fragment implements View.OnClickListener, MessageObersver {
    private static final String ARG_USER_DATA = "dataUser";

    private RecyclerView rv_danmu;
    private AlertDialog senDanmuDialog;
    private EditText et_danmu;
    private Button btn_send;
    private DanmuRvAdapter danmuRvAdapter;
    private TextView tv_msg;
    private ImageView agreeBtn;

    private DataUserBean dataUserBean;


    //存放所有订阅者
    private List<MessageObersverListener> list = new ArrayList<>();
    /**
     * Stays empty when the fragment has no arguments, so sent messages then carry an empty sender
     * name.
     */
    private String username="";

    //静态工厂方法
    public static ChatFragment newInstance(DataUserBean dataUser) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER_DATA,dataUser);
        fragment.setArguments(args);
        return fragment;
    }

    public ChatFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            //提前传过来用户存在的
            dataUserBean = (DataUserBean) getArguments().getSerializable(ARG_USER_DATA);
            // The name falls back in order: nickname, then login name, then the uid after a fixed
            // prefix; a user with an empty nickname and a login name present gets the login name.
            if ((dataUserBean.getNickName()!=null)&&(!dataUserBean.getNickName().equals(""))){
                username  = dataUserBean.getNickName();
            }else if((dataUserBean.getLoginName()!=null)&&(!dataUserBean.getLoginName().equals(""))){
                username	= dataUserBean.getLoginName();
            }else{
                username = "用户"+dataUserBean.getUid();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        rv_danmu = (RecyclerView) view.findViewById(R.id.rv_danmu);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        agreeBtn = (ImageView) view.findViewById(R.id.agreeBtn);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        danmuRvAdapter = new DanmuRvAdapter();
        rv_danmu.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_danmu.setAdapter(danmuRvAdapter);
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSendDialog();
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Sends a group custom command; a heart is added only once the send succeeds, by
                // finding chat_heart_layout from the clicked view's root, and a failed send does
                // nothing.
                ILVCustomCmd customCmd = new ILVCustomCmd();
                customCmd.setCmd(2049);
                customCmd.setParam("");
                customCmd.setType(ILVText.ILVTextType.eGroupMsg);
                ILVLiveManager.getInstance().sendCustomCmd(customCmd, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        ((HeartLayout) v.getRootView().findViewById(R.id.chat_heart_layout)).addFavor();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }
                });
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Trims the text through IliveUtils.getLimitString with a limit of 50 before adding it, then
     * scrolls to the last row so the newest message stays in view.
     */
    public void addDanmu(String sender,String msg) {
        danmuRvAdapter.addItem(sender, IliveUtils.getLimitString(msg, 50));
        rv_danmu.scrollToPosition(danmuRvAdapter.getItemCount() - 1);
    }

    //显示发送弹幕界面
    private void showSendDialog() {
        // Each call inflates a new dialog view and replaces et_danmu, btn_send and senDanmuDialog,
        // so sendDanmu always works on the dialog opened last.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_danmu, null);
        et_danmu = (EditText) view.findViewById(R.id.et_danmu);
        btn_send = (Button) view.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDanmu();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DanmuDialogStyle)
                .setView(view);
        senDanmuDialog = DlgMgr.showAlertDlgAtBottom(getContext(), builder);
        // Keeps the soft keyboard open while the dialog window is shown.
        senDanmuDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    //发送弹幕请求到服务器
    private void sendDanmu() {
        // The button stays disabled while a send is running, so repeated taps do not send the same
        // text twice; each branch below turns it back on.
        btn_send.setClickable(false);
        final String danmuStr = et_danmu.getText().toString();
        if (TextUtils.isEmpty(danmuStr)) {
            btn_send.setClickable(true);
            DlgMgr.showMsg(getContext(), getString(R.string.msg_send_empty));
        } else if (danmuStr.length() > 50) {
            btn_send.setClickable(true);
            DlgMgr.showMsg(getContext(), getString(R.string.str_send_limit));
        } else {
            //发送群聊消息
            ILVText text = new ILVText<>(ILVText.ILVTextType.eGroupMsg, ILiveRoomManager.getInstance().getIMGroupId(), danmuStr);
            ILVLiveManager.getInstance().sendText(text, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    btn_send.setClickable(true);
                    // The sent text goes to every subscriber and is shown locally under this
                    // user's name; then the input is cleared, the keyboard hidden and the dialog
                    // closed.
                    update(username,danmuStr);
                    addDanmu(username, danmuStr);
                    et_danmu.setText("");
                    InputMethodManager imm = (InputMethodManager) et_danmu.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_danmu.getWindowToken(), 0);
                    senDanmuDialog.dismiss();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    btn_send.setClickable(true);
                    // The fragment may have lost its context by the time this callback runs, so
                    // the message is shown only while a context is still there.
                    if (getContext() != null) {
                        DlgMgr.showMsg(getContext(), "发送弹幕失败");
                    }
                }
            });

        }
    }

    //订阅
    @Override
    public void add(MessageObersverListener listener) {
        list.add(listener);
    }

    @Override
    public void update(String sender, String msg) {
        // Listeners are called in the order they were added, and one added twice is told twice.
        for (MessageObersverListener listener : list) {
            listener.updateMessage(sender,msg);
        }
    }

    @Override
    public void remove(MessageObersverListener listener) {
        // Removes only the first matching entry, so a listener added twice stays subscribed once.
        if(list.contains(listener))
            list.remove(listener);
    }
}
