/*
 * Voice memo panel that drives one recording through a state field: 0 idle, 1 recording, 2
 * recorded, 3 playing. Each onToggleClick advances the state, starting or stopping MediaRecorder
 * and MediaPlayer and swapping icons and hints. The handler counts recorded seconds, and a
 * CountDownTimer shows playback progress. The layout binds to this view, so the public click
 * methods are its entry points, and results leave through the VoiceListener given to
 * setOnListener. Detaching from the window stops the ticking and ends whichever of recording or
 * playback is active.
 */
package com.eldaza.day.record;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.pay.PayActivity;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import app.util.FileDirs;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FontManager;

import app.databinding.VoiceRecordBaseBinding;

import org.apache.commons.io.FileUtils;

public class VoiceView extends LinearLayout {

    private static final String TAG = "VoiceView";
    /**
     * Whole seconds counted by the handler while recording. It sets the length of the playback
     * timer and every displayed duration.
     */
    private int recordedSeconds;
    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * Path of the current .aac file; null until the first recording creates one.
     */
    private String audioPath;
    private VoiceListener listener;
    private VoiceRecordBaseBinding binding;
    private CountDownTimer timer;

    // 0: idle, 1: recording, 2: recorded, 3: playing
    public int state = 0;

    private void createAudioFile() {
        // Each recording gets a fresh random file name in FileDirs.getSecondaryDir. touch creates
        // the empty file first, and any failure is only printed.
        audioPath= FileDirs.getSecondaryDir() + File.separator + UUID.randomUUID().toString() + ".aac";
        try {
            FileUtils.touch(new File(audioPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public VoiceView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_voice, this, true);
        binding.setVoiceView(this);

        binding.tvHint.setTypeface(FontManager.getDinTypeface());
        binding.tvTime.setTypeface(FontManager.getCurrentFont());
        binding.btnDone.setTypeface(FontManager.getSelectedFont());
    }

    /**
     * Called right after the progress timer starts. On completion it returns to state 2, cancels
     * the timer, restores the full duration and releases the player.
     */
    private void startPlayback() {
        player = new MediaPlayer();
        if (audioPath == null){
            Toast.makeText(App.getInstance(), "录音文件不存在，请应用进行反馈", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            player.setDataSource(audioPath);
            player.prepare();
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    state = 2;
                    if (timer != null) {
                        timer.cancel();
                        binding.tvHint.setText(DateFormats.formatMillis(recordedSeconds * 1000L, "mm:ss"));
                    }
                    binding.fabRecord.setImageResource(R.drawable.ic_action_play_arrow);
                    binding.ibPause.setVisibility(VISIBLE);
                    binding.ibDelete.setVisibility(VISIBLE);
                    binding.tvTime.setText(R.string.click_play);
                    stopPlayback();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.voice_fail, Toast.LENGTH_SHORT).show();
            // If the file cannot be opened or played, the whole voice panel is cancelled through
            // the listener.
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    private void startRecording() {
        createAudioFile();
        AppLog.info(TAG, "startRecord：" + audioPath);
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setOutputFile(audioPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // AAC at 16 kHz sampling and 32,000 bps in an ADTS stream, which is why the file carries a
        // .aac extension.
        recorder.setAudioSamplingRate(16000);
        recorder.setAudioEncodingBitRate(32 * 1000);

        try {
            // If prepare fails, the recorder is released and set to null, so a later stopRecording
            // skips it.
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.error(TAG, e.getMessage(), e);
            recorder.release();
            recorder = null;
            return;
        }

        recorder.start();
    }

    private void stopPlayback() {
        if (player != null) {
            try {
                player.stop();
                player.release();
            } catch (IllegalStateException e) {

            }
        }
    }

    private void stopRecording() {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // such as a stop right after start. The exception is logged, and the recorder is
                // still released.
                recorder.stop();
            } catch (RuntimeException e) {
                AppLog.error(TAG, e.getMessage(), e);
            }
            recorder.release();
        }
        AppLog.info(TAG, "stopRecord: " + new File(audioPath).length());
    }


    /**
     * Deletes the current file and returns to idle with the counter at zero, so the next tap
     * records into a new file.
     */
    public void clickRedo(View v) {
        FileUtils.deleteQuietly(new File(audioPath));
        recordedSeconds = 0;
        state = 0;
        binding.tvTime.setText(R.string.record_max);
        binding.fabRecord.setImageResource(R.drawable.ic_action_voice_gray);
        binding.ibDelete.setVisibility(GONE);
        binding.ibPause.setVisibility(GONE);
        binding.tvHint.setText("00:00");
    }

    public void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Recording and playback need the paid flag. Without it, the tap opens PayActivity and leaves
     * the state unchanged.
     */
    public void onToggleClick(View v) {
        if (!AppUtils.isPaidFlag()){
            PayActivity.start(getContext());
            return;
        }
        switch (state) {
            case 0:
                startRecording();
                state = 1;
                binding.fabRecord.setImageResource(R.drawable.ic_action_stop_red);
                binding.ibPause.setVisibility(GONE);
                binding.ibDelete.setVisibility(GONE);
                binding.tvTime.setText(R.string.voice_ing);
                // The first tick comes after one second, and each tick re-posts itself, so
                // counting runs until a stop clears the handler's messages.
                handler.sendEmptyMessageDelayed(0, 1000);
                break;
            case 1:
                stopRecording();
                state = 2;
                binding.fabRecord.setImageResource(R.drawable.ic_action_play_arrow);
                binding.ibPause.setVisibility(VISIBLE);
                binding.ibDelete.setVisibility(VISIBLE);
                binding.tvTime.setText(R.string.click_play);
                handler.removeCallbacksAndMessages(null);
                break;
            case 2:
                // The timer runs one second past the recording so the last tick can show the full
                // length. For example, 5 recorded seconds give a 6000 ms timer, and onTick shows
                // 6000 ms minus the time left as elapsed time.
                timer = new CountDownTimer((recordedSeconds + 1) * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.tvHint.setText(DateFormats.formatMillis((recordedSeconds + 1) * 1000L - millisUntilFinished, "mm:ss"));
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                timer.start();
                startPlayback();
                state = 3;
                binding.fabRecord.setImageResource(R.drawable.ic_action_stop_red);
                binding.ibPause.setVisibility(GONE);
                binding.ibDelete.setVisibility(GONE);
                binding.tvTime.setText(R.string.play_ing);
                break;
            case 3:
                // Stopping by hand cancels the timer and resets the hint to the full recorded
                // length, the same as the completion listener does.
                if (timer != null) {
                    timer.cancel();
                    binding.tvHint.setText(DateFormats.formatMillis(recordedSeconds * 1000L, "mm:ss"));
                }
                stopPlayback();
                state = 2;
                binding.fabRecord.setImageResource(R.drawable.ic_action_play_arrow);
                binding.ibPause.setVisibility(VISIBLE);
                binding.ibDelete.setVisibility(VISIBLE);
                binding.tvTime.setText(R.string.click_play);
                break;
        }
    }

    public void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void onSendClick(View v) {
        if (listener != null) {
            listener.onFileReady(new File(audioPath));
        }
    }

    /**
     * Main-thread ticker for recording. Each message adds a second and re-posts itself until 1800
     * seconds (30 minutes), at which point it stops the recorder, moves to state 2 and shows the
     * max-length hint.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cap is checked before incrementing, so counting stops with recordedSeconds at
            // 1800, shown as 30:00.
            if (recordedSeconds >= 1800) {
                stopRecording();
                state = 2;
                binding.fabRecord.setImageResource(R.drawable.ic_action_play_arrow);
                binding.ibPause.setVisibility(VISIBLE);
                binding.ibDelete.setVisibility(VISIBLE);
                binding.tvTime.setText(R.string.voice_max_play);
                handler.removeCallbacksAndMessages(null);
            }else {
                recordedSeconds++;
                binding.tvHint.setText(DateFormats.formatMillis(recordedSeconds * 1000L, "mm:ss"));
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLog.debug(TAG, "onDetachedFromWindow");
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        if (timer!=null){
            timer.cancel();
        }
        // State 1 stops the recorder and state 3 stops the player; other states call neither.
        switch (state) {
            case 1:
                stopRecording();
                break;
            case 3:
                stopPlayback();
                break;
        }
    }

    public void setOnListener(VoiceListener listener) {
        this.listener = listener;
    }

    interface VoiceListener {
        void onFileReady(File path);

        void onConfirm();

        void onCancel();
    }


}
