package com.dorretor.xhj;

import com.dorretor.xhj.module.category.bill.model.BillModel;
import com.dorretor.xhj.module.category.report.event.CreateReportEvent;
import com.dorretor.xhj.module.category.report.model.ReportModel;
import com.dorretor.xhj.module.mine.record.model.RecordModel;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.server.BackendServer;
import com.torsano.accesscontrol.DeviceProxy;
import com.torsano.accesscontrol.callback.AccessResult;
import com.torsano.core.TalleNoSDK;
import com.torsano.core.callback.Result;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.JUnitCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * README's example: calls the bill, report and service-order models as a caller would, against the
 * backend stand-in (seeded with two unpaid months and a finished order), and prints each event they
 * post: the new order's detail, its rating refused (not finished), the finished order's accepted;
 * then the door SDK: a user's door rights fetched from the access-control cloud, and a door opened.
 */
public class ModelsExample extends ModuleModelRun {

    public static void main(String[] args) {
        // Exits with 0 when every test passed and 1 otherwise, so the example can run from a
        // shell.
        System.exit(JUnitCore.runClasses(ModelsExample.class).wasSuccessful() ? 0 : 1);
    }

    @Subscribe
    public void print(BaseEvent<?, ?> event) {
        // This subscriber sits beside the base class's onModelEvent on the same registered object,
        // so each post is both printed and recorded; Posted snapshots the fields because a model
        // may post the same event object again after changing it.
        System.out.println(new Posted(event));
    }

    @Test
    public void run() {
        BillReportModelTest.bill(server, "2026-10", false);
        BillReportModelTest.bill(server, "2026-11", false);
        // Discount "1" is the last argument of the next two bill calls.
        server.setDiscount("1", 0.1);
        BillModel bills = new BillModel(app);
        bills.getBillList("r1", true);
        bills.getBillDiscount("r1", Collections.emptyList(), "1");
        bills.actionBillPay("r1", Collections.emptyList(), "1");
        new ReportModel(app).createReport(2, "r1", "楼道灯不亮", "c1", "p1", "u1", "1栋", "101", "东区", "张三",
                "13800000000", Collections.emptyList());
        // The report's answer carries the new order id as a string; answer() also removes that
        // call's posts from the list.
        String order = (String) answer(CreateReportEvent.class).data;
        RecordModel records = new RecordModel(app);
        records.getOrderDetails(Integer.parseInt(order));
        records.actionApplyEvaluate(order, 5, 5, 1, 5);
        BackendServer.Order done = new BackendServer.Order();
        done.id = 90;
        // Status "5" sets this order apart from the new one, whose rating is refused.
        done.status = "5";
        server.addOrder(done);
        records.actionApplyEvaluate("90", 5, 4, 1, 5);
        // Waits for six answers: three bill calls, the order detail and two ratings; the report's
        // answer was already taken out by answer().
        BackendJobsTest.waitFor(() -> posted.stream().filter(p -> p.what != 1).count() == 6);
    }

    @Test
    public void doorSdk() {
        BackendServer.Bluetooth bluetooth = new BackendServer.Bluetooth();
        bluetooth.status = 1;
        bluetooth.appKey = "key-c1";
        bluetooth.appSecret = "secret-c1";
        // The key and secret match those passed to sdk.init below, under community "c1".
        server.setBluetooth("c1", bluetooth);
        BackendServer.DoorRight right = new BackendServer.DoorRight();
        right.uid = "D001";
        right.token = "t-D001";
        // The rights are filed under the same user id that refreshInfo asks for.
        server.doorRights.put("u0000001", new ArrayList<>(List.of(right)));
        TalleNoSDK sdk = TalleNoSDK.getInstance(app);
        sdk.init("key-c1", "secret-c1");
        List<Result<String>> refreshed = new ArrayList<>();
        sdk.refreshInfo("u0000001", refreshed::add);
        // The callbacks may arrive later, so each list is polled until it holds a result before
        // index 0 is read.
        BackendJobsTest.waitFor(() -> !refreshed.isEmpty());
        System.out.println("refreshInfo: type " + refreshed.get(0).type + " " + refreshed.get(0).message);
        List<AccessResult> opened = new ArrayList<>();
        DeviceProxy.getInstance(app).openTheDoor(opened::add);
        BackendJobsTest.waitFor(() -> !opened.isEmpty());
        System.out.println("openTheDoor: " + opened.get(0).getNotice() + " " + opened.get(0).getDeviceNo());
    }
}
