package com.lanredor.kaka.business.splash;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The splash screen (entry point of widgets and outside links). It holds the process's live
 * privacy and first-setup state; the screen itself is plain until the login area completes it.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Whether the user has accepted the privacy terms in this process; false until accepted.
     */
    public static final BehaviorSubject<Boolean> grantUserPrivacy = BehaviorSubject.createDefault(Boolean.FALSE);

    /**
     * True until a session has been saved in this process.
     */
    public static final BehaviorSubject<Boolean> isFirstSetup = BehaviorSubject.createDefault(Boolean.TRUE);
}
