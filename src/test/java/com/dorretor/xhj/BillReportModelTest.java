/*
 * Runs the bill, repair-report and service-record models against a BackendServer that each test
 * seeds, and checks the event each call answers with as well as the server's state afterwards. The
 * server, the app and answer are inherited from ModuleModelRun. Each model call is followed by
 * answer for that call's event class, and the test reads what, message or data from it.
 */
package com.dorretor.xhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorretor.xhj.module.category.bill.bean.BillDiscountBean;
import com.dorretor.xhj.module.category.bill.bean.BillListBean;
import com.dorretor.xhj.module.category.bill.bean.PayInvoiceBean;
import com.dorretor.xhj.module.category.bill.event.ActionApplyInvoiceEvent;
import com.dorretor.xhj.module.category.bill.event.ActionBillPayEvent;
import com.dorretor.xhj.module.category.bill.event.CheckCanApplyInvoiceEvent;
import com.dorretor.xhj.module.category.bill.event.GetBillDiscountEvent;
import com.dorretor.xhj.module.category.bill.event.GetBillListEvent;
import com.dorretor.xhj.module.category.bill.event.GetInvoiceBillListEvent;
import com.dorretor.xhj.module.category.bill.model.BillModel;
import com.dorretor.xhj.module.category.report.event.CreateReportEvent;
import com.dorretor.xhj.module.category.report.model.ReportModel;
import com.dorretor.xhj.module.mine.record.event.ActionApplyEvaluateEvent;
import com.dorretor.xhj.module.mine.record.event.GetOrderDetailsEvent;
import com.dorretor.xhj.module.mine.record.model.RecordModel;
import com.dorretor.xhj.server.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** Bills, and a repair report with a service order's detail and evaluation, as a caller runs them. */
public class BillReportModelTest extends ModuleModelRun {

    @Test
    public void billsArePricedPaidUnpaidAndInvoiced() {
        bill(server, "2026-10", false);
        bill(server, "2026-11", false);
        bill(server, "2026-09", true);
        server.setDiscount("1", 0.1);
        BillModel model = new BillModel(app);

        model.getBillList("r1", true);
        List<BillListBean> list = (List<BillListBean>) answer(GetBillListEvent.class).data;
        assertEquals(1, list.size());
        // Three months of 100 give 300 in total. The two unpaid months, 10 and 11, leave 200 to
        // pay. All three months come back as one entry.
        assertEquals(300.0, list.get(0).getTotalCost(), 0);
        assertEquals(200.0, list.get(0).getToPayAmount(), 0);

        model.getBillDiscount("r1", Collections.emptyList(), "1");
        BillDiscountBean discount = (BillDiscountBean) answer(GetBillDiscountEvent.class).data;
        // Discount 0.1 on the 200 still due gives 200 × (1 − 0.1) = 180.
        assertEquals(180.0, discount.getAmountAfterDiscount(), 0);

        // The billing stand-in answers unpaid: the payment is opened, nothing is paid, no invoice for it.
        model.actionBillPay("r1", Collections.emptyList(), "1");
        // The payment answers with what 2, and the server's first transaction carries the
        // discounted 180, still unpaid.
        assertEquals(2, answer(ActionBillPayEvent.class).what);
        BackendServer.Transaction opened = server.transactions().get(0);
        assertEquals(180.0, opened.feeAmount, 0);
        assertFalse(opened.paid);
        // The opened transaction's id goes back as a string. Because that transaction is unpaid,
        // the invoice check answers with a message.
        model.checkCanApplyInvoice(String.valueOf(opened.transationId));
        assertEquals("未支付的交易不能开票", answer(CheckCanApplyInvoiceEvent.class).message);

        BackendServer.Transaction paid = new BackendServer.Transaction();
        paid.transationId = 9;
        paid.serialNumber = "S9";
        paid.feeAmount = 95;
        paid.paid = true;
        server.addTransaction(paid);
        // The last argument is the paid transaction's id, 9, as a string. The invoice is looked up
        // afterwards by its serial number, S9.
        model.actionApplyInvoice("a@example.com", "13800000000", null, "9");
        assertEquals(2, answer(ActionApplyInvoiceEvent.class).what);
        model.getInvoiceBillList("S9");
        PayInvoiceBean invoice = (PayInvoiceBean) answer(GetInvoiceBillListEvent.class).data;
        // Status code 1 and the 95 fee show the invoice was recorded against transaction 9.
        assertEquals(1, invoice.getInvoiceStatusCode());
        assertEquals(95.0, invoice.getFeeAmount(), 0);
    }

    @Test
    public void reportBecomesAnOrderThatIsRatedOnceDone() {
        new ReportModel(app).createReport(2, "r1", "楼道灯不亮", "c1", "p1", "u1", "1栋", "101", "东区", "张三",
                "13800000000", Collections.singletonList("http://img/1.png"));
        // The report answers with the new order's id as a string, which is parsed to an int for
        // the detail request.
        String id = (String) answer(CreateReportEvent.class).data;
        RecordModel records = new RecordModel(app);

        records.getOrderDetails(Integer.parseInt(id));
        // OrderBean's fields are private and unread by the app: Gson shows what arrived.
        JsonObject detail = new Gson().toJsonTree(answer(GetOrderDetailsEvent.class).data).getAsJsonObject();
        assertEquals("楼道灯不亮", detail.get("content").getAsString());
        assertEquals("张三", detail.get("custName").getAsString());
        assertEquals("http://img/1.png", detail.getAsJsonArray("attchments").get(0).getAsString());
        // A new order has status "1", so the first evaluation below is refused.
        assertEquals("1", detail.get("status").getAsString());
        records.actionApplyEvaluate(id, 5, 5, 1, 5);
        assertEquals("订单未完成，不能评价", answer(ActionApplyEvaluateEvent.class).message);

        // Setting the server's order to status "5" lets the same call, now with 4 as its second
        // score, be accepted.
        server.orders().get(0).status = "5";
        records.actionApplyEvaluate(id, 5, 4, 1, 5);
        assertEquals(2, answer(ActionApplyEvaluateEvent.class).what);
        assertEquals("1", server.orders().get(0).evaluate);
        // The rating is read back from the server, so 4 here shows that the second score argument
        // reached serviceQuality.
        assertEquals(Integer.valueOf(4), server.orders().get(0).rating.get("serviceQuality"));
    }

    /** A month of room r1's property fee (cost c1, periodType 1), 100 due. */
    static void bill(BackendServer server, String month, boolean paid) {
        BackendServer.Bill bill = new BackendServer.Bill();
        bill.roomId = "r1";
        bill.costId = "c1";
        bill.costName = "物业费";
        bill.periodType = "1";
        bill.month = month;
        bill.dueAmount = 100;
        // Each call adds one month. Paid months still count toward the total but not toward what
        // is due.
        bill.paid = paid;
        server.addBill(bill);
    }
}
