/*
 * Shows a dialog with a title, a body text and a close button, inflated from text_text_dialog.
 * Each constructor inflates the layout and binds the views at once, so setTitle and setText work
 * before show, and onCreate installs that same view. Only the one-argument constructor applies
 * dialog_default_style and the 75% by 60% window size. MyRecordAdapter uses it to show an approval
 * comment.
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

public class TextWithTextDialog extends Dialog {
    private Context mContext;
    private View view;
    TextView titletextview;
    TextView textView;
    Button close_btn;
    private View.OnClickListener listener;

    public TextWithTextDialog(@NonNull Context context) {
        super(context, R.style.dialog_default_style);
        this.mContext = context;
        initView();

        /**设置弹框大小*/
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // On a display 2000 pixels high and 1000 pixels wide, this gives a window of 1200 by 750
        // pixels, with the cast dropping any fraction.
        p.height = (int) (ScreenUtil.getDisplayHeight() * 0.6);
        p.width = (int) (ScreenUtil.getDisplayWidth() * 0.75);
        getWindow().setAttributes(p);
    }

    public TextWithTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    protected TextWithTextDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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
        // Inflated with no parent, so the root's layout parameters are not applied and the window
        // size comes from the code above or the theme.
        view = LayoutInflater.from(mContext).inflate(R.layout.text_text_dialog, null);
        titletextview = view.findViewById(R.id.dialog_title_tv);
        textView = view.findViewById(R.id.dialog_content_tv);
        close_btn = view.findViewById(R.id.close_btn);

    }

    /**
     * Overrides Dialog.setTitle(int) so the string resource goes into the layout's title view
     * rather than the window title.
     */
    @Override
    public void setTitle(int id) {
        titletextview.setText(mContext.getResources().getText(id));
    }


    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence). Any other
     * CharSequence still reaches the base method and sets the window title.
     */
    public void setTitle(String url) {
        titletextview.setText(url);
    }


    public void setText(int text) {
        textView.setText(mContext.getResources().getText(text));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Attaches the listener only to the close button, which does nothing when tapped unless a
     * listener is set.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        close_btn.setOnClickListener(this.listener);
    }


}
