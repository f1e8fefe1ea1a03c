/*
 * Hosts the user interaction screen by inflating activity_user_interact, and offers a static
 * launch helper that starts ContactContainerActivity from the activity the App's lifecycle
 * callbacks record as current.
 */
package com.lanredor.kaka.business.contact.interace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanredor.kaka.App;
import com.lanredor.kaka.R;
import com.lanredor.kaka.business.contact.ContactContainerActivity;

public class UserInteractActivity extends AppCompatActivity {

    public static void launch() {
        // An activity context lets startActivity run without a new-task flag; launch assumes some
        // activity is currently recorded there.
        Context context = App.instance.activityLifecycleCallbacks.currentActivity;
        Intent intent = new Intent(context, ContactContainerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_interact);
    }

}
