package com.dorretor.xhj;

import static org.junit.Assert.assertEquals;

import com.dorretor.xhj.module.mine.feedback.event.AddFeedbackEvent;
import com.dorretor.xhj.module.mine.feedback.model.FeedbackModel;

import org.junit.Test;

import java.util.Collections;

/** A module model's callback goes through the built base (BaseHttpResult): reply and error reply. */
public class ModuleModelTest extends ModuleModelRun {
    @Test
    public void replyAndErrorReplyGiveTheSuccessAndFailureEvents() {
        FeedbackModel model = new FeedbackModel(app);

        model.addFeedback("电梯有异响", Collections.emptyList());
        // answer drops this call's posts, so the second answer below sees only the second call's
        // events.
        Posted ok = answer(AddFeedbackEvent.class);
        assertEquals(2, ok.what);
        assertEquals("提交成功", ok.message);
        assertEquals(Collections.singletonList("电梯有异响"), server.feedbacks());

        model.addFeedback(" ", Collections.emptyList());
        Posted fail = answer(AddFeedbackEvent.class);
        assertEquals(3, fail.what);
        assertEquals("400", fail.code);
        assertEquals("反馈内容不能为空", fail.message);
    }
}
