package com.dorretor.xhj.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorretor.framework.glide.GlideUtil;
import com.dorretor.xhj.R;
import com.dorretor.xhj.module.home.binding.bean.MediaImageBean;

import java.util.List;

public class ChoiceImagesAdapter extends BeeBaseAdapter {

	private String[] urls;
	private ImageView[] imageViews;
	private int[] types;
	private int isDel = -1;
	private boolean isInitialization = true;// 是否初始化

	/**
	 * Upper bound shown in the add cell's counter. In this class it is read only for that text.
	 */
	private int choiceSum = 9;// 图片最大选择的个数

	private OnItemClickInterface clickInterface;

	private OnItemDeleteClickInterface deleteClickInterface;


	public int getChoiceSum() {
		return choiceSum;
	}

	public void setChoiceSum(int choiceSum) {
		this.choiceSum = choiceSum;
	}

	public ChoiceImagesAdapter(Context context, List<MediaImageBean> dataList) {
		super(context, dataList);
	}

	public boolean isInitialization() {
		return isInitialization;
	}

	public void setInitialization(boolean isInitialization) {
		this.isInitialization = isInitialization;
	}

	public int getIsDel() {
		return isDel;
	}

	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	public void setNewData(List<MediaImageBean> mDatas) {
		// The clear is skipped when the same list comes back, so its contents survive. When a
		// different list is passed, the old list object is itself emptied before it is replaced.
		if (this.dataList != mDatas) {
			this.dataList.clear();
		}
		this.dataList = mDatas;
		notifyDataSetChanged();
	}

	public void setOnItemClick(OnItemClickInterface clickInterface){
		this.clickInterface = clickInterface;
	}

	public void setOnDeleteItemClick(OnItemDeleteClickInterface deleteItemClick){
		deleteClickInterface = deleteItemClick;
	}

	public interface OnItemClickInterface{
		public void onItemClick(View view, int position);
	}

	public interface OnItemDeleteClickInterface{
		public void onItemDeleteClick(View view, int position);
	}


	@Override
	protected BeeCellHolder createCellHolder(View cellView) {
		Holder h = new Holder();
		h.image = (ImageView) cellView.findViewById(R.id.image);
		h.img_video_start = (ImageView) cellView.findViewById(R.id.img_video_start);
		h.img_del = (ImageView) cellView.findViewById(R.id.img_del);
		h.txt_choice_sum = (TextView) cellView.findViewById(R.id.txt_choice_sum);
		return h;
	}

	@Override
	protected View bindData(final int position, View convertView, ViewGroup parent, BeeCellHolder holder) {
		final MediaImageBean bean = (MediaImageBean) dataList.get(position);
		String data = bean.getUrl();
		final Holder cell = (Holder) holder;
		if(!(data.contains("res://") || data.contains("http://") || data.contains("https://"))){
			data = "file://"+data;
		}
		// Type 1 is treated as video: this branch only reveals the start icon and loads no
		// picture.
		if( bean.getType() == 1){
			//为视频的时候
			cell.img_video_start.setVisibility(View.VISIBLE);
		}else{
			//为图片的时候
			cell.img_video_start.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(data)){
				if(!data.contains("res://")){
					GlideUtil.loadImage(convertView.getContext(),data,cell.image);
					cell.img_del.setVisibility(View.VISIBLE);
				}else{
					cell.image.setImageResource(R.mipmap.common_ic_image_add);
					cell.img_del.setVisibility(View.GONE);
				}

			}
		}

		cell.img_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// deleteClickInterface is called without a null check, so setOnDeleteItemClick
				// must run before any delete icon can be tapped.
				deleteClickInterface.onItemDeleteClick(cell.img_del,position);
			}
		});

		if(data.contains("res://")){
			cell.txt_choice_sum.setVisibility(View.VISIBLE);
			// Counts every entry except the add cell. For example, two picks plus the add cell
			// make 3 entries, which show 2/9 with the default limit.
			cell.txt_choice_sum.setText((dataList.size()-1)+"/"+getChoiceSum());
		}else{
			cell.txt_choice_sum.setVisibility(View.GONE);
		}

		// The arrays are sized once, to the list length at the first bind after the flag is set.
		// To size them for a changed list, call setInitialization(true) again.
		if (isInitialization) {
			imageViews = null;
			urls = null;
			types = null;
			imageViews = new ImageView[dataList.size()];
			urls = new String[dataList.size()];
			types = new int[dataList.size()];
			setInitialization(false);
		}

		//点击事件
		cell.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the add cell reaches clickInterface.
				if(!bean.getUrl().contains("res://")){
					return;
				}
				// clickInterface also has no null check, so setOnItemClick is needed before the
				// add cell is tapped.
				clickInterface.onItemClick(cell.image,position);
			}
		});

		return convertView;
	}

	@Override
	public View createCellView() {
		// Inflates without a parent, so the cell's root layout parameters come from the adapter
		// view that later holds it.
		return mInflater.inflate(R.layout.common_image_item_adapter, null);
	}

	public class Holder extends BeeCellHolder {

		ImageView image;
		ImageView img_del;
		TextView txt_choice_sum;
		ImageView img_video_start;

	}

}
