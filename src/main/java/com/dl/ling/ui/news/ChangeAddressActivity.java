/*
 * Edits one delivery address that arrives in the intent extra "addressBean" and sends the changes
 * to the server. initData fills the form from that bean. It also copies the province, city and
 * area names and ids into the select* fields. The region picker overwrites those six fields, and
 * the save button writes them, the form text and the default flag back into the same bean. The
 * bean is then posted through LingMeiApi.updateAddress. On a success code the screen sets result
 * 200 and closes; any other outcome keeps it open.
 */
package com.dl.ling.ui.news;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dl.ling.LMAppContext;
import com.dl.ling.R;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.ui.shop.AddressBean;
import com.dl.ling.ui.shop.AddressPickerFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAddressActivity extends BaseActivity {


    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.et_adname)
    EditText etAdname;
    @InjectView(R.id.et_adMobile)
    EditText etAdMobile;
    @InjectView(R.id.tv_adcity)
    TextView tvAdcity;
    @InjectView(R.id.iv_adcity)
    ImageView ivAdcity;
    @InjectView(R.id.et_adloaction)
    EditText etAdloaction;
    @InjectView(R.id.iv_address_chose)
    ImageView ivAddressChose;
    @InjectView(R.id.btn_save)
    Button btnSave;
    @InjectView(R.id.tv_admo)
    TextView tvAdmo;
    @InjectView(R.id.textView10)
    TextView textView10;
    /**
     * A new picker is created on each tap of the city label or icon. Only the most recent one is
     * kept here.
     */
    private AddressPickerFragment addressPickerFragment;
    /**
     * Holds the bean read from the intent. Saving changes this object in place and sends it. It
     * stays null when the extra is absent, and the save button then refuses to do anything.
     */
    AddressBean.DataBean.DeliveryAddressBean addressBean;
    String TAG = "ChangeAddressActivity";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    /**
     * Lets ImmersionBar adjust title_layout for the status bar. It needs title_layout to be
     * already injected.
     */
    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this,title_layout);
    }


    /**
     * The back arrow finishes without setting a result. The caller therefore never receives the
     * 200 that a successful save returns.
     */
    private void initTitleBar() {

        base_title_tv.setText("修改地址");

        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * This override does nothing. The form's clicks reach onViewClicked through the injected
     * listeners instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {

    }
    /**
     * These six fields hold the current region choice between initData, the picker callback and
     * save. The ids are kept as strings because the picker returns them that way. They are parsed
     * back to int when saving.
     */
    private String selectProvince = "";
    private String selectCity = "";
    private String selectArea = "";
    private String selectProvinceId = "";
    private String selectCityId = "";
    private String selectAreaId = "";
    @Override
    public void initData() {
        initTitleBar();
        // getSerializableExtra returns null when no extra was passed. The cast then yields null
        // and the empty branch below runs.
        addressBean = (AddressBean.DataBean.DeliveryAddressBean) getIntent().getSerializableExtra("addressBean");
        if (addressBean == null) {
            Toast.makeText(ChangeAddressActivity.this, "收货地址为空", Toast.LENGTH_SHORT).show();
        } else {
            etAdname.setText(addressBean.getUserName());
            etAdMobile.setText(addressBean.getMobile());
            selectProvince = addressBean.getProvinceVal();
            // The integer keys become strings here; for example, a key of 12 becomes "12". If the
            // picker is never opened, parseInt at save time returns the same 12.
            selectProvinceId = String.valueOf(addressBean.getProvinceKey());
            selectCity = addressBean.getCityVal();
            selectCityId = String.valueOf(addressBean.getCityKey());
            selectArea = addressBean.getAreaVal();
            selectAreaId = String.valueOf(addressBean.getAreaKey());
            // Uses the same "province-city-area" format that the picker callback writes. The label
            // always looks alike whichever source set it.
            tvAdcity.setText(addressBean.getProvinceVal() + "-" + addressBean.getCityVal() + "-" + addressBean.getAreaVal());
            etAdloaction.setText(addressBean.getDetailedAddress());
            // The selected state of this icon stands for the default flag: isDefault 1 means
            // selected. Save reads it back as 1 or 0.
            ivAddressChose.setSelected(addressBean.getIsDefault() == 1);
        }
    }

    @OnClick({R.id.tv_adcity, R.id.iv_adcity, R.id.iv_address_chose, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_adcity:
            case R.id.iv_adcity:
                // The dismiss listener replaces all six select* values and the label together.
                // Names and ids therefore always come from the same pick.
                addressPickerFragment = new AddressPickerFragment();
                addressPickerFragment.setOnDismissListener(new AddressPickerFragment.OnDismissListener() {
                    @Override
                    public void OnDismiss(String province, String provinceId, String city, String cityId, String local, String localId) {
                        selectProvince = province;
                        selectProvinceId = provinceId;
                        selectCity = city;
                        selectCityId = cityId;
                        selectArea = local;
                        selectAreaId = localId;
                        tvAdcity.setText(province + "-" + city + "-" + local );
                    }
                });
                addressPickerFragment.show(getSupportFragmentManager(), "AddressPickerFragment");
                break;
            case R.id.iv_address_chose:
                // The toggle only changes the icon's state. Nothing is sent until save is tapped.
                ivAddressChose.setSelected(!ivAddressChose.isSelected());
                break;
            case R.id.btn_save:
                if (addressBean == null) {
                    Toast.makeText(ChangeAddressActivity.this, "收货地址为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bean is updated before the completeness check below. A rejected save still
                // leaves the trimmed form values and region in addressBean.
                addressBean.setUserName(etAdname.getText().toString().trim());
                addressBean.setMobile(etAdMobile.getText().toString().trim());
                addressBean.setDetailedAddress(etAdloaction.getText().toString().trim());
                // parseInt throws NumberFormatException if an id is not a plain integer. Ids from
                // the intent always parse, because they came from String.valueOf of an int.
                addressBean.setAreaKey(Integer.parseInt(selectAreaId));
                addressBean.setAreaVal(selectArea);
                addressBean.setCityKey(Integer.parseInt(selectCityId));
                addressBean.setCityVal(selectCity);
                addressBean.setProvinceKey(Integer.parseInt(selectProvinceId));
                addressBean.setProvinceVal(selectProvince);
                addressBean.setIsDefault(ivAddressChose.isSelected() ? 1 : 0);
                // Copies the bean's own id, as a string, into the delete/address id field sent
                // with the update.
                addressBean.setDelAddId(String.valueOf(addressBean.getId()));


                // Each field is trimmed before the check. Input made only of spaces counts as
                // empty and stops the save with a toast.
                if (tvAdcity.getText().toString().trim().isEmpty()||etAdloaction.getText().toString().trim().isEmpty()||etAdMobile.getText().toString().trim().isEmpty()||etAdname.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ChangeAddressActivity.this, "请输入完整信息哦~", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Errors are logged and shown to the user. The screen stays open, so the user can
                // tap save again.
                LingMeiApi.updateAddress(ChangeAddressActivity.this, addressBean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                        Toast.makeText(ChangeAddressActivity.this, R.string.tip_no_internet, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only a CheckCode result of 10000 counts as success. For any other code
                        // this callback does nothing more, and the screen stays open.
                        if (ApiUtils.CheckCode(response, ChangeAddressActivity.this) == 10000) {
                            try {
                                // The response is parsed a second time only to read "message". If
                                // that key or the JSON is missing, the exception is printed and
                                // neither the result nor finish happens.
                                JSONObject jsonObject = new JSONObject(response);
                                LMAppContext.getInstance().showToastShort(jsonObject.getString("message"));
                                // Result code 200 tells the calling screen that the address was
                                // updated.
                                setResult(200);
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findRequiredView throws if a bound id is not yet in the view hierarchy. The layout must
        // therefore be in place when this call runs.
        ButterKnife.inject(this);
    }


}
