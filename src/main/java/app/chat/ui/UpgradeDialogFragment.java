/*
 * Shows an upgrade prompt as a dialog whose layout is chosen from UpgradeManager.downloadState. A
 * state of 1 gives a note and update dialog. Any other state gives a progress dialog, which
 * registers this fragment in the manager's listener list; onDestroy removes it under the same lock
 * on the manager. Download callbacks are posted to a Handler and then pushed through the event
 * task manager, so UI work runs against a live fragment. The PermissionRequester is kept in a
 * retained fragment, so instances recreated without one can recover it.
 */
package app.chat.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.conf.events.AppContextProvider;
import app.chat.upgrade.UpgradeManager;
import app.dialog.AlertDialog2;
import app.dialog.AlertParams;
import app.fragment.BaseMessageFragment;
import app.fragment.base.BaseFragment;
import com.alririx.shangfayun.R;

import com.belrozo.videobox.util.UpgradeUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.NetworkUtil;
import us.zoom.androidlib.util.StringUtil;

/**
 * dialog fragment for upgrade message
 */
public class UpgradeDialogFragment extends BaseMessageFragment implements UpgradeManager.UpgradeListener {

	/**
	 * Retained across configuration changes so the PermissionRequester reference, which is not in
	 * the arguments Bundle, survives activity recreation.
	 */
	public static class RetainedUpgradeFragment extends BaseFragment {

		public PermissionRequester permissionRequester;

		public RetainedUpgradeFragment() {
			setRetainInstance(true);
		}
	}

	public PermissionRequester permissionRequester;

	// progress bar of the download dialog
	public ProgressBar downloadProgressBar;
	
	public View contentView = null;
	
	public Handler handler = new Handler(Looper.getMainLooper());
	
	/**
	 * Looked up by class-name tag in onCreate; only one such fragment is expected per
	 * FragmentManager.
	 */
	public RetainedUpgradeFragment retainedFragment;

	/**
	 * most recently created instance, cleared in onDestroy
	 */
	public static UpgradeDialogFragment instance;

	/**
	 * Each construction overwrites the static instance, including system recreation, so it tracks
	 * the newest dialog.
	 */
	public UpgradeDialogFragment() {
		setCancelable(true);
		instance = this;
	}

	/**
	 * Version and note go into arguments so they survive recreation, but the requester is only a
	 * field and may be lost; onCreate restores it from the retained fragment.
	 */
	public static UpgradeDialogFragment newInstance(String version, String note, PermissionRequester permissionRequester) {
		UpgradeDialogFragment fragment = new UpgradeDialogFragment();
		fragment.permissionRequester = permissionRequester;

		Bundle args = new Bundle();
		args.putString("version", version);
		args.putString("note", note);

		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Only states 2 and 3 show anything here, and any existing dialog under the same tag is
	 * dismissed first so just one remains. The new dialog starts with an empty note and a null
	 * requester.
	 */
	public static void showIfDownloadReady(ZMActivity activity, PermissionRequester permissionRequester) {
		if (UpgradeManager.getInstance(activity).downloadState == 2
				|| UpgradeManager.getInstance(activity).downloadState == 3) {
			FragmentManager fm = activity.getSupportFragmentManager();
			if (fm == null) {
				return;
			}

			UpgradeDialogFragment dlg = (UpgradeDialogFragment) fm.findFragmentByTag(UpgradeDialogFragment.class
					.getName());
			if (dlg != null) {
				dlg.dismiss();
			}

			dlg = newInstance("", "", null);
			dlg.show(fm, UpgradeDialogFragment.class.getName());
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Casting the context to ZMActivity assumes the host is one; a different host would throw
		// ClassCastException.
		FragmentManager fm = ((ZMActivity) getContext()).getSupportFragmentManager();
		RetainedUpgradeFragment fragment = retainedFragment != null ? retainedFragment : (RetainedUpgradeFragment)fm.findFragmentByTag(RetainedUpgradeFragment.class.getName());
		retainedFragment = fragment;
		// On first creation the current requester is stored in a new retained fragment. Otherwise
		// a non-null stored requester replaces this instance's, which is null after recreation or
		// showIfDownloadReady.
		if (retainedFragment == null) {
			retainedFragment = new RetainedUpgradeFragment();
			retainedFragment.permissionRequester = permissionRequester;
			fm.beginTransaction().add(retainedFragment, RetainedUpgradeFragment.class.getName()).commit();
		} else if (fragment.permissionRequester != null) {
			permissionRequester = fragment.permissionRequester;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity activity = this.getActivity();
		if (activity == null) {
			// Without an activity there is nothing to inflate or look up, so a placeholder dialog
			// is returned.
			return createEmptyDialog();
		}

		Dialog dialog;

		if (UpgradeManager.getInstance(activity).downloadState == 1) {
			View v = LayoutInflater.from(this.getActivity()).inflate(R.layout.zm_new_version, null, false);
			TextView txtView = (TextView)v.findViewById(R.id.txtNote);
			String note = "";
			Bundle args = getArguments();
			if (args != null) {
				note = args.getString("note");
			}
			// Bundle.getString returns null for a stored null note, so it is normalised to ""
			// before use.
			if (note == null) {
				note = "";
			}
			txtView.setText(note);
			
			int title = R.string.zm_title_new_version_ready;

			AlertDialog2 dlg = null;
			AlertDialog2.Builder builder = new AlertDialog2.Builder(activity);
			int ncancelStrId = R.string.zm_btn_cancel;
			DialogInterface.OnClickListener noopCancelListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			};
			int updateStrId = R.string.zm_btn_update;
			DialogInterface.OnClickListener updateClickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					ZMActivity activity = (ZMActivity)UpgradeDialogFragment.this.getActivity();
					if (activity == null) {
						return;
					}

					boolean hasConnect = NetworkUtil.isNetworkAvailable(activity);
					if (!hasConnect) {
						FragmentActivity activity1 = UpgradeDialogFragment.this.getActivity();
						if (activity1 != null) {
							Toast.makeText(activity1, R.string.zm_msg_disconnected_try_again,
									Toast.LENGTH_LONG).show();
						}
						return;
					}
					
					BaseMessageFragment fragment = UpgradeDialogFragment.this;
					// Below API 23 storage permission is granted at install time; from API 23 a
					// result of 0 equals PackageManager.PERMISSION_GRANTED. If permission is
					// missing and no requester exists, the click does nothing.
					boolean hasStoragePermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
							|| fragment.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0;
					if (hasStoragePermission) {
						UpgradeUtil.upgrade(activity);
					} else if (permissionRequester != null) {
						permissionRequester.requestPermission();
					}
				}
			};
			builder.setTitle2(title);
			AlertParams params = builder.params;
			params.customView = v;
			params.mode = 5;
			params.customViewWrapped = false;
			builder.setNeutralButton(ncancelStrId, noopCancelListener);
			builder.setPositiveButton(updateStrId, updateClickListener);

			// An empty note hides the whole custom view, leaving the title and buttons.
			if (StringUtil.isEmptyOrNull(note)) {
				v.setVisibility(View.GONE);
			}

			// Kept so updateNote can change the text after the dialog is built.
			contentView = v;
			dlg = builder.create();
			dialog = dlg;
		} else {
			View v = LayoutInflater.from(activity).inflate(R.layout.zm_version_download, null, false);

			downloadProgressBar = (ProgressBar) v.findViewById(R.id.down_pre);
			long downloadedSize = UpgradeManager.getInstance(activity).downloadedSize;
			long totalSize = UpgradeManager.getInstance(activity).totalSize;

			int title = R.string.zm_downloading;

			// Progress is computed as a percentage in long arithmetic before casting. For example,
			// 2,500,000 of 10,000,000 bytes gives 250,000,000,000 / 10,000,000 = 25. Requiring
			// totalSize > 0 avoids division by zero.
			if (UpgradeManager.getInstance(activity).downloadState == 2 && totalSize > 0) {
				downloadProgressBar.setProgress((int) ((downloadedSize * 100) / totalSize));
			} else {
				downloadProgressBar.setProgress(0);
			}

			AlertDialog2.Builder builder;
			// In the failed state no custom view is attached, so the progress bar is not shown.
			if (UpgradeManager.getInstance(this.getActivity()).downloadState == 3) {
				title = R.string.zm_download_failed_82691;
				builder = new AlertDialog2.Builder(this.getActivity());
				builder.setTitle2(title);
			} else {
				downloadProgressBar.setMax(100);

				builder = new AlertDialog2.Builder(this.getActivity());
				builder.setTitle2(title);
				AlertParams params = builder.params;
				params.customView = v;
				params.mode = 5;
				params.customViewWrapped = false;
			}

			builder.setNeutralButton(R.string.zm_btn_cancel, cancelClickListener);

			// The positive button follows the chosen title: background download while downloading,
			// and redownload after a failure.
			if (title == R.string.zm_downloading) {
				builder.setPositiveButton(R.string.zm_btn_download_in_background, ignoreClickListener);
			} else if (title == R.string.zm_download_failed_82691) {
				builder.setPositiveButton(R.string.zm_btn_redownload, retryClickListener);
			}

			// register for download state updates
			UpgradeManager upgradeManager = UpgradeManager.getInstance(getActivity());
			// Registration happens only for the progress layout, so the note dialog receives no
			// download callbacks.
			synchronized (upgradeManager) {
				upgradeManager.listenerList.add(this);
			}

			dialog = builder.create();
		}

		// Outside taps do not close the dialog, but the back key still cancels it because the
		// constructor set it cancelable.
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

	public DialogInterface.OnClickListener retryClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			ZMActivity activity = (ZMActivity)getActivity();
			if (activity == null) {
				return;
			}

			// The current download is cancelled before the network check. If offline, it returns
			// without dismissing, so the dialog stays open with the cancelled download.
			UpgradeManager.getInstance(activity).cancelDownload(activity);
			
			// retry
			boolean hasConnect = NetworkUtil.isNetworkAvailable(activity);
			if (!hasConnect) {
				FragmentActivity activity1 = getActivity();
				if (activity1 != null) {
					Toast.makeText(activity1, R.string.zm_msg_disconnected_try_again,
							Toast.LENGTH_LONG).show();
				}
				return;
			}

			UpgradeUtil.upgradeByUrl(activity);
			
			dialog.dismiss();
		}
	};

	/**
	 * Only cancels the download; the dialog itself is closed by the button's default behaviour.
	 */
	public DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			FragmentActivity activity = getActivity();
			if (activity == null) {
				return;
			}

			UpgradeManager.getInstance(activity).cancelDownload(activity);
		}
	};

	/**
	 * Leaves the download running and simply lets the dialog close.
	 */
	public DialogInterface.OnClickListener ignoreClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();

		instance = null;

		// Falls back to the application context when detached, so the manager is still found and
		// this listener is always removed.
		ContextWrapper activity = getActivity();
		UpgradeManager upgradeManager = UpgradeManager.getInstance(activity == null ? AppContextProvider.getAppContext() : activity);

		synchronized (upgradeManager) {
			upgradeManager.listenerList.remove(this);
		}
	}

	/**
	 * Writes to the arguments so a recreated dialog shows the new note, and updates the live view
	 * only if the note layout was built.
	 */
	public void updateNote(String version, String note) {
		Bundle args = getArguments();
		if (args != null) {
			args.putString("version", version);
			args.putString("note", note);
		}
		
		if (contentView != null) {
			TextView txtView = (TextView)contentView.findViewById(R.id.txtNote);
			if (txtView != null) {
				txtView.setText(note);
			}
			contentView.setVisibility(StringUtil.isEmptyOrNull(note) ? View.GONE : View.VISIBLE);
		}
	}
	
	@Override
	public void onDownloadStateChanged(final int state, final int version, final int subversion) {
		// Callbacks may arrive off the main thread; the handler posts them to the main thread,
		// even before onStart.
		handler.post(new Runnable() {
			@Override
			public void run() {

				// The action pushed for state 1 is given this fragment, so the event task manager
				// applies it to this fragment rather than doing UI work here.
				if (state == 1) {
					UpgradeDialogFragment.this
							.getNonNullEventTaskManagerOrThrowException()
							.push(null, new UpgradeRefreshAction(UpgradeDialogFragment.this),
									false);
				} else if (state == 4) {
					// A null progress bar means the note layout is showing, so a refresh is pushed
					// instead of updating progress.
					if (downloadProgressBar == null) {
						UpgradeDialogFragment.this
								.getNonNullEventTaskManagerOrThrowException()
								.push(null,
										new UpgradeRefreshAction(UpgradeDialogFragment.this),
										false);
						return;
					}
					FragmentActivity activity = getActivity();
					if (activity == null) {
						return;
					}

					// downloading
					long downloadedSize = UpgradeManager.getInstance(activity).downloadedSize;
					long totalSize = UpgradeManager.getInstance(activity).totalSize;
					// Progress only moves when both sizes are positive; otherwise the bar keeps
					// its last value.
					if (downloadedSize > 0 && totalSize > 0) {
						downloadProgressBar.setProgress((int) ((downloadedSize * 100) / totalSize));
					}
				} else if (state == 5) {
					// Dismissal goes through the event task manager, which hands this fragment to
					// run as target.
					UpgradeDialogFragment.this.getNonNullEventTaskManagerOrThrowException().push(null, new EventAction() {
						@Override
						public void run(IUIElement target) {
							((UpgradeDialogFragment) target).dismiss();
						}
					}, false);

				}
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// Rebinds the handler to the looper of the thread calling onStart.
		handler = new Handler();
	}

	/**
	 * Supplied by the host to request storage permission when the update button finds it missing.
	 */
	public interface PermissionRequester {
		void requestPermission();
	}
}
