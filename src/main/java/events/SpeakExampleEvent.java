package events;

import event.ModelEvent;
import java.util.List;

/**
 * 语音问题示例
 */
public class SpeakExampleEvent extends ModelEvent<List<String>> {
}
