package com.gallatec.qualera;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivationResponse;
import unnamed.AppConfig;
import unnamed.BaseActivity2;
import unnamed.BillingListener;
import unnamed.BillingRequest;
import unnamed.GuideButtonListener;

/**
 * Answers a career question through the tutor backend (chat_completion), reads the question and
 * answer aloud and shares them (GuideButtonListener kinds 0, 1 and 2).
 */
public class CareerGuideActivity extends BaseActivity2 implements BillingListener {
    public EditText inputField;
    public TextView outputField;
    public Button askButton;
    public Button playButton;
    public TextToSpeech textToSpeech;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career_guide);
        setupToolbarWithBack("Career Guide");
        inputField = findViewById(R.id.question_input);
        outputField = findViewById(R.id.answer_text);
        askButton = findViewById(R.id.ask_button);
        playButton = findViewById(R.id.play_button);
        textToSpeech = new TextToSpeech(this, null);
        askButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askQuestion();
            }
        });
        findViewById(R.id.reset_button).setOnClickListener(new GuideButtonListener(this, (byte) 0));
        playButton.setOnClickListener(new GuideButtonListener(this, (byte) 1));
        findViewById(R.id.share_button).setOnClickListener(new GuideButtonListener(this, (byte) 2));
    }

    /** Sends the typed question; a blank question sends nothing. */
    public final void askQuestion() {
        String question = inputField.getText().toString().trim();
        if (question.length() == 0) {
            outputField.setText("Provide a question");
            return;
        }
        askButton.setEnabled(false);
        outputField.setText("Please wait...");
        ArrayList messages = new ArrayList();
        HashMap system = new HashMap();
        system.put("role", "system");
        system.put("content", "You are a career guide for " + AppConfig.examName
                + " students. Answer questions about careers, courses and the schools that offer them.");
        messages.add(system);
        HashMap user = new HashMap();
        user.put("role", "user");
        user.put("content", question);
        messages.add(user);
        HashMap chatData = new HashMap();
        chatData.put("messages", messages);
        HashMap params = new HashMap();
        params.put("chat_data", chatData);
        params.put("temperature", 0.5f);
        new BillingRequest((byte) 7).send("chat_completion", params, this);
    }

    /** The reply's message is the answer; a failed request shows its reason instead. */
    @Override
    public final void onResponse(ActivationResponse response) {
        askButton.setEnabled(true);
        outputField.setText(response.getMessage());
    }

    /** Reads the text aloud; the listener hears when the reading starts and ends. */
    public final void speak(String text, UtteranceProgressListener listener) {
        if (textToSpeech == null) {
            return;
        }
        textToSpeech.setOnUtteranceProgressListener(listener);
        Bundle params = new Bundle();
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "career_guide");
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params, "career_guide");
    }

    @Override
    public final void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onDestroy();
    }

    /** Clears the question and the answer and stops any reading. */
    public final void resetGuide() {
        setSpeaking(false);
        TextToSpeech tts = textToSpeech;
        if (tts != null) {
            tts.stop();
        }
        inputField.setText("");
        outputField.setText("");
    }

    /** A non-null tag on the play button marks speech in progress. */
    public final void setSpeaking(boolean speaking) {
        playButton.setTag(speaking ? Boolean.TRUE : null);
        playButton.setText(speaking ? "Stop" : "Read Aloud");
    }

    /** Called on the UI thread when an utterance starts (true) or ends (false). */
    public final void onLoadFinished(boolean speaking) {
        setSpeaking(speaking);
    }

    @Override
    public final String getScreenName() {
        return "career_guide";
    }
}
