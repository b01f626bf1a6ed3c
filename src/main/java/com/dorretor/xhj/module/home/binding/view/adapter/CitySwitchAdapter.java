/*
 * Shows a city list sorted by LetterSideBarSupport's pinyin comparator, with a letter header over
 * the first city of each section, and reports city taps to an optional callback. handleData fills
 * each bean's section and sorts the list in place; both constructors and setNewData call it before
 * rows are bound. The SectionIndexer methods link positions and sections through the first
 * character code of the section string.
 */
package com.dorretor.xhj.module.home.binding.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.widget.letterbar.LetterSideBarSupport;
import com.dorretor.xhj.module.home.binding.bean.PropertyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CitySwitchAdapter extends RecyclerView.Adapter<CityViewHolder> implements SectionIndexer {

    Context context;

    private OnItemClickInterface clickInterface;

    List<PropertyBean> list = new ArrayList<>();

    public void setOnItemClick(OnItemClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    /**
     * Starts from an empty list; context stays null, so onCreateViewHolder falls back to the
     * parent's context.
     */
    public CitySwitchAdapter() {
        handleData();
    }

    public CitySwitchAdapter(Context context, List<PropertyBean> list) {
        this.context = context;
        this.list = list;
        handleData();
    }

    /**
     * Takes the new list in place of the old one; the old list is left as it was.
     */
    public void setNewData(List<PropertyBean> data){
        this.list = data;
        handleData();
        notifyDataSetChanged();
    }

    private void handleData(){
        LetterSideBarSupport.filledData(list);
        LetterSideBarSupport.PinyinComparator pinyinComparator = new LetterSideBarSupport.PinyinComparator();
        if (null != list && list.size() > 0) {
            // Sorting in place also reorders the list the caller passed in.
            Collections.sort(list, pinyinComparator);
        }
    }



    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context != null ? context : parent.getContext()).inflate(R.layout.main_home_binding_city_item, parent, false);
        CityViewHolder cityViewHolder =  new CityViewHolder(view);
        return cityViewHolder;
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        int section = getSectionForPosition(position);
        // A row shows its header only when it is the first index carrying its section letter; with
        // sections A, A, B, position 1 maps to 'A', whose first position is 0, so row 1 hides its
        // header.
        if (position == getPositionForSection(section)) {
            holder.tvSection.setVisibility(View.VISIBLE);
            holder.tvSection.setText(list.get(position).getSection());
        } else {
            holder.tvSection.setVisibility(View.GONE);
        }
        holder.tvCity.setText(list.get(position).getCity());
        holder.tvCity.setOnClickListener(v->{
            if(clickInterface != null){
                clickInterface.onItemClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Object[] getSections() {
        // Returns no section objects; only the position and section mapping below is implemented.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null)
                    continue;
                String l = list.get(i).getSection();
                if (l == null)
                    continue;
                else {
                    // The section index is compared as a character code, so passing 'B' (66) finds
                    // the first row whose section starts with B; -1 means there is no such row.
                    char firstChar = l.toUpperCase().charAt(0);
                    if (firstChar == sectionIndex) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Out-of-range positions, null beans and null sections all map to -1.
        if (position < 0 || position >= list.size()) {
            return -1;
        }
        if (null != list && list.size() > 0 && list.get(position) != null) {
            String section = list.get(position).getSection();
            if (section != null) {
                return section.charAt(0);
            }
        }
        return -1;
    }

    /**
     * 点击接口
     */
    public interface OnItemClickInterface {
        void onItemClick(View view, int position);
    }
}
