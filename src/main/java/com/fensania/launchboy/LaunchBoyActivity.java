/*
 * Hosts the game: onCreate builds the shared gameControl and hands it to a GL surface view, which
 * renders it and routes touches. It also wires in-app billing, whose observer reports results back
 * to the game. A full wake lock keeps the screen on between onResume and onPause, alongside
 * pausing and resuming game.ga. Billing support toggles game.inAppPurchasesEnabled. A successful
 * restore of past transactions is remembered in private preferences, so later restores are
 * skipped.
 */
package com.fensania.launchboy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;

public class LaunchBoyActivity extends Activity {
	private LaunchBoySurfaceView mGLView;
	private PowerManager.WakeLock wl;
	public gameControl game;

	DisplayMetrics metrics;

    private static final String TAG = "LAUNCHBOY";
    private static final String TRANSACTIONS_RESTORED = "transactionsRestored";
    private Handler mHandler;
    private GamePurchaseObserver mGamePurchaseObserver;
    public BillingService mBillingService;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Every activity result is passed to the game's Facebook authorize callback, whatever its
    	// request code.
    	game.mFacebook.authorizeCallback(requestCode, resultCode, data);
    }
	   
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
               
        // The game must exist before the surface view, which takes its renderer from game.gv.
        game = new gameControl(this);
        
    	PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    	// Created here but held only from onResume to onPause; Android always runs onResume after
    	// onCreate, so the first acquire comes before any release.
    	wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "LaunchBoyPlaying");
    	
    	metrics = new DisplayMetrics();
    	// The surface view uses these pixel sizes to convert touch positions.
    	getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	
        mGLView = new LaunchBoySurfaceView(this, metrics,game);
        setContentView(mGLView);
        
        // Use the volume controls to control music volume 
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        mHandler = new Handler();
        mGamePurchaseObserver = new GamePurchaseObserver(mHandler);
        mBillingService = new BillingService();
        mBillingService.setContext(this);

        // The observer is registered before the support check below runs; onStart registers it
        // again each time the activity becomes visible.
        ResponseHandler.register(mGamePurchaseObserver);
        
        // A negative check disables purchases at once; the observer's onBillingSupported callback
        // can still set the flag either way.
        if (!mBillingService.checkBillingSupported()) {
        	game.inAppPurchasesEnabled = false;
        }
    }

    
    @Override
    protected void onStart() {
        super.onStart();
        // Subscribe to billing event messages
        ResponseHandler.register(mGamePurchaseObserver);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Unsubscribe so we don't process messages when GUI unavailable
        ResponseHandler.unregister(mGamePurchaseObserver);        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding happens only at destroy, so the billing connection survives stop and restart.
        mBillingService.unbind();
    }


    /**
     * Asks the billing service to restore transactions for
     * this installation, but only if we know we haven't already done so
     * before.
     */
    private void restoreTransactionData() {
        // The flag is written only by onRestoreTransactionsResponse on RESULT_OK, so a failed or
        // unanswered restore is requested again the next time billing reports support.
        final SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        boolean initialized = prefs.getBoolean(TRANSACTIONS_RESTORED, false);
        if (!initialized) {
            mBillingService.restoreTransactions();
        }
    }

    
    private class GamePurchaseObserver extends PurchaseObserver {
        public GamePurchaseObserver(Handler handler) {
            super(LaunchBoyActivity.this, handler);
        }

        @Override
        public void onBillingSupported(boolean supported) {
            if (supported) {
                // Restoration is requested first (skipped if already done), then purchases are
                // enabled.
                restoreTransactionData();
                game.inAppPurchasesEnabled = true;
            } else {
            	game.inAppPurchasesEnabled = false;
            }
        }

        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
                int quantity, long purchaseTime, String developerPayload) {
            if (developerPayload == null) {
                logProductActivity(itemId, purchaseState.toString());
            } else {
                logProductActivity(itemId, purchaseState + "\n\t" + developerPayload);
            }

            // Record with the game whether this product was purchased
            if(purchaseState==Consts.PurchaseState.PURCHASED)
            {
            	game.recordPurchase(itemId,7);
            }else{
            	game.recordPurchase(itemId,0);
            }
            
        }

        @Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                Consts.ResponseCode responseCode) {
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                logProductActivity(request.mProductId, "sending purchase request");
            } else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
                logProductActivity(request.mProductId, "dismissed purchase dialog");
            } else {
                logProductActivity(request.mProductId, "request purchase returned " + responseCode);
            }
        }

        @Override
        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                Consts.ResponseCode responseCode) {
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
                // Update the shared preferences so that we don't perform
                // a RestoreTransactions again.
                final SharedPreferences prefs = getPreferences(MODE_PRIVATE);
                final SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean(TRANSACTIONS_RESTORED, true);
                edit.commit();
            }
        }
    }
    
    private void logProductActivity(String product, String activity) {
    	return;
	}
    
    @Override
    protected void onPause() {
        super.onPause();
        mGLView.onPause();
        game.ga.pauseAll();
        // Released here and acquired in onResume, so the lock is held only while the activity is
        // in the foreground.
        wl.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
        game.ga.resumeAll();
    	wl.acquire();
    }
}
