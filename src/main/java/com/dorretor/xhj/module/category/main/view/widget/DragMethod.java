package com.dorretor.xhj.module.category.main.view.widget;

/**
 * 把所有实现拖拽功能需要调用的方法，全部在这里申明一下
 */
public interface DragMethod {
    // 数据发生交换时调用，更新dataList中相应元素的位置，并通知adapter
    void onMove(int fromPosition, int toPosition);

    // 拖拽到删除处时调用
    void onSwiped(int adapterPosition);
}
