/*
 * Shows the home layout and wires its My Creation button to start MyCreationActivity; the splash
 * opens this screen, and the tests reach My Creation through that button.
 */
package com.example.photocollege.cheesing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.photocollege.R;

/** The home screen; its one button opens My Creation. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1_activity_main);
        findViewById(R.id.btnMyCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.this is needed as the Context because, inside the anonymous
                // listener, this is the listener.
                startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
            }
        });
    }
}
