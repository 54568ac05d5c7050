/*
 * Base activity that hosts one content container and two sliding side panels, plus, in debug
 * builds, an ongoing notification that opens debug options. onCreate sets the layout, builds the
 * panels and shows the subclass's main fragment. The fragment helpers then swap fragments in the
 * R.id.mainContent container, and panel calls are passed to SlidingMenus. A static counter shared
 * by every instance decides when the debug notification is posted and removed.
 */
package com.drabenex.tools.navigation;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drabenex.preguntados.androidextensions.IntentExtensionsKt;
import com.drabenex.tools.R;
import com.drabenex.tools.notification.NotificationChannel;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.toolbar.CustomToolbar;

public abstract class BaseFragmentActivity extends AppCompatActivity
		implements NavigationFragment.VoidCallbacks, SlidingMenusHost, IFragmentActivity,
		CustomToolbar {

	public interface BackPressedCallbacks {
		boolean onBackPressedCallback();
	}

	private static final String SHOW_DEBUG_EXTRA_KEY = "show_debug";
	protected static final String MAIN_FRAGMENT_TAG = "main_tag";
	/**
	 * Container id for every fragment transaction; 0 until initViews sets it.
	 */
	private int mFragmentId;
	private SlidingMenus mSlidingMenus;
	private boolean pressedVolumeDown;
	private boolean pressedVolumeUp;

	private static final String STACK_KEY = "stack";
	/**
	 * Counts started instances of all subclasses together. With A started (1), B started (2) and A
	 * stopped (1), the notification stays; once B stops (0) it is cancelled.
	 */
	private static int activitiesRunning;
	protected DrawerLayout mDrawerLayout;

	@Override
	public void replaceContent(Fragment fragment) {
		replaceContent(fragment, true);
	}

	@Override
	public void replaceContent(Fragment fragment, boolean clearFragments) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(mFragmentId, fragment);
		// True only puts the transaction on the back stack under STACK_KEY; no earlier entries are
		// popped.
		if (clearFragments) {
			transaction.addToBackStack(STACK_KEY);
		}
		// commitAllowingStateLoss lets this run after the state is saved, but the change can be
		// lost if the activity is later restored.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void replaceContent(Fragment fragment, boolean clearFragments, String tag) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(mFragmentId, fragment, tag);
		if (clearFragments) {
			transaction.addToBackStack(STACK_KEY);
		}
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void addFragment(Fragment fragment, String tag, boolean addToStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(mFragmentId, fragment, tag);
		if (addToStack) {
			transaction.addToBackStack(tag);
		}
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void addFragmentWithAnimation(Fragment fragment, String tag, boolean addToStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The fade pair is given for both the forward change and the back-stack pop.
		transaction.setCustomAnimations(androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out,
				androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out);
		transaction.add(mFragmentId, fragment, tag);
		if (addToStack) {
			transaction.addToBackStack(tag);
		}
		transaction.commitAllowingStateLoss();
	}

	public void configureActionBar(ActionBar actionBar) {
		// Subclasses can override
	}

	@Override
	public void disableLeftPanel() {
		mSlidingMenus.disableLeftPanel();
	}

	@Override
	public void disablePanels() {
		mSlidingMenus.disablePanels();
	}

	@Override
	public void disableRightPanel() {
		mSlidingMenus.disableRightPanel();
	}

	@Override
	public void enableLeftPanel(View menu, SlidingMenus.IPanelEventListener panelListener) {
		mSlidingMenus.enableLeftPanel(menu, panelListener);
	}

	@Override
	public void enablePanels() {
		mSlidingMenus.enablePanels();
	}

	@Override
	public void enableRightPanel(View menu, SlidingMenus.IPanelEventListener panelListener) {
		mSlidingMenus.enableRightPanel(menu, panelListener);
	}

	public Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentById(mFragmentId);
	}

	@Override
	public void hidePanels() {
		mSlidingMenus.hidePanels();
	}

	@Override
	public boolean isLeftPanelOpen() {
		return mSlidingMenus.isLeftPanelOpen();
	}

	@Override
	public boolean isRightPanelOpen() {
		return mSlidingMenus.isRightPanelOpen();
	}

	public abstract Fragment createMainFragment();

	/**
	 * Relaunches this activity class with the current extras plus show_debug; SINGLE_TOP delivers
	 * it to onNewIntent when the activity is already on top. The request code comes from the
	 * current time cast to int, so separate calls usually get separate PendingIntents.
	 */
	public PendingIntent createDebugPendingIntent() {
		Intent notificationIntent = new Intent(this, getClass());

		if (getIntent() != null && getIntent().getExtras() != null) {
			notificationIntent.putExtras(getIntent().getExtras());
		}
		notificationIntent.putExtra(SHOW_DEBUG_EXTRA_KEY, true);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		int flags = 0;
		flags = IntentExtensionsKt.addImmutableFlag(flags);

		return PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent,
				flags);
	}

	/**
	 * Only the stop that brings the counter to zero removes the notification, using the same tag
	 * and id that showDebugNotification posts.
	 */
	public void cancelDebugNotification() {
		if (StaticConfiguration.isDebug()) {
			if (--activitiesRunning == 0) {
				NotificationManager notigyManager = (NotificationManager)
						getSystemService(Context.NOTIFICATION_SERVICE);
				notigyManager.cancel("DEBUG", 9001);
			}
		}
	}

	/**
	 * Must run after setBaseLayout, because it looks up views in that layout. It must also run
	 * before any panel method, which would otherwise hit a null mSlidingMenus.
	 */
	public void initViews() {
		mFragmentId = R.id.mainContent;
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		mSlidingMenus = new SlidingMenus(mDrawerLayout, (FrameLayout) findViewById(R.id.leftPanel),
				(FrameLayout) findViewById(R.id.rightPanel));
	}

	/**
	 * The main fragment is kept off the back stack and can be found by MAIN_FRAGMENT_TAG.
	 */
	public void showMainFragment() {
		replaceContent(createMainFragment(), false, MAIN_FRAGMENT_TAG);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		mSlidingMenus.onAttachedToWindow();

	}

	@Override
	public void onBackPressed() {
		Fragment fragment = getCurrentFragment();
		// The current fragment gets Back first; if it returns true the press stops there,
		// otherwise normal back handling runs.
		if (!(fragment instanceof BaseFragmentActivity.BackPressedCallbacks)
				|| !((BaseFragmentActivity.BackPressedCallbacks) fragment).onBackPressedCallback()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setBaseLayout();
		initViews();
		// After recreation the fragment manager restores the fragments itself, so the main
		// fragment is added only on a fresh start to avoid a second copy.
		if (savedInstanceState == null) {
			showMainFragment();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In debug builds, pressing one volume key while the other is held is consumed, so the
		// volume does not change for the second key.
		if (StaticConfiguration.isDebug()) {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				pressedVolumeDown = true;
				if (pressedVolumeUp) {
					return true;
				}
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				pressedVolumeUp = true;
				if (pressedVolumeDown) {
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (StaticConfiguration.isDebug()) {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				pressedVolumeDown = false;
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				pressedVolumeUp = false;
			}
		}

		// The panels see every key release, debug or not.
		mSlidingMenus.onKeyUp(keyCode, event);
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleDebugIntent(intent);
	}

	@Override
	public void onPause() {
		// Open panels are closed before the activity goes into the background.
		mSlidingMenus.hidePanels();
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		showDebugNotification();
	}

	@Override
	public void onStop() {
		cancelDebugNotification();
		super.onStop();
	}

	/**
	 * The extra is removed and the intent stored back so later getIntent calls do not show the
	 * debug options again. The options open only if the application object implements
	 * IApplicationDebug.
	 */
	public void handleDebugIntent(Intent intent) {
		if (intent != null && intent.getBooleanExtra(SHOW_DEBUG_EXTRA_KEY, false)) {
			Context context = getApplicationContext();
			intent.removeExtra(SHOW_DEBUG_EXTRA_KEY);
			setIntent(intent);
			if (context instanceof IApplicationDebug) {
				((IApplicationDebug) context).showDebugOptions(this);
			}
		}
	}

	public void setBaseLayout() {
		setContentView(R.layout.base_activity_layout);
	}

	public void showDebugNotification() {
		if (StaticConfiguration.isDebug()) {
			// The same tag and id are reused, so each start replaces the notification rather than
			// adding another.
			if (++activitiesRunning > 0) {
				NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
						NotificationChannel.DEFAULT)
						.setSmallIcon(R.drawable.ic_debug)
						.setContentTitle(getString(R.string.debug))
						.setContentText(getString(R.string.app_name))
						.setAutoCancel(false)
						.setOngoing(true)
						.setDefaults(32)
						.setContentIntent(createDebugPendingIntent());

				NotificationManager notifyManager =
						(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				notifyManager.notify("DEBUG", 9001,
						builder.build());
			}
		}
	}

	@Override
	public void removeFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.remove(fragment);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void removeFragmentWithAnimation(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out,
				androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out);
		transaction.remove(fragment);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void replaceFragment(Fragment fragmentToReplace, Fragment fragmentReplacement, String tag, boolean clearFragments) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Removal and addition share one transaction, so when clearFragments is true, popping its
		// entry brings the removed fragment back.
		transaction.remove(fragmentToReplace);
		transaction.add(mFragmentId, fragmentReplacement, tag);
		if (clearFragments) {
			transaction.addToBackStack(tag);
		}
		transaction.commitAllowingStateLoss();
	}

	@Override
	public final void setToolbar(Toolbar toolbar) {
		// The toolbar becomes the support action bar before configureActionBar sees it, so
		// subclasses configure the new bar.
		setSupportActionBar(toolbar);
		configureActionBar(getSupportActionBar());
	}

	@Override
	public void toggleLeftPanel() {
		mSlidingMenus.toggleLeftPanel();
	}

	@Override
	public void toggleRightPanel() {
		mSlidingMenus.toggleRightPanel();
	}

}
