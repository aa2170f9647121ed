/*
 * Shows the stack trace of a Throwable passed in the intent extra "throwable", or closes at once
 * when none can be rendered.
 */
package com.dorrimex.android.crash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrimex.android.R;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReportActivity extends AppCompatActivity {
    public String stackTrace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scw_activity_crash_report);

        Intent intent = getIntent();
        // A missing extra gives null here, which skips rendering and leads to finish below.
        Throwable re = (Throwable) intent.getSerializableExtra("throwable");
        if (re != null) {
            // Any failure while printing is swallowed, leaving stackTrace null so the activity
            // finishes below.
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                re.printStackTrace(pw);
                stackTrace = sw.toString();
                pw.close();
            } catch (Throwable e) {
            }
        }
        if (TextUtils.isEmpty(stackTrace)) {
            finish();
        } else {
            TextView textView = findViewById(R.id.crash_content_tv);
            if (textView != null) {
                textView.setText(stackTrace);
            }
        }
    }
}
