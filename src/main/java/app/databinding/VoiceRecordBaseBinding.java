/*
 * Holds public, final references to the voice-recording controls (delete, pause and save buttons,
 * the record FloatingActionButton, a progress bar, a done button, and hint and time labels), plus
 * a protected VoiceView variable. The constructor forwards the component, root and
 * observable-field count to ViewDataBinding and stores the eight views; it does not set voiceView.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eldaza.day.record.VoiceView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class VoiceRecordBaseBinding extends ViewDataBinding {
  public final Button btnDone;
  public final FloatingActionButton fabRecord;
  public final ImageButton ibDelete;
  public final ImageButton ibPause;
  public final ImageButton ibSave;
  public final ProgressBar progressBar;

  public final TextView tvHint;

  public final TextView tvTime;

  protected VoiceView voiceView;

  protected VoiceRecordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibDelete, ImageButton ibPause, FloatingActionButton fabRecord, ImageButton ibSave,
      ProgressBar progressBar, Button btnDone, TextView tvHint, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibDelete = ibDelete;
    this.ibPause = ibPause;
    this.fabRecord = fabRecord;
    this.ibSave = ibSave;
    this.progressBar = progressBar;
    this.btnDone = btnDone;
    this.tvHint = tvHint;
    this.tvTime = tvTime;
  }

  /**
   * Declared abstract, so each concrete binding decides how the VoiceView is stored and applied.
   */
  public abstract void setVoiceView(VoiceView voiceView);
}
