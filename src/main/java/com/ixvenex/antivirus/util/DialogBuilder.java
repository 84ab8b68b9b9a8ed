/*
 * Collects the title, message, button texts, listeners, an optional custom view and flags in
 * public fields. create() then inflates dialog_custom into a themed CustomDialog and hides each
 * part left unset. The content area shows the message first; the custom view is used only when
 * message is null. Button clicks go through DialogButtonListener, which reads the listeners back
 * from this builder at click time, so a listener changed after create() still takes effect.
 * create() casts the context to Activity to size the window, so it needs an Activity context.
 */
package com.ixvenex.antivirus.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenex.antivirus.R;

import app.filemanager.ui.DeleteConfirmListener;

public final class DialogBuilder {
    public final Context context;

    public String title;
    public String message;
    public String positiveText;
    //确定按钮上的文本,positive:肯定的
    public String negativeText;
    //取消按钮上的文本,negative:否决的
    public DialogInterface.OnClickListener positiveListener;
    //确定按钮的监听
    public DialogInterface.OnClickListener negativeListener;
    //取消按钮的监听
    public View customView;
    //自定义的view
    public boolean useContentView;
    /**
     * When true, create() sets the window height to half the display height; otherwise the height
     * is left unchanged.
     */
    public boolean fullHeight;
    /**
     * Defaults to true. When false, the dialog ignores back presses and outside touches and gets a
     * MenuKeyBlocker key listener.
     */
    public boolean cancelable;

    public DialogBuilder(Context context) {
        this.cancelable = true;
        this.context = context;
    }

    public final CustomDialog create() {
        //创建对话
        final CustomDialog dialog;
        final Context context = this.context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        dialog = new CustomDialog(context, R.style.DialogCustom);
        //创建CustomDialog对象风格(对话框的对象)
        View dialogView = inflater.inflate(R.layout.dialog_custom, null);//定义弹出框布局
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to the
        // content.
        dialog.addContentView(dialogView, new LinearLayout.LayoutParams(-1, -2));

        // These attributes belong to the dialog's window.
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // dimAmount only takes effect with FLAG_DIM_BEHIND set; 0.2 dims the background lightly.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);

        View btn_positive;
        // 判断标题是否为空
        if (TextUtils.isEmpty(this.title)) {
            // 标题为空的话，将标题部分的布局设置为GONE
            dialogView.findViewById(R.id.ll_dialog_title).setVisibility(View.GONE);
        } else {
            ((TextView) dialogView.findViewById(R.id.tv_dialog_title)).setText(this.title);
        }

        // A non-null message wins. customView is ignored whenever message is set, even if the
        // message is empty.
        if (this.message != null) {
            TextView messageview = (TextView) dialogView.findViewById(R.id.tv_message);
            messageview.setText(this.message);

            if (TextUtils.isEmpty(this.title)) {
                LinearLayout.LayoutParams p;
                p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // 当没有标题的时候，也就是说只有message文字提示的时候，显示在对话框的中间,上边距14
                p.gravity = Gravity.CENTER;
                // Converts 14 scaled pixels to pixels. With a scaledDensity of 2.0 the top margin
                // is 28 px.
                p.topMargin = (int) (14 * context.getResources().getDisplayMetrics().scaledDensity);
                messageview.setLayoutParams(p);
                messageview.setGravity(Gravity.CENTER_VERTICAL);
            }

        } else if (customView != null) {
            // 使用自定义布局
            ((LinearLayout) dialogView.findViewById(R.id.ll_dialog_message)).removeAllViews();

            // useContentView picks the container. If true, contentview is made visible and
            // receives the view; if false, the view replaces the emptied message area.
            if (useContentView) {

                ((LinearLayout) dialogView.findViewById(R.id.contentview)).setVisibility(View.VISIBLE);
                ((LinearLayout) dialogView.findViewById(R.id.contentview)).addView(customView, new LinearLayout.LayoutParams(-1, -2));
            } else {
                ((LinearLayout) dialogView.findViewById(R.id.ll_dialog_message)).addView(customView, new LinearLayout.LayoutParams(-1, -2));

            }

            dialog.setContentView(dialogView);
        } else {
            // 如果message文本内容为空，那么也就不需要中间显示提示内容的部分了，显示GONE就好。
            ((LinearLayout) dialogView.findViewById(R.id.ll_dialog_message)).setVisibility(View.GONE);

        }
        dialog.setContentView(dialogView);
        // 底部按钮部分的处理
        if (this.positiveText != null || this.negativeText != null) {
            // 确定按钮的文字不为空时，设置文字和监听
            if (this.positiveText != null) {
                ((Button) dialogView.findViewById(R.id.btn_dialog_positiveButton)).setText(this.positiveText);
                ((Button) dialogView.findViewById(R.id.btn_dialog_positiveButton)).setOnClickListener(new DialogButtonListener(this, dialog, 0));
                // 设置按钮的监听类
            } else {
                // 如果确定按钮显示的文字为空，那么就隐藏该按钮和按钮间隔
                btn_positive = dialogView.findViewById(R.id.btn_dialog_positiveButton);
                // Both branches hide the same spacer, so it vanishes when either button is missing
                // and shows only when both have text.
                btn_positive.setVisibility(View.GONE);
                btn_positive = dialogView.findViewById(R.id.tv_dialog_button_spacing);
                btn_positive.setVisibility(View.GONE);
            }

            // 更上面的相仿，不再解释
            if (this.negativeText != null) {
                ((Button) dialogView.findViewById(R.id.btn_dialog_negativeButton)).setText(this.negativeText);
                ((Button) dialogView.findViewById(R.id.btn_dialog_negativeButton)).setOnClickListener(new DialogButtonListener(this, dialog, 1));
            } else {
                btn_positive = dialogView.findViewById(R.id.btn_dialog_negativeButton);
                btn_positive.setVisibility(View.GONE);
                btn_positive = dialogView.findViewById(R.id.tv_dialog_button_spacing);
                btn_positive.setVisibility(View.GONE);
            }

        } else {
            // 确定和取消按钮都为空的情况，就隐藏底部按钮的布局
            ((LinearLayout) dialogView.findViewById(R.id.ll_dialog_bottom_botton)).setVisibility(View.GONE);
        }

        // Throws ClassCastException if the context is not an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // 获取对话框当前的参数值
        if (this.fullHeight) {
            // With a display 1920 pixels high, the dialog becomes 960 pixels high.
            p.height = display.getHeight() / 2;  //改变对话框的高度
        }
        int DEFAULT_PADDING_DIP = 22;
        // 22 dp converted to pixels. At density 3.0 that is 66 + 0.5 = 66.5, which truncates to
        // 66.
        long padding = (int) (DEFAULT_PADDING_DIP * context.getResources().getDisplayMetrics().density + 0.5F);
        // Leaves that padding on each side: a display 1080 pixels wide gives 1080 - 132 = 948
        // pixels.
        p.width = (int) (display.getWidth() - padding * 2L);
        dialog.getWindow().setAttributes(p);

        // 对话框创建完成，设置是否可以通过手机上的Back按钮退出对话框
        if (this.cancelable) {
            dialog.setCancelable(true);
        } else {
            dialog.setCancelable(false);
            // The key listener consumes key code 84 before the dialog sees it.
            dialog.setOnKeyListener(new MenuKeyBlocker());
            // 拦截搜索键
        }

        // Follows cancelable.
        dialog.setCanceledOnTouchOutside(this.cancelable);

        return dialog;
    }

    public final void setNegativeButton(int resId, DeleteConfirmListener listener) {
        // The text is read now and applied on the next create(); the listener is looked up only
        // when the button is clicked.
        this.negativeText = ((String) this.context.getText(resId));
        this.negativeListener = listener;
    }

    public final void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        // Follows the same contract as setNegativeButton, for the positive button.
        this.positiveText = ((String) this.context.getText(resId));
        this.positiveListener = listener;
    }
}
