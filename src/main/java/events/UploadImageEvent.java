package events;

import com.dorretor.xhj.bean.ImageFileBean;
import event.ModelEvent;

/**
 * 上传人脸图片
 */
public class UploadImageEvent extends ModelEvent<ImageFileBean> {
}
