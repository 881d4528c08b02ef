/*
 * Collects a sign-up form for a task and submits it. initView reads the task and sign-up ids from
 * the launching intent, fetches school names into namelist and wires the buttons. The school row
 * opens a bottom sheet whose list is shown by MyAdapter, and the adapter's selected index is what
 * decides the chosen school. On submit, checkData validates the fields in order, the values are
 * copied into a MissionSignUpBean and sent by signup, and a success dialog then sets result 200
 * and finishes the activity. namelist and spinnerAdapter are shared by the fetch callback, the
 * bottom sheet and submission.
 */
package com.dl.ling.ui.mission;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.ui.mission.dialog.ImageWithTextDialog;
import com.dl.ling.ui.mission.httpbean.requestBean.MissionSignUpBean;
import com.dl.ling.utils.Validator;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseActivity {

    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.signup_xuehao)
    TextView signup_xuehao;
    @InjectView(R.id.signup_name)
    TextView signup_name;
    @InjectView(R.id.signup_phone)
    TextView signup_phone;
    @InjectView(R.id.signup_num)
    TextView signup_num;
    @InjectView(R.id.signup_class)
    TextView signup_class;
    @InjectView(R.id.signup_school)
    TextView signup_school;
    @InjectView(R.id.signup_tv)
    TextView signup_tv;

    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;

    /**
     * Created lazily by either the school fetch or the first opening of the bottom sheet,
     * whichever comes first; checkData treats null as no school chosen.
     */
    MyAdapter spinnerAdapter;
    /**
     * School names from the server; the adapter is given this same list object, so rows added by
     * the fetch show up in it.
     */
    List<String> namelist = new ArrayList<>();

    /**
     * Replaced in initView by the intent extras, so either may become null when that extra is
     * missing.
     */
    private String taskId = "";
    private String signId = "";

    /**
     * Kept across openings of the school sheet; its content view and listeners are replaced each
     * time it is shown.
     */
    BottomSheetDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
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
        // Hidden by both callbacks of the school fetch below, so it stays up only until that
        // request ends.
        showProgressDialog(this, "请稍等...");
        taskId = getIntent().getStringExtra("taskId");
        signId = getIntent().getStringExtra("signUpId");
        base_title_tv.setText("立即报名");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取学校列表
        LingMeiApi.getSignUpSchool(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                // Parses the data array only when CheckCode returns 10000; otherwise namelist is
                // left unchanged.
                if (ApiUtils.CheckCode(response, SignUpActivity.this) == 10000) {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray array = object.getJSONArray("data");
                        // Each element is appended as a string without clearing namelist first, so
                        // the list only grows.
                        for (int i = 0; i < array.length(); i++) {
                            namelist.add(array.getString(i));
                        }
                        // The sheet may already have created the adapter if it was opened before
                        // this response; reusing it keeps its selection, and setDatas refreshes
                        // the rows.
                        if (spinnerAdapter == null) {
                            spinnerAdapter = new MyAdapter(SignUpActivity.this);
                        }
                        spinnerAdapter.setDatas(namelist);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        signup_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBottomDialog();
            }
        });

        signup_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkData shows a toast for the first invalid field and returns false, so
                // nothing is sent in that case.
                if (checkData()) {
                    // A null or empty task id stops the submit with a toast instead of sending a
                    // request.
                    if (taskId != null && !"".equals(taskId)) {
                        MissionSignUpBean bean = new MissionSignUpBean();
                        bean.setNickName(LMAppContext.getInstance().getLoginUser().getNickName());
                        bean.setTaskId(taskId);
                        bean.setName(signup_name.getText().toString().trim());
                        bean.setIdCard(signup_num.getText().toString().trim());
                        bean.setMobile(signup_phone.getText().toString().trim());
                        // checkData has already ensured the adapter exists and a school is
                        // selected, so this is never an empty string here.
                        bean.setUniversity(spinnerAdapter.getSelectItem());
                        bean.setClassGrade(signup_class.getText().toString().trim());
                        bean.setStudentId(signup_xuehao.getText().toString().trim());
                        // The sign-up id is set on the bean only when signId differs from the
                        // empty string.
                        if (!"".equals(signId)) {
                            bean.setSignUpId(signId);
                        }
                        signup(bean);
                        // Blocks repeated submits while the request runs; both callbacks in signup
                        // make the button clickable again.
                        signup_tv.setClickable(false);
                    } else {
                        Toast.makeText(SignUpActivity.this, "报名活动有误，请退出重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Sends the bean and shows the success dialog only when CheckCode returns 10000; on error or
     * any other code the button is re-enabled so the user can submit again.
     */
    public void signup(MissionSignUpBean bean) {
        showProgressDialog(this, "请稍等...");
        LingMeiApi.missionSignUp(bean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
                signup_tv.setClickable(true);
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                signup_tv.setClickable(true);
                if (ApiUtils.CheckCode(response, SignUpActivity.this) == 10000) {
                    showSuccessDialog();
                }
            }
        });
    }

    public void showSuccessDialog() {
        ImageWithTextDialog dialog = new ImageWithTextDialog(this);
        dialog.setImageResourse(R.drawable.mission_signup_success_img);
        dialog.setText("您已报名成功\n请等待审核");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Result code 200 is passed back to the activity that started this one before it
                // closes.
                setResult(200);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 学校弹窗
     */
    private void initBottomDialog() {
        // Created once and reused, but the view inflated below is new on each call, so the list,
        // buttons and listeners are rebuilt every time the school row is tapped.
        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.mission_bottom_dialog_layout, null);
        Button cancelbtn = view.findViewById(R.id.cancel_btn);
        Button surebtn = view.findViewById(R.id.sure_btn);
        RecyclerView recyclerView = view.findViewById(R.id.school_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dialog.setContentView(view);
        if (spinnerAdapter == null) {
            spinnerAdapter = new MyAdapter(this);
        }
        // Hands over namelist itself; if the school fetch has not returned yet the sheet is empty
        // and fills in when it does.
        spinnerAdapter.setDatas(namelist);
        recyclerView.setAdapter(spinnerAdapter);
        // Runs on every dismissal, whether from cancel, sure or any other way the sheet closes, so
        // the school text always follows the adapter's current selection, falling back to the
        // placeholder when nothing is selected.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (spinnerAdapter.getSelect() != -1) {
                    signup_school.setText(spinnerAdapter.getSelectItem());
                } else {
                    signup_school.setText("您的学校");
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not undo a selection made in the list: the dismiss listener still
                // shows the selected school.
                dialog.dismiss();
            }
        });
        surebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the text before dismissing; the dismiss listener then applies the same
                // value again.
                if (spinnerAdapter.getSelect() != -1) {
                    signup_school.setText(spinnerAdapter.getSelectItem());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure: name, ID number, school,
     * phone, class, then signup_xuehao.
     */
    private boolean checkData() {
        if ("".equals(signup_name.getText().toString().trim())) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (signup_name.getText().toString().trim().length() > 10) {
            Toast.makeText(this, "姓名长度最大为10位", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!Validator.isIDCard(signup_num.getText().toString().trim())) {
            Toast.makeText(this, "请填写正确的身份证号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (spinnerAdapter == null || "".equals(spinnerAdapter.getSelectItem())) {
            Toast.makeText(this, "请选择您的学校", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(signup_phone.getText().toString().trim()) || signup_phone.getText().toString().trim().length() != 11) {
            Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(signup_class.getText().toString().trim())) {
            Toast.makeText(this, "请填写您的班级", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(signup_xuehao.getText().toString().trim())) {
            Toast.makeText(this, "请填写您的学号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Lists school names with a single optional selection held in selectIndex, where -1 means
     * none.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHodler> {

        List<String> datas = new ArrayList<>();
        Context mContext;

        public MyAdapter(Context context) {
            mContext = context;
        }

        /**
         * Keeps the caller's list rather than copying it, and does not reset selectIndex, so a
         * selection refers to a position in whatever list is current.
         */
        public void setDatas(List<String> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        private int selectIndex = -1;

        public void setSelect(int index) {
            this.selectIndex = index;
        }

        public int getSelect() {
            return selectIndex;
        }

        /**
         * Returns an empty string when nothing is selected, which checkData uses to detect a
         * missing school.
         */
        public String getSelectItem() {
            return selectIndex != -1 ? datas.get(selectIndex) : "";
        }

        @NonNull
        @Override
        public ViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_spinner_item_layout, viewGroup, false);
            return new ViewHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHodler viewHodler, int i) {
            viewHodler.mTextView.setText(datas.get(i));
            // Only the selected row shows its check image; other rows hide it with GONE so
            // recycled views do not keep a stale mark.
            if (selectIndex == i) {
                viewHodler.selectimg.setVisibility(View.VISIBLE);
            } else {
                viewHodler.selectimg.setVisibility(View.GONE);
            }
            viewHodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row clears the choice and tapping another selects it:
                    // with row 2 selected, tapping row 2 sets -1 and tapping row 4 sets 4;
                    // notifyDataSetChanged then redraws every row's mark.
                    if (selectIndex == i) {
                        selectIndex = -1;
                    } else {
                        selectIndex = i;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Holds the name text and the check image of one row, looked up once when the row view is
         * created.
         */
        class ViewHodler extends RecyclerView.ViewHolder {
            TextView mTextView;
            ImageView selectimg;

            public ViewHodler(View itemView) {
                super(itemView);
                mTextView = itemView.findViewById(R.id.item_name);
                selectimg = itemView.findViewById(R.id.select_img);
            }
        }
    }
}
