/*
 * Exposes five views of a layout as public final fields: an ImageView, a RelativeLayout, a
 * RecyclerView, a TextView and a VoiceSendingView. The protected constructor sets each one once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.widget.waterripple.VoiceSendingView;

public abstract class BaseVoiceBinding extends ViewDataBinding {
  public final ImageView icon;

  public final RelativeLayout container;

  public final RecyclerView list;

  public final TextView hintText;

  public final VoiceSendingView voiceView;

  /**
   * Arguments map to fields by position. A subclass may pass its root view as container, as
   * VoiceInputBinding does.
   */
  protected BaseVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RelativeLayout container, RecyclerView list, TextView hintText,
      VoiceSendingView voiceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.list = list;
    this.hintText = hintText;
    this.voiceView = voiceView;
  }
}
