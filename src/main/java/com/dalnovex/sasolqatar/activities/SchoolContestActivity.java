/*
 * Shows the school contest screen. The close button finishes the activity. Tapping the contest
 * image hands an ACTION_VIEW intent to whatever app handles web links. The portal address it opens
 * depends on whether the app's stored locale is Arabic.
 */
package com.dalnovex.sasolqatar.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;

public class SchoolContestActivity  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_contest_activity);

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.img_contest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the locale check is true, the Arabic page is opened with the language=ar
                // query; otherwise the portal root is opened.
                if(App.get().isArabicLocale()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://contest.portal.example/homeedit.php?ID=1&language=ar")));
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://contest.portal.example")));
                }
            }
        });
    }
}
