// Stand-in for the scanner module's CapturesActivity (a camera is a device, not rebuilt): a plain screen
// without a camera that offers the app's manual ticket-code entry for the same activity.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.ling.api.LingMeiUIHelp;

public class CapturesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String activityId = getIntent().getStringExtra("activityId");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView tip = new TextView(this);
        tip.setText("本机不能扫码，请手动输入票码");
        Button input = new Button(this);
        input.setText("输入票码");
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LingMeiUIHelp.showsaoma(CapturesActivity.this, activityId);
                finish();
            }
        });
        layout.addView(tip);
        layout.addView(input);
        setContentView(layout);
    }
}
