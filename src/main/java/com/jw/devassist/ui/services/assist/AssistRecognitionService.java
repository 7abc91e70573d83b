/*
 * Serves one recognition client at a time, and clientCallback records which client holds the slot.
 * onStartListening claims the slot and starts the wrapped SpeechRecognizer. If RECORD_AUDIO is
 * missing, it posts a permission notification instead of listening. recognitionListener passes
 * each recognizer event to the current client and frees the slot after results or an error.
 * onCancel and onStopListening act only when the caller is the current client, and every other
 * caller receives ERROR_CLIENT. onCreate builds the wrapped recognizer only if the target
 * component is installed, and onDestroy releases it.
 */
package com.jw.devassist.ui.services.assist;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.speech.RecognitionListener;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import com.appsisle.developerassistant.R;
import com.jw.base.permissions.PermissionsAnywhere;
import com.jw.base.utils.log.Logger;

import java.util.List;
import java.util.Objects;

/**
 * Supports voice recognition. Delegates voice recognition to the Google
 * recognition service using {@link SpeechRecognizer} (and asks for
 * permission to record audio if not already granted).
 */
@Deprecated
public class AssistRecognitionService extends RecognitionService {

	private static final String TAG = AssistRecognitionService.class.getSimpleName();
    /**
     * Checked on every onStartListening call, because the user can revoke the permission while the
     * service is running.
     */
    private static final String[] requiredPermissions 
                    = new String[] {Manifest.permission.RECORD_AUDIO};
    /**
     * Built from a flattened "package/class" string and used both for the installation check and
     * to create the recognizer.
     */
    @SuppressWarnings("deprecation")
    private static final ComponentName googleRecognizer 
        = ComponentName.unflattenFromString(
            "com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService");

	/**
	 * Stays null when the target service was not found in onCreate, and in that case every start,
	 * stop or cancel is answered with ERROR_CLIENT.
	 */
	private SpeechRecognizer speechRecognizer;

	/**
	 * Current client, or null when the service is idle: set in onStartListening and cleared by a
	 * matching cancel, by results, by an error or by onDestroy.
	 */
	private Callback clientCallback; 

    /**
     * A RemoteException here means the client's binder call failed, so it is logged and swallowed
     * and the caller carries on.
     */
    private void notifyError(Callback callback, int errorCode) {
        try {
            callback.error(errorCode);
        } catch (RemoteException ex) {
            Logger.e(TAG, ex.toString(), ex);
        }
    }

    /**
     * Queries every service that handles RecognitionService.SERVICE_INTERFACE and compares each
     * one's package and class with targetService; entries without serviceInfo are skipped, and an
     * empty query result gives false.
     */
    private boolean isRecognitionServiceInstalled(ComponentName targetService) {
        PackageManager pm = getPackageManager();

        List<ResolveInfo> recognitionServices
            = pm.queryIntentServices(
                new Intent(RecognitionService.SERVICE_INTERFACE), 0);

        for (ResolveInfo ri : recognitionServices) {
            if (ri.serviceInfo != null) {
                ComponentName cn = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
                if (Objects.equals(targetService, cn)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onCancel(Callback listener) {
        Logger.d(TAG, "onCancel");

		// The reference comparison makes sure that only the client that started listening can
		// cancel it and free the slot.
		if (speechRecognizer != null
				&& clientCallback == listener) {
			speechRecognizer.cancel();
			clientCallback = null;
		} else {
			// Speech recognizer is either not ready or not used by this listener
			notifyError(listener, SpeechRecognizer.ERROR_CLIENT);
		}
    }

	@Override
	public void onCreate() {
		super.onCreate();

		Logger.i(TAG, "onCreate");

        // If this check fails, speechRecognizer stays null for the life of the service.
        if (isRecognitionServiceInstalled(googleRecognizer)) {
            this.speechRecognizer
                = SpeechRecognizer.createSpeechRecognizer(this, googleRecognizer);
        }
	}

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.d(TAG, "onDestroy");

        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }

        clientCallback = null;
    }

    @Override
    protected void onStartListening(
            final Intent recognizerIntent, final Callback listener) {
        Logger.d(TAG, "onStartListening");

		// A second client is rejected at once, without disturbing the session that is already
		// running.
		if (speechRecognizer == null || clientCallback != null) {
            // NOTE: only 1 client for this service is allowed at a time
            notifyError(listener, SpeechRecognizer.ERROR_CLIENT);
            return;
        }

        // The slot is claimed before the permission check so that the permission callback's
        // onCancel(listener) matches this client. That call cancels the recognizer and clears the
        // slot, so after granting the permission the client has to start listening again.
        clientCallback = listener;

		String[] requestedPermissions = 
                PermissionsAnywhere.getUngrantedPermissions(this, requiredPermissions);

		// A non-empty array means at least one required permission is still missing, so the
		// service does not listen at all on this request.
		if (requestedPermissions.length > 0) {

            // NOTE: permission not granted yet
            PermissionsAnywhere.requestPermissionsWithNotification(
                    this, 
                    requestedPermissions, 
                    0, 
                    "Requested permission to record audio", 
                    "Other application asked Developer Assistant to recognise voice into " 
                            + "text. You can grant Developer Assistant a permission to record " 
                            + "audio. If granted, Developer Assistant will handle voice " 
                            + "recognition using original Google Recognition Service for Android.",
                    R.drawable.ic_notification_permission,
                    null, 
                    (requestCode, permissions, grantResults) -> onCancel(listener));

		} else {
			// The listener is attached before startListening so that no early event such as
			// readyForSpeech can arrive unforwarded.
			speechRecognizer.setRecognitionListener(recognitionListener);
			speechRecognizer.startListening(recognizerIntent);
		}
    }

    @Override
    protected void onStopListening(Callback listener) {
        Logger.d(TAG, "onStopListening");

		// stopListening leaves clientCallback set, and the slot is freed only when onResults or
		// onError arrives afterwards.
		if (speechRecognizer != null 
				&& clientCallback == listener) {
			speechRecognizer.stopListening();
		} else {
			// Speech recognizer is either not ready or not used by this listener
			notifyError(listener, SpeechRecognizer.ERROR_CLIENT);
		} 
    }

	/**
	 * Every callback first checks clientCallback for null, so events that arrive after a cancel or
	 * after a terminal event are dropped. A RemoteException from the client is logged and
	 * swallowed.
	 */
	@SuppressWarnings("deprecation")
	private final RecognitionListener recognitionListener =
	    new RecognitionListener() {

		@Override
		public void onBeginningOfSpeech() {
			try {
				if (clientCallback != null) {
					clientCallback.beginningOfSpeech();
				}
			} catch (RemoteException ex) {
				Logger.e(TAG, ex.toString(), ex);
			}
		}

		@Override
		public void onBufferReceived(byte[] buffer) {
			try {
				if (clientCallback != null) {
					clientCallback.bufferReceived(buffer);
				}
			} catch (RemoteException ex) {
				Logger.e(TAG, ex.toString(), ex);
			}
		}

		@Override
		public void onEndOfSpeech() {
			try {
				if (clientCallback != null) {
					clientCallback.endOfSpeech();
				}
			} catch (RemoteException ex) {
				Logger.e(TAG, ex.toString(), ex);
			}
		}

		@Override
		public void onError(int reason) {
			try {
				if (clientCallback != null) {
					clientCallback.error(reason);
				}
			} catch (RemoteException ex) {
				Logger.e(TAG, ex.toString(), ex);
			}
			// An error ends the session, so the slot is freed and the next onStartListening is
			// accepted.
			clientCallback = null;
		}

		// Extra recognizer events are not passed on to the client.
		@Override
		public void onEvent(int type, Bundle extra) {
		}

		@Override
		public void onPartialResults(Bundle partialResults) {
			try {
				if (clientCallback != null) {
					clientCallback.partialResults(partialResults);
				}
			} catch (RemoteException ex) {
				Logger.e(TAG, ex.toString(), ex);
			}
		}

		@Override
		public void onReadyForSpeech(Bundle extra) {
			try {
				if (clientCallback != null) {
					clientCallback.readyForSpeech(extra);
				}
			} catch (RemoteException ex) {
				Logger.e(TAG, ex.toString(), ex);
			}
		}

		@Override
		public void onResults(Bundle results) {
			try {
				if (clientCallback != null) {
					clientCallback.results(results);
				}
			} catch (RemoteException ex) {
				Logger.e(TAG, ex.toString(), ex);
			}
			// Final results also end the session, and clearing the slot here pairs with the same
			// step in onError.
			clientCallback = null;
		}

		@Override
		public void onRmsChanged(float rmsdB) {
			try {
				if (clientCallback != null) {
					clientCallback.rmsChanged(rmsdB);
				}
			} catch (RemoteException ex) {
				Logger.e(TAG, ex.toString(), ex);
			}
		}
	};
}
