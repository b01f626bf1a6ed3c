/*
 * Builds a privacy-consent dialog whose body text lists the permissions the app requests, with the
 * app name inserted into the text. Builder collects button labels and optional listeners, and
 * build() inflates the layout and marks up the text. In that text, two phrases are styled links
 * that open WebAgreementActivity with a title and URL extra, and four section headings are bold.
 * Each button hands the dialog to its listener if one was set, otherwise it just dismisses the
 * dialog.
 */
package com.dorretor.xhj.common.widget.dialog;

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

import androidx.core.content.ContextCompat;

import com.dorretor.xhj.R;
import com.dorretor.xhj.activity.WebAgreementActivity;
import com.dorretor.xhj.common.http.HttpApiParams;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        // Theme id 0 makes Dialog fall back to the dialog theme of the context; build() instead
        // passes TipsDialogStyle.
        this(context, 0);
    }

    public PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private CancelClickListener mCancelClickListener;
        private EnsureClickListener mEnsureClickListener;
        /**
         * Defaults used when the matching setter is never called; the labels are the Chinese
         * button captions shown as-is.
         */
        private boolean closeOnTouchOutside = true;
        private String cancelString = "暂不使用";
        private String ensureString = "同意";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelText(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setEnsureText(String ensureString) {
            this.ensureString = ensureString;
            return this;
        }

        public Builder setCancelCickListener(CancelClickListener listener) {
            this.mCancelClickListener = listener;
            return this;
        }

        public Builder setEnsureClickListener(EnsureClickListener listener) {
            this.mEnsureClickListener = listener;
            return this;
        }

        public Builder setCanCancelOutside(boolean closeOnTouchOutside) {
            this.closeOnTouchOutside = closeOnTouchOutside;
            return this;
        }

        public PrivacyDialog build() {
            final PrivacyDialog dialog = new PrivacyDialog(context, R.style.TipsDialogStyle);
            // Inflated with a null parent because the view is attached later by setContentView at
            // the end of build().
            View contentView = LayoutInflater.from(context).inflate(R.layout.privacy_tips_dialog_layout, null);
            TextView tvTitle = contentView.findViewById(R.id.tvTitle);
            TextView tvContent = contentView.findViewById(R.id.tvContent);
            TextView btnCancel = contentView.findViewById(R.id.btnCancel);
            TextView btnEnsure = contentView.findViewById(R.id.btnEnsure);
            String appname = context.getString(R.string.app_name);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("服务协议与隐私政策");
            // The span offsets below are found by searching this string, so the link and heading
            // phrases must keep their exact wording here.
            SpannableString tips = new SpannableString("感谢您对我方的信任，我们将按法律法规要求，采取严格的安全保护措施，保护您的个人隐私信息。在此我们郑重的提醒您:\n" +
                    "1.在您使用\"" + appname + "”软件及服务的过程中，为向您提供相关基本功能，我们将根据合法、正当、必要的原则，收集、使用必要的信息;\n" +
                    "2.基于您的授权，我们可能会获取您的地理位置、通讯录、相机、等相关软件权限;\n" +
                    "当前阶段，为确保正常使用《" + appname + "》，我们将向您申请如下等相关软件权限:\n" +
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
                    "您选择【同意】即表示充分阅读、理解并接受《隐私政策》与《用户协议》的全部内容。");

            // indexOf returns the first match, and these phrases occur only in the closing
            // sentence. If one were removed, indexOf would give -1 and setSpan would throw an
            // IndexOutOfBoundsException.
            int startIndex = tips.toString().indexOf("《用户协议》");
            int ppIndex = tips.toString().indexOf("《隐私政策》");
            // The span covers the six characters of 《用户协议》, brackets included. Tapping it opens
            // the user agreement page, whose title comes from a string resource and whose URL
            // comes from HttpApiParams.
            tips.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebAgreementActivity.class);
                    intent.putExtra("title", context.getString(R.string.mine_setting_agreement_text));
                    intent.putExtra("url", HttpApiParams.XIEYI_USER);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Calling super first keeps the default link state, then the color is
                    // overridden to colorPrimary and the underline removed so the link reads as
                    // colored text.
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }
            }, startIndex, startIndex + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Same as the user agreement link but opens the privacy policy page with its own title
            // resource and URL constant.
            tips.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebAgreementActivity.class);
                    intent.putExtra("title", context.getString(R.string.mine_setting_privacy_text));
                    intent.putExtra("url", HttpApiParams.XIEYI_RELEASE);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }
            }, ppIndex, ppIndex + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each heading is found with its first occurrence. If a heading phrase also appeared
            // earlier in the text, for example inside the app name, the bold style would land on
            // that earlier spot.
            tips.setSpan(new StyleSpan(Typeface.BOLD), tips.toString().indexOf("设备信息权限"), tips.toString().indexOf("设备信息权限") + "设备信息权限".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips.setSpan(new StyleSpan(Typeface.BOLD), tips.toString().indexOf("传感器信息"), tips.toString().indexOf("传感器信息") + "传感器信息".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips.setSpan(new StyleSpan(Typeface.BOLD), tips.toString().indexOf("存储权限"), tips.toString().indexOf("存储权限") + "存储权限".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips.setSpan(new StyleSpan(Typeface.BOLD), tips.toString().indexOf("地理位置权限"), tips.toString().indexOf("地理位置权限") + "地理位置权限".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(tips);
            tvContent.setTextSize(14);
            // ClickableSpan only receives taps when the TextView has LinkMovementMethod, so
            // without this line the two links would render but do nothing.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            btnCancel.setTextColor(ContextCompat.getColor(context, R.color.main_deep_color));
            btnCancel.setText(cancelString);
            btnEnsure.setText(ensureString);

            // When a listener is set, the dialog is not dismissed here; the listener gets the
            // dialog and must close it itself if needed.
            btnCancel.setOnClickListener(v -> {
                if(mCancelClickListener != null) {
                    mCancelClickListener.onCancelClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });
            btnEnsure.setOnClickListener(v -> {
                if(mEnsureClickListener != null) {
                    mEnsureClickListener.onEnsureClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(closeOnTouchOutside);
            // Because the dialog is not cancelable, neither the Back key nor a touch outside
            // closes it, so only the two buttons can close it.
            dialog.setCancelable(false);
            dialog.setContentView(contentView);

            return dialog;
        }

    }

    /**
     * Receives the dialog on a cancel-button tap in place of the default dismiss.
     */
    public interface CancelClickListener{
        void onCancelClick(PrivacyDialog dialog);
    }

    /**
     * Receives the dialog on a confirm-button tap in place of the default dismiss; closing it is
     * up to the implementer.
     */
    public interface EnsureClickListener{
        void onEnsureClick(PrivacyDialog dialog);
    }

}
