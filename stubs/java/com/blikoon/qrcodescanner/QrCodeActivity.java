/*
 * Unlike the library's screen, which decodes a QR code through the camera, this stub opens no
 * camera and returns typed text on OK.
 */
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the QR code scanner library's screen (not served here, and no camera): a plain
 * screen, built in code, where the scanned text is typed. OK returns it with RESULT_OK under the
 * library's result extra; back returns RESULT_CANCELED with no data.
 */
public class QrCodeActivity extends Activity {

    public static final String GOT_QR_SCAN_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText scannedText = new EditText(this);
        scannedText.setHint("Scanned text");
        Button okButton = new Button(this);
        okButton.setText("OK");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra(GOT_QR_SCAN_RESULT, scannedText.getText().toString());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        layout.addView(scannedText);
        layout.addView(okButton);
        setContentView(layout);
    }
}
