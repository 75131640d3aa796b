/*
 * Stand-in for appcompat-v7's ActionBarActivity, which no registry serves in any version.
 * MainActivity uses nothing of it beyond what support-v4's FragmentActivity gives; the action bar
 * itself comes from the platform theme in the manifest.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Empty, unlike appcompat's, which adds getSupportActionBar.
 */
public class ActionBarActivity extends FragmentActivity {
}
