/*
 * Screen for entering a new delivery address: name, mobile, a region chosen from
 * AddressPickerFragment, street detail and a default flag. ButterKnife.inject in onCreate binds
 * the views. The picker callback stores the province, city and area names and ids in fields. The
 * save button validates the four text inputs, copies them and those ids into an address bean, and
 * posts it with LingMeiApi.saveAddress. A response whose checked code is 10000 shows the server's
 * message, sets result 200 and finishes the screen.
 */
package com.dl.ling.ui.news;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

public class AddLoionActivity extends BaseActivity {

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
    @InjectView(R.id.tv_admo)
    TextView tvAdmo;
    @InjectView(R.id.btn_save)
    Button btnSave;
    /**
     * Region names and ids are held as strings that start empty, and only the picker callback
     * fills them, so saving depends on the picker having run at least once.
     */
    private AddressPickerFragment addressPickerFragment;
    private String selectProvince = "";
    private String selectCity = "";
    private String selectArea = "";
    private String selectProvinceId = "";
    private String selectCityId = "";
    private String selectAreaId = "";
    /**
     * A single bean is reused; each save overwrites its fields before sending it.
     */
    AddressBean.DataBean.DeliveryAddressBean addressBean = new AddressBean.DataBean.DeliveryAddressBean();

    String TAG = AddLoionActivity.class.getSimpleName();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar(){
        // Sets the title text and makes the back image close the screen without saving.
        base_title_tv.setText("添加新地址");
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {
        // The default-address toggle starts selected, so a new address is sent with isDefault 1
        // unless the user taps the toggle off.
        ivAddressChose.setSelected(true);
    }

    @Override
    public void initData() {
        initTitleBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click methods through the generated injector, which must
        // run before any handler or view field is used.
        ButterKnife.inject(this);
    }

    /**
     * Intentionally empty; on each tap of the city text the injector calls it just before the
     * view-taking overload.
     */
    @OnClick(R.id.tv_adcity)
    public void onViewClicked() {
    }

    @OnClick({R.id.tv_adcity, R.id.iv_adcity, R.id.iv_address_chose, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_adcity:
            case R.id.iv_adcity:
                // A fresh picker is created on each tap; its callback keeps the latest choice and
                // displays it joined by dashes, so picking A, B and C shows A-B-C.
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
                        tvAdcity.setText(province + "-" + city + "-" + local);
                    }
                });
                addressPickerFragment.show(getSupportFragmentManager(), "AddressPickerFragment");
                break;
            case R.id.iv_address_chose:
                // Flips the selected state of the toggle.
                ivAddressChose.setSelected(!ivAddressChose.isSelected() ? true : false);
                break;
            case R.id.btn_save:
                // Only checks that each trimmed text is non-empty; the region check goes by what
                // tvAdcity displays, not by the stored ids.
                if (tvAdcity.getText().toString().trim().isEmpty()||etAdloaction.getText().toString().trim().isEmpty()||etAdMobile.getText().toString().trim().isEmpty()||etAdname.getText().toString().trim().isEmpty()
                        ) {
                    Toast.makeText(this,"请输入完整信息哦~",Toast.LENGTH_SHORT).show();
                }else {
                    addressBean.setUserName(etAdname.getText().toString().trim());
                    addressBean.setMobile(etAdMobile.getText().toString().trim());
                    addressBean.setDetailedAddress(etAdloaction.getText().toString().trim());
                    // The stored ids must be numeric strings, because parseInt throws
                    // NumberFormatException on anything else, including the initial empty value.
                    addressBean.setAreaKey(Integer.parseInt(selectAreaId));
                    addressBean.setAreaVal(selectArea);
                    addressBean.setCityKey(Integer.parseInt(selectCityId));
                    addressBean.setCityVal(selectCity);
                    addressBean.setProvinceKey(Integer.parseInt(selectProvinceId));
                    addressBean.setProvinceVal(selectProvince);
                    // Sends 1 for the default address when the toggle is selected and 0 when it is
                    // not.
                    addressBean.setIsDefault(ivAddressChose.isSelected()?1:0);
                    LingMeiApi.saveAddress(this, addressBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // Network failure is logged and shown to the user; the screen stays open.
                            Log.d(TAG, "onError: "+e.getMessage());
                            Toast.makeText(AddLoionActivity.this,R.string.tip_no_internet,Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            // Only code 10000 is acted on here; any other code leaves the screen
                            // open and takes no further step in this callback.
                            if (ApiUtils.CheckCode(response,AddLoionActivity.this) == 10000) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    LMAppContext.getInstance().showToastShort(json.getString("message"));
                                    // Result code 200 is set before finish so that the launching
                                    // screen receives it.
                                    setResult(200);
                                    finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }

                break;
        }
    }

    /**
     * Sets this activity window's alpha, from 0 (transparent) to 1 (opaque); unlike the popup's
     * version, it does not add the dim-behind flag.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * When the popup it is attached to is dismissed, it restores full window opacity through
     * backgroundAlpha.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

}
