package com.dorretor.xhj;

import com.dorretor.xhj.module.category.bill.model.BillModel;
import com.dorretor.xhj.module.category.report.event.CreateReportEvent;
import com.dorretor.xhj.module.category.report.model.ReportModel;
import com.dorretor.xhj.module.mine.record.model.RecordModel;

import com.dorretor.framework.event.BaseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.JUnitCore;

import java.util.Collections;

/**
 * README's example: calls the bill, report and service-order models as a caller would, against the
 * backend stand-in (seeded with two unpaid months), and prints each event they post.
 */
public class ModelsExample extends ModuleModelRun {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(ModelsExample.class).wasSuccessful() ? 0 : 1);
    }

    @Subscribe
    public void print(BaseEvent<?, ?> event) {
        System.out.println(new Posted(event));
    }

    @Test
    public void run() {
        BillReportModelTest.bill(server, "2026-10", false);
        BillReportModelTest.bill(server, "2026-11", false);
        server.setDiscount("1", 0.1);
        BillModel bills = new BillModel(app);
        bills.getBillList("r1", true);
        bills.getBillDiscount("r1", Collections.emptyList(), "1");
        bills.actionBillPay("r1", Collections.emptyList(), "1");
        new ReportModel(app).createReport(2, "r1", "楼道灯不亮", "c1", "p1", "u1", "1栋", "101", "东区", "张三",
                "13800000000", Collections.emptyList());
        String order = (String) answer(CreateReportEvent.class).data;
        RecordModel records = new RecordModel(app);
        records.getOrderDetails(Integer.parseInt(order));
        records.actionApplyEvaluate(order, 5, 5, 1, 5);
        BackendJobsTest.waitFor(() -> posted.stream().filter(p -> p.what != 1).count() == 5);
    }
}
