package event;

import com.dorretor.xhj.bean.ImageFileBean;
import java.util.List;

/**
 * 上传一张或者多张图片
 */
public class UploadImageEvent extends ModelEvent<List<ImageFileBean>> {
}
