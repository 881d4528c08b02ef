/*
 * Lists the user's delivery addresses and lets them be added, edited or deleted. When the screen
 * is opened with the 'isSelect' extra, an address can also be picked and returned to the caller.
 * The adapter raises select, delete and update events, which this screen turns into a result, a
 * confirmed delete request, or a launch of the edit screen. Each path that changes data ends in
 * getAddress, which reloads the whole list into addresslist and the adapter.
 */
package com.dl.ling.ui.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dl.ling.R;
import com.dl.ling.adapter.AddressAdapter;
import com.dl.ling.api.remote.ApiUtils;
import com.dl.ling.api.remote.LingMeiApi;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.ui.news.AddLoionActivity;
import com.dl.ling.ui.news.ChangeAddressActivity;
import com.dl.ling.utils.DialogHelp;
import com.dl.ling.widget.MyListView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity {
    String TAG = "AddressActivity";
    @InjectView(R.id.base_back_img)
    ImageView base_back_img;
    @InjectView(R.id.base_title_layout)
    LinearLayout title_layout;
    @InjectView(R.id.base_title_tv)
    TextView base_title_tv;
    @InjectView(R.id.ly_mylistad)
    MyListView lyMylistad;
    @InjectView(R.id.btn_save)
    Button btnSave;
    private AddressAdapter adapter;
    /**
     * Set from the 'isSelect' extra. When it is false, tapping an address does nothing here and
     * the adapter is told it is not in selection mode.
     */
    private boolean isSelectAddress = false;
    /**
     * One list instance is handed to the adapter; getAddress clears and refills it in place rather
     * than replacing it.
     */
    List<AddressBean.DataBean.DeliveryAddressBean> addresslist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    private void initTitleBar() {
        base_title_tv.setText("管理收货地址");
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
        isSelectAddress = getIntent().getBooleanExtra("isSelect", false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isSelectAddress) {
            setResult(1002);
        }
        finish();
    }

    @Override
    public void initData() {
        initTitleBar();
        // Add and edit both launch with request code 100, so one check in onActivityResult
        // refreshes the list for either.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, AddLoionActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        // The adapter must exist before getAddress below runs, because its response callback calls
        // setData and notifyDataSetChanged on it.
        adapter = new AddressAdapter(AddressActivity.this);
        lyMylistad.setAdapter(adapter);
        adapter.setOnSelectClickListener(new AddressAdapter.OnSelectClickListener() {
            @Override
            public void onSeclect(AddressBean.DataBean.DeliveryAddressBean addressBean) {
                // The chosen address travels inside a nested Bundle stored under the
                // 'selectAddress' extra, with the result code 1002 that the caller has to match.
                if (isSelectAddress) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectAddress", addressBean);
                    intent.putExtra("selectAddress", bundle);
                    setResult(1002, intent);
                    finish();
                }
            }
        });

        adapter.setOnAddressDeleteListner(new AddressAdapter.OnAddressDeleteListener() {
            @Override
            public void onDelete(final String addressId) {
                // Nothing is sent until the user confirms; the second listener only dismisses the
                // dialog.
                AlertDialog dialog = DialogHelp.getConfirmDialog(AddressActivity.this, "确认删除收货地址?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        LingMeiApi.deleteAddress(AddressActivity.this, addressId, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(AddressActivity.this, "删除收货地址失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                // A delete counts only when CheckCode returns 10000 and the
                                // 'status' field is also '10000'; only then is the list reloaded
                                // to drop the deleted entry. A failing CheckCode shows nothing
                                // here, while a different status shows the failure toast.
                                if (ApiUtils.CheckCode(response, AddressActivity.this) == 10000) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String status = jsonObject.getString("status");
                                        if (status.equals("10000")) {
                                            getAddress();
                                        } else {
                                            Toast.makeText(AddressActivity.this, "删除收货地址失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                dialog.show();
            }
        });

        adapter.setOnAddressUpdateListener(new AddressAdapter.OnAddressUpdateListener() {
            @Override
            public void onUpdate(AddressBean.DataBean.DeliveryAddressBean addressBean) {
                // The address to edit is passed as a Serializable under 'addressBean' directly in
                // the intent's extras, not nested in a Bundle extra as the selection result is.
                Intent intent = new Intent(AddressActivity.this, ChangeAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressBean", addressBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });

        // Both getAddress callbacks hide this dialog, whether the request succeeds or fails.
        showProgressDialog(this, "正在加载......");
        getAddress();
    }

    /**
     * 获取配送地址
     */
    private void getAddress() {
        // Fetches the addresses and replaces the whole list. On a network error only the loading
        // dialog is hidden, and the current list stays on screen.
        LingMeiApi.getAddressInConfirm(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                if (ApiUtils.CheckCode(response, AddressActivity.this) == 10000) {
                    Gson gson = new Gson();
                    AddressBean addressBean = gson.fromJson(response, AddressBean.class);
                    // Only a status of '10000' replaces the list; any other status leaves the old
                    // entries on screen.
                    if (addressBean.getStatus().equals("10000")) {
                        addresslist.clear();
                        addresslist.addAll(addressBean.getData().getDeliveryAddress());
                        adapter.setData(addresslist, isSelectAddress);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the add or edit screen triggers a reload; other result codes
        // leave the list as is.
        if (requestCode == 100 && resultCode == 200) {
            getAddress();
        }
    }
}
