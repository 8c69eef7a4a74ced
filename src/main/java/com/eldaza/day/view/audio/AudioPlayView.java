/*
 * Shows one audio clip with a play/stop button, an elapsed-time label, and buttons that pass
 * actions to a listener or share the file. setAudioFile, called directly or after downloadAudio
 * succeeds, reads the clip's length with a throwaway MediaPlayer. That probe also decides whether
 * playback happens in this view or in an outside player. In-view playback pairs a CountDownTimer,
 * which writes the elapsed mm:ss into titleText, with a freshly created MediaPlayer. playState
 * switches between the two states, and completion, a stop click or detaching cancels the timer and
 * releases the player.
 */
package com.eldaza.day.view.audio;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.databinding.AudioPlayBinding;
import app.imageload.ImageLoader;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FontManager;

import com.eldaza.day.R;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class AudioPlayView extends LinearLayout {

  private File audioFile;
  /**
   * Whole seconds, truncated from the probed milliseconds; for example, 4700 ms is stored as 4.
   */
  private int durationSeconds;
  private CountDownTimer countDownTimer;
  private MediaPlayer mediaPlayer;
  // 0 = idle, 1 = playing
  private int playState;
  private Call downloadTask;
  private AudioPlayBinding binding;
  private PlayControlListener listener;
  /**
   * Set when the probe in setAudioFile cannot create a player; play clicks then hand the file to
   * AppUtils.openAudioFile.
   */
  private boolean useSystemPlayer;

  public interface PlayControlListener {
    void onSecondaryAction();

    void onPrimaryAction();
  }

  public AudioPlayView(Context context) {
    super(context);
    initView();
  }

  public AudioPlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    binding = DataBindingUtil
        .inflate(LayoutInflater.from(getContext()), R.layout.view_audio_play, this, true);
    // Exposes this view to the layout's binding expressions.
    binding.setAudioPlayView(this);

    binding.titleText.setTypeface(FontManager.getDinTypeface());
  }

  private void startPlaying() {
    // A new player is built on every start, and stopPlayer releases it, so no player is reused
    // between plays.
    mediaPlayer = new MediaPlayer();
    try {
      mediaPlayer.setDataSource(audioFile.getPath());
      // prepare() blocks the calling thread until the file is ready.
      mediaPlayer.prepare();
      mediaPlayer.start();
      // On natural completion, the same reset as a stop click is applied: state back to idle, the
      // label set to the full length, and the play icon restored.
      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
          playState = 0;
          if (countDownTimer != null) {
            countDownTimer.cancel();
            binding.titleText.setText(DateFormats.formatMillis(durationSeconds * 1000L, "mm:ss"));
          }
          binding.ivSecond.setImageResource(R.drawable.round_play_arrow_black_24);
          stopPlayer();
        }
      });
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void onDeleteClick(View caller) {
    if (listener != null) {
      listener.onPrimaryAction();
    }
  }

  public void onPlayClick(View caller) {
    if (useSystemPlayer) {
      // The context must be an Activity, or this cast fails; onShareClick has the same
      // requirement.
      AppUtils.openAudioFile((Activity) getContext(), audioFile);
    } else {
      if (playState == 0) { // start
        playState = 1;
        countDownTimer =
            new CountDownTimer((durationSeconds + 1) * 1000L, 1000L) {
              @Override
              public void onTick(long millisUntilFinished) {
                binding.titleText.setText(
                    DateFormats.formatMillis((durationSeconds + 1) * 1000L - millisUntilFinished,
                        "mm:ss"));
              }

              @Override
              public void onFinish() {
              }
            }.start();
        binding.ivSecond.setImageResource(R.drawable.round_stop_black_24);
        startPlaying();
      } else if (playState == 1) { // stop
        playState = 0;
        if (countDownTimer != null) {
          countDownTimer.cancel();
          // After cancelling, the label goes back to the clip's full length instead of the elapsed
          // time.
          binding.titleText.setText(DateFormats.formatMillis(durationSeconds * 1000L, "mm:ss"));
        }
        binding.ivSecond.setImageResource(R.drawable.round_play_arrow_black_24);
        stopPlayer();
      }
    }
  }

  public void onEditClick(View caller) {
    if (listener != null) {
      listener.onSecondaryAction();
    }
  }

  public void onShareClick(View caller) {
    AppUtils.shareFile((Activity) getContext(), "Audio", audioFile);
  }

  public void downloadAudio(final String audioUrl, final File audioFile) {
    binding.progressBar.setVisibility(View.VISIBLE);
    binding.ivFirst.setVisibility(View.GONE);
    // While loading, the progress bar replaces ivFirst. On success, the file is looked up again
    // from audioUrl via findStoredFile rather than taken from the callback's file.
    ImageLoader.load(getContext(), audioUrl, null, new ImageLoader.LoadCallback() {

      @Override
      public void onError(String to) {
        binding.progressBar.setVisibility(View.GONE);
        binding.ivFirst.setVisibility(View.VISIBLE);
        // The failure toast appends the URL to the download_fail text.
        Toast.makeText(getContext(), getContext().getString(R.string.download_fail) + audioUrl,
            Toast.LENGTH_LONG).show();
      }

      @Override
      public void onLoaded(File from, boolean fromCache) {
        AppLog.info("AudioPlayView", "d au:" + from.length());
        setAudioFile(AppUtils.findStoredFile(audioUrl));
        binding.progressBar.setVisibility(View.GONE);
        // On success ivSecond, the play/stop icon, is shown, while ivFirst stays hidden; only the
        // error path makes ivFirst visible again.
        binding.ivSecond.setVisibility(View.VISIBLE);
      }
    });
  }

  public void hideProgressView() {
    binding.ivThird.setVisibility(View.GONE);
  }

  public void setPlayVisible(boolean valid) {
    binding.ivFirst.setVisibility(valid ? View.VISIBLE : View.GONE);
  }

  public void setStopVisible(boolean valid) {
    binding.ivSecond.setVisibility(valid ? View.VISIBLE : View.GONE);
  }

  public void stopPlayer() {
    if (mediaPlayer != null) {
      // The field is not cleared after release, so a later call (for example on detach after
      // completion) calls stop() on a released player; the IllegalStateException this throws is
      // swallowed.
      try {
        mediaPlayer.stop();
        mediaPlayer.release();
      } catch (IllegalStateException e) {
        // ignore
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    stopPlayer();
    if (downloadTask != null) {
      downloadTask.cancel();
    }
  }

  public void setAudioFile(File audioFile) {
    // Any call makes the whole view visible, even if the probe below fails.
    binding.getRoot().setVisibility(View.VISIBLE);
    this.audioFile = audioFile;
    try {
      // This local player only probes the file. MediaPlayer.create returns null when it cannot
      // prepare the source, and the probe is released at once after reading the duration.
      MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), Uri.fromFile(audioFile));
      if (mediaPlayer != null) {
        this.durationSeconds = mediaPlayer.getDuration() / 1000;
        mediaPlayer.release();
        binding.titleText.setText(DateFormats.formatMillis(durationSeconds * 1000L, "mm:ss"));
        useSystemPlayer = false;
      } else {
        // With no usable player, the label shows a notice, and later play clicks go to the system
        // player.
        binding.titleText.setText("该格式无法解析，将使用系统播放器");
        useSystemPlayer = true;
      }
    } catch (Exception e) {
      AppLog.error("AudioPlayView", "media create error: " + e.getMessage());
      // On an exception, useSystemPlayer keeps its previous value, and the label shows the file
      // length in bytes.
      binding.titleText.setText("该格式无法解析: " + audioFile.length());
    }
  }

  public void setOnListener(PlayControlListener listener) {
    this.listener = listener;
  }
}
