/*
 * Shows a QR code drawn from the "url" extra, with an optional logo below it. initView finds the
 * title bar, code and logo views. initData needs those views; it sets the title and calls show,
 * which renders the code at two thirds of the screen width through createQRImage. QRcodeActivity
 * reuses show, and MaPopwindow reuses createQRImage.
 */
package com.dl.ling.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.base.BaseActivity;
import com.dl.ling.widget.NetImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Hashtable;

/**
 * 企业二维码：把收到的网址("url")画成二维码，下面显示企业logo("logo")
 */
public class MaActivity extends BaseActivity {
    LinearLayout title_layout;
    ImageView base_back_img;
    TextView base_title_tv;
    ImageView iv_ma;
    NetImageView iv_ma_logo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ma;
    }

    @Override
    protected void setTitleBar() {
        ImmersionBar.setTitleBar(this, title_layout);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        title_layout = (LinearLayout) findViewById(R.id.base_title_layout);
        base_back_img = (ImageView) findViewById(R.id.base_back_img);
        base_title_tv = (TextView) findViewById(R.id.base_title_tv);
        iv_ma = (ImageView) findViewById(R.id.iv_ma);
        iv_ma_logo = (NetImageView) findViewById(R.id.iv_ma_logo);
        base_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        base_title_tv.setText("企业二维码");
        show(getIntent().getStringExtra("url"), getIntent().getStringExtra("logo"));
    }

    protected void show(String text, String logo) {
        // On a 1080-pixel-wide screen the code is 1080*2/3 = 720 pixels square. A null bitmap from
        // createQRImage leaves the view empty.
        iv_ma.setImageBitmap(createQRImage(text, getResources().getDisplayMetrics().widthPixels * 2 / 3));
        if (!TextUtils.isEmpty(logo)) {
            iv_ma_logo.load(logo);
        }
    }

    /**
     * 生成边长size像素的二维码，内容为空时返回null
     */
    public static Bitmap createQRImage(String text, int size) {
        // Empty or null text gives null before any encoding is tried.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of one module keeps the quiet zone around the code narrow inside the
            // bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels go in row-major order at index y*size+x, matching setPixels with a
                    // stride of size; at 720 pixels that is 518400 ints.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
