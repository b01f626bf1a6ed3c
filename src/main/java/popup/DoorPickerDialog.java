package popup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;
import com.dorretor.xhj.adapter.DoorInfoAdapter;
import com.dorretor.xhj.bean.DoorInfoItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * 选择门: a bottom sheet listing the doors; a tap hands that door to the listener and closes the sheet.
 */
public class DoorPickerDialog {
    private final Context context;
    private final List<DoorInfoItem> doors;
    private DoorSelectListener listener;

    public DoorPickerDialog(Context context, List<DoorInfoItem> doors) {
        this.context = context;
        this.doors = doors;
    }

    public DoorPickerDialog setOnDoorSelectListener(DoorSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.item_bottom_list);
        RecyclerView rvList = dialog.findViewById(R.id.id_rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        DoorInfoAdapter adapter = new DoorInfoAdapter(doors);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (listener != null) {
                listener.onDoorSelected(doors.get(position));
            }
            dialog.dismiss();
        });
        dialog.show();
    }
}
