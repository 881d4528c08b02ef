/*
 * Shows a dialog with an image, a message and a close button, inflated from
 * image_text_dialog_layout. Every constructor inflates the layout and finds its views at once, so
 * the setters work before show, and onCreate then installs that same view. Only the one-argument
 * constructor applies dialog_default_style and sizes the window to 75% of the display width by 60%
 * of its height.
 */
package com.dl.ling.ui.mission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.utils.ScreenUtil;
import com.dl.ling.widget.ScaleImageView;

public class ImageWithTextDialog extends Dialog {
    private Context mContext;
    private View view;
    ScaleImageView imageview;
    TextView textView;
    Button close_btn;
    private View.OnClickListener listener;

    public ImageWithTextDialog(@NonNull Context context) {
        super(context, R.style.dialog_default_style);
        this.mContext = context;
        initView();

        /**设置弹框大小*/
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The cast drops any fraction: on a display 1920 pixels high, 0.6 gives 1152, and on one
        // 1080 pixels wide, 0.75 gives 810.
        p.height = (int) (ScreenUtil.getDisplayHeight() * 0.6);
        p.width = (int) (ScreenUtil.getDisplayWidth() * 0.75);
        getWindow().setAttributes(p);
    }

    /**
     * Keeps whatever window size the theme gives, because no sizing is applied here.
     */
    public ImageWithTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    protected ImageWithTextDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);

    }

    private void initView() {
        // Inflated with no parent, so the root's own layout parameters are not applied and the
        // dialog window decides the size.
        view = LayoutInflater.from(mContext).inflate(R.layout.image_text_dialog_layout, null);
        imageview = view.findViewById(R.id.show_image);
        textView = view.findViewById(R.id.show_message);
        close_btn = view.findViewById(R.id.close_btn);

    }

    public void setImageResourse(int id) {
        imageview.setImageDrawable(mContext.getResources().getDrawable(id));
    }
    public void setImageResourse(String url) {
        // The URL goes to ScaleImageView.load, the same call the task list uses for its row
        // images.
        imageview.load(url);
    }

    public void setText(int text) {
        textView.setText(mContext.getResources().getText(text));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * The listener goes only on the close button, so that button closes the dialog only if the
     * listener calls dismiss.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        close_btn.setOnClickListener(this.listener);
    }


}
