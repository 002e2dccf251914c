package com.fenterix.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.plus.PlusOneButton;

/**
 * The picker screen's helper: counts launches, shows the EU consent hint and the +1 popup, asks
 * for the rating dialog, and builds the ad providers. Also maps PromptCode to request codes and
 * back.
 */
public final class EnumConverter {
	/** The Appodeal banner, as AdFactory.createProvider takes it. */
	static final int BANNER = 2;

	private final Activity activity;
	private ConsentPrefs.ConsentCallback consentCallback;
	private EventListener eventListener;
	private boolean consentDone;
	private Dialog consentDialog;
	private Dialog plusOneDialog;

	public EnumConverter(Activity activity, Bundle savedInstanceState) {
		this.activity = activity;
		new RatingCounter(activity).recordLaunch();
	}

	public static int toInt(PromptCode code) {
		return code.ordinal();
	}

	/**
	 * The constant of a request code, or null for a code that is none of them.
	 */
	public static PromptCode fromInt(int code) {
		return code >= 0 && code < PromptCode.values().length ? PromptCode.values()[code] : null;
	}

	public void setConsentCallback(ConsentPrefs.ConsentCallback callback) {
		consentCallback = callback;
	}

	public void setEventListener(EventListener listener) {
		eventListener = listener;
	}

	/**
	 * Until the consent callback has run: the EU consent hint where it applies, then the callback.
	 * A hint dismissed by onPause shows again on the next resume.
	 */
	public void onResume() {
		if (consentDone) {
			return;
		}
		if (!ConsentPrefs.shouldShowConsent(activity)) {
			completeConsent();
			return;
		}
		consentDialog = new AlertDialog.Builder(activity)
				.setMessage(R.string.consent_hint)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ConsentPrefs.markConsentSeen(activity);
						completeConsent();
					}
				})
				.show();
	}

	private void completeConsent() {
		consentDone = true;
		consentCallback.onComplete();
	}

	/**
	 * The rating dialog through PromptCode.qo once enough launches are counted, else the +1 popup.
	 */
	public void showPlusOnePrompt() {
		if (new RatingCounter(activity).isDccReached()) {
			eventListener.onEvent(PromptCode.qo);
			return;
		}
		PlusOneButton button = new PlusOneButton(activity);
		button.initialize("https://play.google.com/store/apps/details?id="
				+ activity.getPackageName(), (PlusOneButton.OnPlusOneClickListener) activity);
		plusOneDialog = new AlertDialog.Builder(activity).setView(button).show();
	}

	public void onPlusOneResult() {
		dismiss(plusOneDialog);
	}

	public void onBackPressed() {
		activity.finish();
	}

	public void onNewIntent(Intent intent) {
		activity.setIntent(intent);
	}

	public void onPause() {
		dismiss(consentDialog);
		dismiss(plusOneDialog);
	}

	public void onDestroy() {
		onPause();
	}

	private static void dismiss(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public AdFactory getAdFactory() {
		return new AdFactory();
	}

	public static final class AdFactory {
		public AdNetworkBase.AdProviderBase createProvider(Context context, int type) {
			if (type != BANNER) {
				throw new IllegalArgumentException("No ad provider of type " + type);
			}
			return new AppodealAds.BannerFactory(context);
		}
	}
}
