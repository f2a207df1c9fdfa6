/*
 * Shows the network check screen and counts down ten seconds in a text view, updating the shown
 * whole seconds once per second and ending at 0.
 */
package com.braranix.app11.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilin.BeoMusic.R;

public class NetworkCheckFragment extends Fragment {

    private View mainView;
    private TextView reconnectSecndsTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.network_check_screen, container, false);
        init();
        return mainView;
    }

    private void init() {
        reconnectSecndsTextView = (TextView) mainView.findViewById(R.id.reconnect_text_view_seconds);
        // The timer ticks every 1000 ms over 10000 ms. The division truncates, so a tick with 9400
        // ms left shows 9.
        new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {
                reconnectSecndsTextView.setText(" " + millisUntilFinished / 1000 + " ");
            }

            public void onFinish() {
                reconnectSecndsTextView.setText(" 0 ");
            }
        }.start();
    }
}
