/*
 * Builds the modal dialog that shows the service agreement and privacy text and asks the user to
 * agree or decline. Builder.create() inflates the layout and builds the content as a
 * SpannableString. In that text the 《用户协议》 and 《隐私政策》 phrases open WebAgreementActivity with a
 * title and URL, and four permission headings are bolded. Each button calls its listener if one is
 * set, and otherwise just dismisses the dialog.
 */
package com.dorretor.xhj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorretor.xhj.activity.WebAgreementActivity;
import com.dorretor.xhj.common.http.HttpApiParams;
import com.dorretor.xhj.R;

/**
 * 隐私协议对话框
 */
public class PrivacyDialog extends Dialog {

    /**
     * Theme 0 makes Dialog fall back to the context's default dialog theme, unlike create(), which
     * passes TipsDialogStyle.
     */
    public PrivacyDialog(@NonNull Context context) {
        this(context, 0);
    }

    public PrivacyDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Button texts and the touch-outside flag are read once when create() runs. The listeners are
     * read from the builder on each click, so a listener set after create() still takes effect.
     */
    public static class Builder {
        private Context context;
        private boolean canceledOnTouchOutside = true;
        private String cancelText = "暂不使用";
        private String agreeText = "同意";
        private CancelListener cancelListener;
        private AgreeListener agreeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A set listener replaces the default dismiss completely, so the listener must close the
         * dialog itself if that is wanted.
         */
        private void onCancelClick(PrivacyDialog dialog, View v) {
            if (cancelListener != null) {
                cancelListener.onClick(dialog);
            } else {
                dialog.dismiss();
            }
        }

        /**
         * Same rule as cancel: a set AgreeListener takes over dismissal.
         */
        private void onAgreeClick(PrivacyDialog dialog, View v) {
            if (agreeListener != null) {
                agreeListener.onClick(dialog);
            } else {
                dialog.dismiss();
            }
        }

        public PrivacyDialog create() {
            final PrivacyDialog dialog = new PrivacyDialog(context, R.style.TipsDialogStyle);
            View view = LayoutInflater.from(context).inflate(R.layout.privacy_tips_dialog_layout, null);
            TextView vTitle = view.findViewById(R.id.tvTitle);
            TextView vContent = view.findViewById(R.id.tvContent);
            TextView vCancel = view.findViewById(R.id.btnCancel);
            TextView vAgree = view.findViewById(R.id.btnEnsure);
            String appName = context.getString(R.string.app_name);

            vTitle.setVisibility(View.VISIBLE);
            vTitle.setText("服务协议与隐私政策");
            // appName is spliced into the text twice, so the text and every offset computed below
            // depend on the app_name string resource.
            String contentStr = "感谢您对我方的信任，我们将按法律法规要求，采取严格的安全保护措施，保护您的个人隐私信息。在此我们郑重的提醒您:\n" +
                    "1.在您使用\"" + appName + "”软件及服务的过程中，为向您提供相关基本功能，我们将根据合法、正当、必要的原则，收集、使用必要的信息;\n" +
                    "2.基于您的授权，我们可能会获取您的地理位置、通讯录、相机、等相关软件权限;\n" +
                    "当前阶段，为确保正常使用《" + appName + "》，我们将向您申请如下等相关软件权限:\n" +
                    "设备信息权限\n" +
                    "为了正常识别手机设备信息（SIM服务商信息、SIM、IMEI、IMSI、MEID、设备MAC地址、WiFi状态、WiFi参数、WiFi列表、SSID、BSSID、安装列表、运行中进程信息和手机号等），提供优质推送、内容分享等服务。\n" +
                    "传感器信息\n" +
                    "为了实现定位功能，地图SDK会获取陀螺仪传感器,加速度传感器等信息\n" +
                    "存储权限\n" +
                    "实现图片或视频的缓存和使用，降低流量消耗。\n" +
                    "地理位置权限\n" +
                    "为了识别位置信息，高德地图会获取SIM服务商信息，用于提高定位精度。位置信息用于获取当前位置天气信息和更有效的匹配附近的小区楼栋，方便用户管理房屋。\n" +
                    "3.我们会采取符合标准的技术措施和数据安全措施来保护您的个人信息安全;\n" +
                    "4.您可以查询、更正、管理您的个人信息;\n" +
                    "您选择【同意】即表示充分阅读、理解并接受《隐私政策》与《用户协议》的全部内容。";
            SpannableString spannableString = new SpannableString(contentStr);
            // Each span needs its phrase to be present in contentStr, because indexOf returns -1
            // and setSpan rejects a negative start. Edit the text and these phrases together. The
            // end is the start plus 6, the length of 《用户协议》, so the link covers the phrase
            // including its title marks.
            final int index_xieyi = spannableString.toString().indexOf("《用户协议》");
            int index_yinsi = spannableString.toString().indexOf("《隐私政策》");
            //设置点击事件
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the user agreement page, passing the page title and the XIEYI_USER URL
                    // as extras.
                    Intent intent = new Intent(context, WebAgreementActivity.class);
                    intent.putExtra("title", context.getString(R.string.mine_setting_agreement_text));
                    intent.putExtra("url", HttpApiParams.XIEYI_USER);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    // super runs first, then the link look is overridden with the primary colour
                    // and no underline.
                    super.updateDrawState(textPaint);
                    textPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));//设置文字颜色
                    textPaint.setUnderlineText(false);//去掉下划线
                }
            }, index_xieyi, index_xieyi + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置点击事件
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Same flow as the agreement link, but with the privacy title and the
                    // XIEYI_RELEASE URL.
                    Intent intent = new Intent(context, WebAgreementActivity.class);
                    intent.putExtra("title", context.getString(R.string.mine_setting_privacy_text));
                    intent.putExtra("url", HttpApiParams.XIEYI_RELEASE);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));//设置文字颜色
                    textPaint.setUnderlineText(false);//去掉下划线
                }
            }, index_yinsi, index_yinsi + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Each heading is bolded at the first match of its phrase, ending at start plus phrase
            // length. For example, 设备信息权限 has 6 chars, so the span covers start to start+6. An
            // earlier match of the phrase in the text would move the bolding there.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.toString().indexOf("设备信息权限"), spannableString.toString().indexOf("设备信息权限") + "设备信息权限".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.toString().indexOf("传感器信息"), spannableString.toString().indexOf("传感器信息") + "传感器信息".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.toString().indexOf("存储权限"), spannableString.toString().indexOf("存储权限") + "存储权限".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.toString().indexOf("地理位置权限"), spannableString.toString().indexOf("地理位置权限") + "地理位置权限".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            vContent.setText(spannableString);
            // The size is in sp, the default unit of setTextSize.
            vContent.setTextSize(14);
            // Without LinkMovementMethod, the ClickableSpans would draw as links but taps would
            // not reach onClick.
            vContent.setMovementMethod(LinkMovementMethod.getInstance());
            vCancel.setTextColor(ContextCompat.getColor(context, R.color.main_deep_color));
            vCancel.setText(cancelText);
            vAgree.setText(agreeText);
            vCancel.setOnClickListener(v -> {
                onCancelClick(dialog, v);
            });
            vAgree.setOnClickListener(v -> {
                onAgreeClick(dialog, v);
            });
            // This must stay before setCancelable(false): Android's
            // setCanceledOnTouchOutside(true) turns the dialog back to cancelable. Reversing the
            // order would let the back key close it.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            //点击返回键，不关闭
            dialog.setCancelable(false);
            dialog.setContentView(view);
            return dialog;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelListener(CancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setAgreeListener(AgreeListener listener) {
            this.agreeListener = listener;
            return this;
        }
    }


    /**
     * Receives the dialog when the cancel button is tapped, in place of the default dismiss.
     */
    public interface CancelListener {
        void onClick(PrivacyDialog dialog);
    }

    /**
     * Receives the dialog when the agree button is tapped, in place of the default dismiss.
     */
    public interface AgreeListener {
        void onClick(PrivacyDialog dialog);
    }
}
