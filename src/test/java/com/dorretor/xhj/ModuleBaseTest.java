/*
 * Checks the shared dialogs, the permission helper and two list adapters inside Robolectric, each
 * test on a fresh themed FragmentActivity. Dialog shows, permission answers and RecyclerView
 * layout are all driven by hand. The main looper is idled for queued work, and an explicit measure
 * and layout creates list rows. Each test then checks what reaches the caller's listener or
 * callback.
 */
package com.dorretor.xhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.framework.dialog.BaseDialog;
import com.dorretor.framework.utils.PermissionsUtils;
import com.dorretor.xhj.dialog.HintDialog;
import com.dorretor.xhj.module.category.main.bean.CategorySectionBean;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.category.main.view.adapter.CategorySystemAdapter;
import com.dorretor.xhj.module.mine.house.view.adapter.HouseAdapter;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The module line's shared base: its dialogs and list adapters as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class ModuleBaseTest {

    private FragmentActivity activity() {
        // setup() carries the activity through create, start and resume, so dialogs can be shown
        // on it and content views attached.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The app theme is applied before any dialog or adapter inflates its layout, so theme
        // attributes in those layouts resolve.
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    /** The hint dialog shows its texts; without a title the title is hidden; its ensure button hands the dialog to the listener. */
    @Test
    public void hintDialogShowsItsTextsAndHandsTheDialogToTheEnsureListener() {
        FragmentActivity activity = activity();
        // A one-slot array lets the listener lambda record the dialog, since a lambda can only
        // capture effectively final locals.
        BaseDialog[] clicked = new BaseDialog[1];
        HintDialog.HintBuilder builder = new HintDialog.HintBuilder(activity)
                .setMessage("解绑后无法开门")
                .setOK("解绑")
                .setOkClick(dialog -> clicked[0] = dialog)
                .build();
        BaseDialog shown = builder.show();
        // Showing is finished on the main looper, so it is idled before isShowing and the bound
        // texts are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown.isShowing());
        assertEquals("解绑后无法开门", builder.mBinding.thirdText.getText().toString());
        assertEquals("解绑", builder.mBinding.secondText.getText().toString());
        // No title was set, so the title view is expected to be GONE rather than just empty.
        assertEquals(View.GONE, builder.mBinding.fourthText.getVisibility());
        // secondText carries the OK label, so clicking it must call the listener with the dialog
        // builder.show() returned.
        builder.mBinding.secondText.performClick();
        assertSame(shown, clicked[0]);

        // without a listener the cancel button only closes the dialog
        builder.mBinding.firstText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
    }

    /** A permission the user refuses reaches the screen's callback as a failure, with the camera asked for. */
    @Test
    public void refusedPermissionReachesTheCallbackAsAFailure() {
        FragmentActivity activity = activity();
        List<String> failed = new ArrayList<>();
        PermissionsUtils.requestPermission(activity, new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onSuccess(List<String> permissions, boolean all) {
                // A denial must never arrive as a success; any call here fails the test.
                throw new AssertionError("granted " + permissions);
            }

            @Override
            public void onFail(List<String> permissions, String msg, boolean if_now) {
                failed.addAll(permissions);
            }
        }, new String[]{Manifest.permission.CAMERA});

        // Robolectric records the runtime permission request the helper made, which shows the
        // camera was the permission asked for.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The helper does its asking through a fragment added to the activity; the test takes the
        // first one and answers it directly.
        Fragment asking = activity.getSupportFragmentManager().getFragments().get(0);
        // The denial is delivered under request code 1025 as a user refusal would be, with the
        // same permission array that was asked for.
        asking.onRequestPermissionsResult(1025, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // The failure callback must get exactly the refused camera permission, once.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), failed);
    }

    /** Section headers are bound with their title, menu rows with their item, each with its own layout. */
    @Test
    public void sectionedMenuBindsHeadersAndRowsWithTheirLayouts() {
        FragmentActivity activity = activity();
        MenuBean repair = new MenuBean();
        repair.setName("报事报修");
        // The first entry is a header built from a flag and a title; the second is a row wrapping
        // the menu item.
        List<CategorySectionBean> rows = new ArrayList<>(Arrays.asList(
                new CategorySectionBean(true, "物业服务"), new CategorySectionBean(repair)));
        CategorySystemAdapter adapter = new CategorySystemAdapter(activity, rows);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is attached through bindToRecyclerView, the helper's own way of binding to a
        // list.
        adapter.bindToRecyclerView(list);
        activity.setContentView(list);
        // Without an explicit measure and layout the RecyclerView creates no children, and
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);

        // Child 0 is the header and child 1 the menu row; each is looked up by the id from its own
        // layout.
        TextView title = list.getChildAt(0).findViewById(R.id.tvClassName);
        assertEquals("物业服务", title.getText().toString());
        TextView menu = list.getChildAt(1).findViewById(R.id.tvMenu);
        assertEquals("报事报修", menu.getText().toString());
    }

    /** A house row's child views report their clicks with the row's position to the screen's listener. */
    @Test
    public void houseRowChildClickReachesTheScreenWithItsPosition() {
        FragmentActivity activity = activity();
        HouseBean first = new HouseBean();
        HouseBean second = new HouseBean();
        HouseAdapter adapter = new HouseAdapter(activity, new ArrayList<>(Arrays.asList(first, second)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(list);
        // Both slots start at -1, so a listener that never runs fails both asserts.
        int[] clicked = {-1, -1};
        adapter.setOnItemChildClickListener((a, view, position) -> {
            clicked[0] = view.getId();
            clicked[1] = position;
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);

        // Clicking inside the second row must report that view's id and position 1.
        list.getChildAt(1).findViewById(R.id.zhuhuLayout).performClick();
        assertEquals(R.id.zhuhuLayout, clicked[0]);
        assertEquals(1, clicked[1]);
    }
}
