/*
 * Queues long text on a TextToSpeech engine in pieces split by AppUtils.splitText with a limit of
 * 2000, since speak accepts text only up to getMaxSpeechInputLength.
 */
package app.util;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.List;

public class SpeechHelper {

    /**
     * 按照2000字为一段文本，朗读文本内容
     */
    public static void speakLongText(TextToSpeech textToSpeech, String text) {
        List<String> segments = AppUtils.splitText(text, 2000);

        for (int i = 0; i < segments.size(); i++) {
            String s = segments.get(i);
            // The first piece flushes whatever is playing and the rest are appended, so the pieces
            // play in order; an empty list speaks nothing and leaves current speech running.
            int queueMode = i == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD;
            String utteranceId = "long_text_segment_" + i;

            // 提供 utteranceId 作为事件回调的参数，帮助识别每个语音片段
            Bundle params = new Bundle();
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);

            textToSpeech.speak(s, queueMode, params, utteranceId);
        }
    }
}
