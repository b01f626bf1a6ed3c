/*
 * Binds one service or bill record into a list row. convert first fills the date, status and
 * progress text for each record whose type is not "4", mapping status codes "1" to "6" to strings.
 * It then switches on the record type to set the type label and icon, and for bill types "4" and
 * "5" it shows the amount and payment result in place of the status and content. The evaluate
 * button can appear only for completed records, and its taps go to the listener set through
 * setOnEvaluateClick.
 */
package com.dorretor.xhj.module.mine.record.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorretor.framework.commonutils.TimeUtils;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.mine.record.bean.RecordBean;

import java.util.List;

public class ServerRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

    private Context context;

    private int count;

    /**
     * Adapter-wide type passed in by the creator; when it equals "4", completed records never show
     * the evaluate button.
     */
    private String type;

    /**
     * Callback for taps on a row's evaluate button; the position passed is the row's layout
     * position at the moment of the tap.
     */
    public interface OnEvaluateClickInterface {
        void onEvaluateClick(View view, int position);
    }

    public void setOnEvaluateClick(OnEvaluateClickInterface evaluateClickInterface) {
        this.evaluateClickInterface = evaluateClickInterface;
    }

    private OnEvaluateClickInterface evaluateClickInterface;


    public ServerRecordAdapter(Context context, List<RecordBean> data, String type) {
        super(R.layout.mine_record_server_record_item, data);
        this.context = context;
        count = data.size();
        this.type = type;
    }

    public void setListCount(int count) {
        this.count = count;
    }


    @Override
    protected void convert(BaseViewHolder holder, RecordBean mData) {
        // The tag lets code that holds the item view read back the bound record.
        holder.itemView.setTag(mData);
        holder.setText(R.id.tvContent, mData.getContent());

        // Type "5" records also pass this block, so they get status text and the order time first;
        // the bill case below then hides status and evaluate and replaces the date with the work
        // time when that is present.
        if (!mData.getType().equals("4")) {

            if (!TextUtils.isEmpty(mData.getOrderTime())) {
                holder.setText(R.id.tvDateTime, TimeUtils.StringHour2String(mData.getOrderTime(),
                        TimeUtils.getMonthDayAndTimeFormat()));
            }

            holder.setTextColor(R.id.tvProgress, ContextCompat.getColor(mContext, R.color.base_gray_color));
            // Evaluate is hidden and status shown on each bind, so a reused row starts from the
            // same state before status "5" may reveal evaluate again.
            holder.setVisible(R.id.tvWaitEvaluate, false);
            holder.setVisible(R.id.tvStatus, true);

            if (!TextUtils.isEmpty(mData.getStatus())) {
                switch (mData.getStatus()) {
                    case "1":
                        holder.setText(R.id.tvStatus, context.getString(R.string.mine_record_server_status_create_text));
                        holder.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_create_sub_text));
                        break;
                    case "2":
                        holder.setText(R.id.tvStatus, context.getString(R.string.mine_record_server_status_dispatch_text));
                        holder.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_dispatch_sub_text));
                        break;
                    case "3":
                        holder.setText(R.id.tvStatus, context.getString(R.string.mine_record_server_status_accept_text));
                        holder.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_accept_sub_text));
                        break;
                    case "4":
                        holder.setText(R.id.tvStatus, context.getString(R.string.mine_record_server_status_processing_text));
                        holder.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_processing_sub_text));
                        break;
                    case "5":
                        holder.setText(R.id.tvStatus, context.getString(R.string.mine_record_server_status_completed_text));
                        holder.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_completed_sub_text));
                        holder.setVisible(R.id.tvWaitEvaluate, true);
                        // Even a completed record keeps the evaluate button hidden when the
                        // adapter was created with type "4".
                        if (TextUtils.equals(this.type,"4")){
                            holder.setVisible(R.id.tvWaitEvaluate, false);
                        }
                        holder.setText(R.id.tvWaitEvaluate, context.getString(R.string.mine_record_server_wait_evaluate_text));
                        break;

                    case "6":
                        holder.setText(R.id.tvStatus, context.getString(R.string.mine_record_server_status_closed_text));
                        holder.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_closed_sub_text));
                        break;
                }
            }
        }

        // This switch runs after the status block, so its visibility settings win: a type "5",
        // status "5" record first shows evaluate, then the bill case hides it along with status
        // and content.
        switch (mData.getType()) {
            case "1":
                holder.setText(R.id.tvType, context.getString(R.string.mine_record_server_report_text));

                holder.setVisible(R.id.tvContent, true);
                holder.setVisible(R.id.tvMoney, false);
                holder.setImageResource(R.id.orderTypeIv, R.mipmap.ic_server_baoshi);
                break;
            case "2":
                holder.setText(R.id.tvType, context.getString(R.string.mine_record_server_repair_text));
                holder.setVisible(R.id.tvContent, true);
                holder.setVisible(R.id.tvMoney, false);
                holder.setImageResource(R.id.orderTypeIv, R.mipmap.ic_server_baoxiu);
                break;
            case "3":
                holder.setText(R.id.tvType, context.getString(R.string.mine_record_server_complaint_text));
                holder.setVisible(R.id.tvContent, true);
                holder.setVisible(R.id.tvMoney, false);
                holder.setImageResource(R.id.orderTypeIv, R.mipmap.ic_server_tousu);
                break;
            case "4":
            case "5":
                holder.setText(R.id.tvType, context.getString(R.string.mine_record_server_bill_text));
                holder.setVisible(R.id.tvMoney, true);
                holder.setImageResource(R.id.orderTypeIv, R.mipmap.ic_server_zhangdan);
                holder.setVisible(R.id.tvStatus, false);
                holder.setVisible(R.id.tvWaitEvaluate, false);
                holder.setVisible(R.id.tvContent, false);
                // The amount text is the record's content formatted into the money template
                // string.
                holder.setText(R.id.tvMoney, String.format(context.getString(R.string.mine_record_server_money_text),
                        mData.getContent()));
                // A payStatus of "1" shows the success text; any other value shows the failure
                // text.
                if (mData.getPayStatus().equals("1")) {
                    holder.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_pay_success_text));
                }else {
                    holder.setText(R.id.tvProgress, context.getString(R.string.mine_record_server_status_pay_fail_text));
                }

                if (!TextUtils.isEmpty(mData.getWorkTime())) {
                    holder.setText(R.id.tvDateTime, TimeUtils.StringHour2String(mData.getWorkTime(),
                            TimeUtils.getMonthDayAndTimeFormat()));
                }

                break;
            // Unknown types only get the default icon; the type label and view visibility keep
            // whatever an earlier bind set.
            default:
                holder.setImageResource(R.id.orderTypeIv, R.mipmap.ic_server_baoshi);
                break;
        }

        // The listener is set again on every bind and reads the position at tap time, so it
        // matches the row's current place even after the list shifts; with no listener set, taps
        // do nothing.
        holder.setOnClickListener(R.id.tvWaitEvaluate, v -> {
            if (evaluateClickInterface != null) {
                evaluateClickInterface.onEvaluateClick(v, holder.getLayoutPosition());
            }
        });
    }
}
