/*
 * Splash screen that shows the main layout full screen without a title bar. After a three-second
 * countdown it switches to the tab screen and closes itself.
 */
package com.renmezo.podcast.spursshow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.renmezo.podcast.R;
import com.renmezo.podcast.TabLayout;

/**
 * Splash screen that opens the tab layout after three seconds.
 */
public class SpursActivity extends Activity
{
	private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

		Log.i("START", "SpursActivity");

		setContentView(R.layout.main);
        
		// 3000 ms total with a 1000 ms tick. Ticks are ignored and only onFinish acts.
		timer = new CountDownTimer(3000, 1000)
		{
		     public void onTick(long millisUntilFinished) {}
		     public void onFinish()
		     {
		         Intent i = new Intent(SpursActivity.this, TabLayout.class);
				 startActivity(i);
				 // Finishing drops the splash from the back stack, so Back from the tabs does not
				 // return to it.
				 finish();
		     }
		}.start();
    }

	@Override
	protected void onDestroy()
	{
		// A splash left before the three seconds are up opens no tabs.
		timer.cancel();
		super.onDestroy();
	}
}
