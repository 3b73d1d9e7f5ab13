/*
 * Game activity that publishes itself for the ad helper, starts Fabric with Crashlytics, NDK crash
 * reporting and Twitter, and copies the bundled icon to disk. Its resume, pause and destroy
 * callbacks are forwarded to the AdmobHelper singleton.
 */
package com.brasatia.stick;

import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and read by AdmobHelper, which keeps its own copy.
     */
    public static AppActivity sharedAppActivity;
    private final static String TWITTER_KEY = "";
    private final static String TWITTER_SECRET = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before getInstance, because the helper builds its ad views from this activity.
        sharedAppActivity = this;
		AdmobHelper.getInstance();

        TwitterAuthConfig authConfig =  new TwitterAuthConfig(TWITTER_KEY, TWITTER_SECRET);
        Fabric.with(new Fabric.Builder(this)
                .kits(new CrashlyticsNdk(), new Crashlytics(), new Twitter(authConfig))
                .debuggable(false)
                .build());

        // Copies assets/icon.png into the file that BHUtils.getIconFile returns, in 1 MiB chunks.
        // A null file skips the copy, and an IOException stops it silently, leaving whatever was
        // written so far.
        File icon = BHUtils.getIconFile();
        if( icon != null){
            InputStream in      = null;
            FileOutputStream out    =  null;
            try{
                out = new FileOutputStream(icon);
                in = getAssets().open( "icon.png" );
                byte[] buffer = new byte[1048576];
                int read;
                while(( read = in.read(buffer)) != -1 ){
                    out.write( buffer, 0, read);
                }
            }catch(IOException ie){

            }finally{
                // Each stream is closed in its own try, so a failed close of one still lets the
                // other close.
                if( in != null ){
                    try {
                        in.close();
                    }catch(IOException ioe){

                    }
                }
                if( out != null ){
                    try{
                        out.close();
                    }catch ( IOException ioe){

                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are intentionally ignored
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdmobHelper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdmobHelper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdmobHelper.getInstance().onDestroy();
    }
}
