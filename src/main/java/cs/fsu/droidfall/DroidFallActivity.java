/*
 * Shows the fall monitor's current state as a caption and a picture. While the activity is
 * resumed, its receiver listens for "ACTION_STATECHANGE" broadcasts and reads the "currentstate"
 * integer. It then posts a matching view update through the image view. The receiver is registered
 * in onResume and unregistered in onPause, so updates arrive only while the activity is in front.
 */
package cs.fsu.droidfall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class DroidFallActivity extends Activity {
	
	private ImageView graphic;
	private TextView info;
    private StateReceiver stateReceiver;
    
    public DroidFallActivity()
    {
			// Made once so the same instance is registered and later unregistered, because
			// unregistering needs the exact object that was registered.
			stateReceiver = new StateReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
        info = findViewById(R.id.txtView);
        graphic = findViewById(R.id.droidImage);
    }
    @Override
    public void onResume()
    {
    	super.onResume();
    	// The prompt resets on each resume until a broadcast replaces it.
    	info.setText("Turn iFall monitor on");
    	
	    registerReceiver(stateReceiver, new IntentFilter("ACTION_STATECHANGE"));
    }
    
    @Override
    public void onPause()
    {
    	unregisterReceiver(stateReceiver);
        super.onPause();

    }
    
    // Updates the text and image to match the state reported by the fall monitor
    class StateReceiver extends BroadcastReceiver
    {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra yields -1, which matches no case.
			int state = intent.getIntExtra("currentstate", -1);
			
			Runnable r = null;
			switch(state)
			{
				case 0:
					r = new Runnable(){ public void run(){info.setText("Base"); graphic.setImageResource(R.drawable.droidfall_0); } };
					break;
				case 1:
					r = new Runnable(){ public void run(){info.setText("Lower Threshold Broke"); graphic.setImageResource(R.drawable.droidfall_1); } };
					break;
				case 2:
					r = new Runnable(){ public void run(){info.setText("Upper Threshold Broke"); graphic.setImageResource(R.drawable.droidfall_2); } };
					break;
				case 3:
					r = new Runnable(){ public void run(){info.setText("Long-Lie Period"); graphic.setImageResource(R.drawable.droidfall_3); } };
					break;
			}
			
			// Posting runs the update on the thread that owns the views; for example, state 2
			// shows "Upper Threshold Broke" with droidfall_2.
			graphic.post(r);
		}
    	
    }
    
    
}
