/*
 * Renders one chat message that carries an integrated file. initViews inflates the layout, caches
 * the child views and wires clicks that pass the bound messageItem to listeners obtained from
 * AbsMessageView. setMessageItem binds a message: it sets the star, sender name, padding and
 * avatar, and calls updateFileInfo. updateFileInfo maps the transfer state either to
 * updateProgress (progress bar, transferred/total text, speed, pause or error badge) or to
 * showFileCompleted (total size, source label, success badge). Sizes use 1024-based thresholds and
 * show at most one fraction digit.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alririx.shangfayun.R;
import app.chats.list.ChatMessageItem;
import app.chats.list.MessageActionListener;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZoomLogEventTracking;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.IMAddrBookItem;

import java.io.File;
import java.text.NumberFormat;

import us.zoom.androidlib.util.AndroidAppUtil;
import us.zoom.androidlib.util.StringUtil;

public class MMMessageFileIntegrationView extends AbsMessageView {
    /**
     * Every view field is looked up in initViews and stays null if the inflated layout lacks that
     * id, which is why many uses below check for null.
     */
    public AvatarView avatarView;

    public TextView screenNameView;

    public ImageView statusImage;

    public ImageView fileIconView;

    public TextView fileNameView;

    public TextView fileSizeView;

    public View cancelButton;

    public ImageView fileStatusImage;

    public ProgressBar downloadProgressBar;

    public View messagePanel;

    public ProgressBar progressBar;

    public ImageView ivStar;

    /**
     * Set by setMessageItem and read by each click handler at click time, so handlers report the
     * item bound last; before the first bind they pass null to their listeners.
     */
    public ChatMessageItem messageItem;

    public MMMessageFileIntegrationView(Context context) {
        super(context);
        // Both constructors run initViews, so the child views exist before any bind.
        initViews();
    }

    public MMMessageFileIntegrationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Called first by initViews. The ids looked up afterwards must exist in whatever layout this
     * inflates, or their fields stay null.
     */
    public void inflateLayout() {
        View.inflate(getContext(), R.layout.zm_mm_message_file_integration_from, this);
    }

    public void initViews() {
        inflateLayout();
        avatarView = findViewById(R.id.avatarView);
        statusImage = findViewById(R.id.imgStatus);
        progressBar = findViewById(R.id.progressBar1);
        screenNameView = findViewById(R.id.txtScreenName);
        messagePanel = findViewById(R.id.panelMessage);
        fileIconView = findViewById(R.id.imgFileIcon);
        fileNameView = findViewById(R.id.txtFileName);
        fileSizeView = findViewById(R.id.txtFileSize);
        cancelButton = findViewById(R.id.btnCancel);
        fileStatusImage = findViewById(R.id.imgFileStatus);
        downloadProgressBar = findViewById(R.id.downloadPercent);
        ivStar = findViewById(R.id.zm_mm_starred);

        // The status image starts hidden and blank, and nothing in this class makes it visible
        // again.
        if (statusImage != null) {
            statusImage.setVisibility(View.GONE);
            statusImage.setImageResource(0);
        }

        if (messagePanel != null) {
            messagePanel.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // The listener comes from AbsMessageView but is cast to MessageActionListener,
                    // so it must implement both. Returning true consumes the long press, so no
                    // regular click follows.
                    OnShowContextMenuListener l = getOnShowContextMenuListener();
                    if (l != null) {
                        ((MessageActionListener) l).showContextMenu(messageItem);
                        return true;
                    }
                    return false;
                }
            });
            messagePanel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnClickMessageListener l = getOnClickMessageListener();
                    if (l != null) {
                        l.onClickMessage(messageItem);
                    }
                }
            });
        }

        if (statusImage != null) {
            statusImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    OnClickStatusImageListener l = getOnClickStatusImageListener();
                    if (l != null) {
                        l.onClickStatusImage(messageItem);
                    }
                }
            });
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnClickAvatarListener l = getOnClickAvatarListener();
                    if (l != null) {
                        l.onClickAvatar(messageItem);
                    }
                }
            });
            avatarView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returns the listener's own result, so the listener decides whether the long
                    // press is consumed.
                    OnLongClickAvatarListener l = getOnLongClickAvatarListener();
                    if (l != null) {
                        return ((MessageActionListener) l).avatarLongClick(messageItem);
                    }
                    return false;
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is notified before the tracking step. Cancellation still goes
                    // through when the messenger or session is missing; only the event is skipped.
                    OnClickCancelListener l = getOnClickCancelListenter();
                    if (l != null) {
                        ((MessageActionListener) l).cancelDownload(messageItem);
                    }

                    PTApp ptApp = PTApp.getInstance();
                    ZoomMessenger zoomMessenger = ptApp.getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }
                    if (messageItem != null) {
                        // The tracking event records only whether the message's session is a group
                        // chat.
                        ZoomChatSession session = zoomMessenger.getSessionById(messageItem.sessionId);
                        if (session != null) {
                            ZoomLogEventTracking.eventTrackCancelDownload(session.isGroup());
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows a running or paused transfer by updating the percent bar, then the size text, then the
     * cancel button and status badge. Example: transferredSize 524288 of filesSize 2097152 gives
     * 52428800 / 2097152 = 25. Because filesSize exceeds 1048576, the MB template gets "0.5" and
     * "2". A non-zero error later overwrites the size text with an error string.
     */
    public final void updateProgress(long transferredSize, long filesSize, long bitsPerSecond,
                                boolean isPaused, int error) {
        if (downloadProgressBar != null) {
            downloadProgressBar.setVisibility(View.VISIBLE);
            // Integer division by a zero total would throw, so a total of zero or less shows 0
            // progress.
            if (filesSize > 0) {
                int progress = (int) ((transferredSize * 100) / filesSize);
                downloadProgressBar.setProgress(progress);
            } else {
                downloadProgressBar.setProgress(0);
            }
        }
        // The size text is built only for error 0; for any other error the branch below writes the
        // text.
        if (error == 0 && fileSizeView != null && filesSize >= 0) {
            NumberFormat formater;
            double tdSize = 0;
            double tfSize = 0;
            int format = 0;
            // Thresholds are strict: exactly 1048576 bytes falls to the KB branch as 1024 KB, and
            // exactly 1024 falls to the bytes branch.
            if (filesSize > 1024 * 1024) {
                tdSize = filesSize / (1024 * 1024.0);
                tfSize = transferredSize / (1024 * 1024.0);
                format = R.string.zm_ft_transfered_size_mb;
            } else if (filesSize > 1024) {
                tdSize = filesSize / 1024.0;
                tfSize = transferredSize / 1024.0;
                format = R.string.zm_ft_transfered_size_kb;
            } else {
                tdSize = filesSize;
                tfSize = transferredSize;
                format = R.string.zm_ft_transfered_size_bytes;
            }

            String sizeInfo = formatProgressText(tdSize, tfSize, format);
            // Speed is appended only while not paused. Example: 1500 is over 1024, and 1500 / 1024
            // ≈ 1.46 is formatted with one fraction digit as "1.5" in parentheses; the decimal
            // separator follows the default locale.
            if (!isPaused) {
                StringBuilder sbFileSize = new StringBuilder(sizeInfo);

                formater = NumberFormat.getNumberInstance();
                formater.setMaximumFractionDigits(1);
                sbFileSize.append(" (");

                if (bitsPerSecond > 1024 * 1024) {
                    double mb = bitsPerSecond / (1024 * 1024.0);
                    sbFileSize.append(getResources().getString(R.string.zm_ft_speed_mb,
                            formater.format(mb)));
                } else if (bitsPerSecond > 1024) {
                    double kb = bitsPerSecond / 1024.0;
                    sbFileSize.append(getResources().getString(R.string.zm_ft_speed_kb,
                            formater.format(kb)));
                } else {
                    sbFileSize.append(getResources().getString(R.string.zm_ft_speed_bytes,
                            formater.format(bitsPerSecond)));
                }

                sbFileSize.append(")");

                sizeInfo = sbFileSize.toString();
            }
            fileSizeView.setText(sizeInfo);
        }

        // The cancel button is shown on every progress update, including errors and pauses;
        // showFileCompleted hides it again.
        if (cancelButton.getVisibility() != VISIBLE) {
            cancelButton.setVisibility(VISIBLE);
        }
        // Badge priority is an error first, then a pause; otherwise the badge is cleared.
        if (error != 0) {
            if (fileStatusImage != null) {
                fileStatusImage.setImageResource(R.drawable.zm_filebadge_error);
            }
            if (fileSizeView != null) {
                int errorId = 0;
                // Codes 20 to 25 each pick their own string; any other non-zero code gets the
                // unknown-error string.
                switch (error) {
                    case 20:
                        errorId = R.string.zm_ft_error_invalid_file;
                        break;

                    case 21:
                        errorId = R.string.zm_ft_error_file_too_big;
                        break;

                    case 22:
                        errorId = R.string.zm_ft_error_no_disk_space;
                        break;

                    case 23:
                        errorId = R.string.zm_ft_error_disk_io_error;
                        break;

                    case 24:
                        errorId = R.string.zm_ft_error_url_timeout;
                        break;

                    case 25:
                        errorId = R.string.zm_ft_error_network_disconnected;
                        break;

                    default:
                        errorId = R.string.zm_ft_error_unknown;
                        break;
                }
                fileSizeView.setText(getResources().getString(errorId));
            }
        } else if (isPaused) {
            if (fileStatusImage != null) {
                fileStatusImage.setImageResource(R.drawable.zm_filebadge_paused);
            }
        } else {
            if (fileStatusImage != null) {
                // Clearing the drawable removes a badge left by an earlier update of this view.
                fileStatusImage.setImageDrawable(null);
            }
        }
    }

    @Override
    public void setMessageItem(ChatMessageItem messageItem) {
        this.messageItem = messageItem;

        PTApp ptApp = PTApp.getInstance();
        ZoomMessenger zoomMessenger = ptApp.getZoomMessenger();
        if (zoomMessenger != null) {
            if (!messageItem.isOwnMessage && zoomMessenger.isStarMessage(messageItem.sessionId, messageItem.messageGuid)) {
                ivStar.setVisibility(VISIBLE);
            } else {
                ivStar.setVisibility(GONE);
            }
        }

        if (avatarView != null) {
            avatarView.setName(messageItem.screenName);
            avatarView.setBgColorSeedString(messageItem.senderJid);
        }

        // Passes the item's integration info, local path and transfer info to updateFileInfo,
        // which picks the progress or completed display.
        updateFileInfo(messageItem.fileIntegrationInfo, messageItem.filePath, messageItem.fileTransferInfo);
        // getMesageBackgroudDrawable returns null in this class, so the panel gets no background
        // unless a subclass overrides it.
        messagePanel.setBackground(getMesageBackgroudDrawable());

        LinearLayout panelMessage = findViewById(R.id.panelMsgLayout);
        // A hidden sender keeps the avatar's space (INVISIBLE, not GONE) and drops the top
        // padding. A visible sender copies the bottom padding into the top.
        if (messageItem.isHiddenSender) {
            avatarView.setVisibility(INVISIBLE);
            if (screenNameView != null) {
                screenNameView.setVisibility(GONE);
            }
            panelMessage.setPadding(panelMessage.getPaddingLeft(), 0, panelMessage.getPaddingRight(), panelMessage.getPaddingBottom());
        } else {
            panelMessage.setPadding(panelMessage.getPaddingLeft(), panelMessage.getPaddingBottom(), panelMessage.getPaddingRight(), panelMessage.getPaddingBottom());
            avatarView.setVisibility(VISIBLE);
            // The name appears only in group chats with showSenderName set. setScreenName ignores
            // a null name, so earlier text would remain.
            if (screenNameView != null && messageItem.isGroupChat() && messageItem.showSenderName) {
                setScreenName(messageItem.screenName);
                if (screenNameView != null) {
                    screenNameView.setVisibility(VISIBLE);
                }
            } else {
                if (screenNameView != null) {
                    screenNameView.setVisibility(GONE);
                }
            }
            // Avatar lookup is skipped in the layout editor, so the messenger is not consulted
            // there.
            if (!isInEditMode()) {
                String senderJid = messageItem.senderJid;
                if (zoomMessenger != null) {
                    String phoneNumber = null;
                    // own messages use the own buddy, others are looked up by sender JID
                    ZoomBuddy buddy = zoomMessenger.getMyself();
                    // phoneNumber stays null when the sender matches getMyself(); it is filled
                    // only after a lookup by senderJid finds a buddy.
                    if (buddy == null || senderJid == null || !senderJid.equals(buddy.getJid())) {
                        buddy = zoomMessenger.getBuddyWithJID(senderJid);
                        if (buddy != null) {
                            phoneNumber = buddy.getPhoneNumber();
                        }
                    }
                    String avatarPath = null;
                    boolean hasAvatar = false;
                    if (buddy != null) {
                        avatarPath = buddy.getLocalPicturePath();
                    }
                    // A local picture counts only if the path names an existing regular file.
                    if (!StringUtil.isEmptyOrNull(avatarPath)) {
                        File f = new File(avatarPath);
                        if (f.exists() && f.isFile()) {
                            setAvatar(avatarPath);
                            hasAvatar = true;
                        }
                    }
                    if (!hasAvatar) {
                        // The address-book item is built only when a phone number was found. It is
                        // cached on messageItem, so later binds of the same item reuse it.
                        if (messageItem.addrBookItem == null && phoneNumber != null && buddy != null)  {
                            messageItem.addrBookItem = IMAddrBookItem.fromZoomBuddy(buddy);
                        }
                        if (messageItem.addrBookItem != null) {
                            setAvatar(messageItem.addrBookItem.getAvatar(getContext()));
                        } else {
                            // The cast selects the String overload, since a bare null would match
                            // both setAvatar methods.
                            setAvatar((String)null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the name and size from fileInfo and the progress fields from fileTransferInfo,
     * defaulting each to null or 0 when its source is absent. It then sets the name and icon and
     * routes by state. With no transfer info, state 0 takes the default branch, which shows the
     * size without a success badge.
     */
    public final void updateFileInfo(PTAppProtos.FileIntegrationInfo fileInfo, String localPath,
                                ZoomMessage.FileTransferInfo fileTransferInfo) {
        boolean isFileExist = false;
        if (localPath != null) {
            // Existence is checked once. The result both demotes states 4 and 13 and becomes
            // hasLocalCopy for them.
            isFileExist = new File(localPath).exists();
        }
        String fileName = null;
        long filesSize = 0;
        long transferrredSize = 0;
        long bitsPerSecond = 0;
        int error = 0;
        int state = 0;
        if (fileInfo != null) {
            fileName = fileInfo.getFileName();
            filesSize = fileInfo.getFileSize();
        }
        if (fileTransferInfo != null) {
            bitsPerSecond = fileTransferInfo.bitsPerSecond;
            transferrredSize = fileTransferInfo.transferredSize;
            error = fileTransferInfo.prevError;
            state = fileTransferInfo.state;
            // without a local file these states fall back to the default state
            if (!isFileExist && (state == 13 || state == 4)) {
                state = 0;
            }
        }

        if (fileNameView != null) {
            // A null name leaves the previous text in place, while the icon below is still
            // resolved from that null name.
            if (fileName != null) {
                fileNameView.setText(fileName);
            }
        }

        if (fileIconView != null) {
            int resId = AndroidAppUtil.getFileIconRes(fileName);
            fileIconView.setImageResource(resId);
        }

        // States 1 and 10 show progress as not paused with no error. States 2 and 11 show it
        // paused with the stored error, and 3 and 12 paused with no error. States 4 and 13 reach
        // here only when the local file exists, so they always get the success badge.
        switch (state) {
            case 1:
            case 10:
                updateProgress(transferrredSize, filesSize, bitsPerSecond, false, 0);
                break;

            case 2:
            case 11:
                updateProgress(transferrredSize, filesSize, bitsPerSecond, true, error);
                break;

            case 3:
            case 12:
                updateProgress(transferrredSize, filesSize, bitsPerSecond, true, 0);
                break;

            case 4:
            case 13:
                showFileCompleted(filesSize, isFileExist);
                break;

            default:
                showFileCompleted(filesSize, false);
                break;
        }
    }

    /**
     * Hides the progress bar, writes the total size plus a source label, hides the cancel button,
     * and sets the success badge only when there is a local copy. Example: filesSize 1536 is over
     * 1024, so 1536 / 1024 = 1.5 goes into the KB template. A negative size leaves the text
     * unchanged.
     */
    public final void showFileCompleted(long filesSize, boolean hasLocalCopy) {
        if (downloadProgressBar != null) {
            downloadProgressBar.setVisibility(View.GONE);
        }
        if (fileSizeView != null && filesSize >= 0) {
            String sizeInfo = null;
            double size = 0;
            int format = 0;
            if (filesSize > 1024 * 1024) {
                size = filesSize / (1024 * 1024.0);
                format = R.string.zm_file_size_mb;
            } else if (filesSize > 1024) {
                size = filesSize / 1024.0;
                format = R.string.zm_file_size_kb;
            } else {
                size = filesSize;
                format = R.string.zm_file_size_bytes;
            }

            sizeInfo = formatSizeText(size, format);

            // Types 1 to 4 fill the shared "file from" template with a service label; any other
            // type uses the open-in-browser string. Without messageItem or its integration info
            // the label stays empty, and only the size is shown.
            String fromInfo = "";
            if (messageItem != null) {
                PTAppProtos.FileIntegrationInfo fileInfo = messageItem.fileIntegrationInfo;
                if (fileInfo != null) {
                    switch (fileInfo.getType()) {
                        case 1:
                            fromInfo = getContext().getResources().getString(R.string.zm_mm_file_from_68764,
                                    getContext().getResources().getString(R.string.zm_btn_share_dropbox));
                            break;
                        case 2:
                            fromInfo = getContext().getResources().getString(R.string.zm_mm_file_from_68764,
                                    getContext().getResources().getString(R.string.zm_btn_share_one_drive));
                            break;
                        case 3:
                            fromInfo = getContext().getResources().getString(R.string.zm_mm_file_from_68764,
                                    getContext().getResources().getString(R.string.zm_btn_share_google_drive));
                            break;
                        case 4:
                            fromInfo = getContext().getResources().getString(R.string.zm_mm_file_from_68764,
                                    getContext().getResources().getString(R.string.zm_btn_share_box));
                            break;
                        default:
                            fromInfo = getContext().getResources().getString(R.string.zm_mm_open_in_browser_81340);
                            break;
                    }
                }
            }
            String fileSizeText = sizeInfo;
            if (!StringUtil.isEmptyOrNull(fromInfo)) {
                fileSizeText = sizeInfo + " " + fromInfo;
            }
            fileSizeView.setText(fileSizeText);
        }

        cancelButton.setVisibility(View.GONE);
        if (hasLocalCopy) {
            if (fileStatusImage != null) {
                fileStatusImage.setImageResource(R.drawable.zm_filebadge_success);
            }
        } else {
            if (fileStatusImage != null) {
                fileStatusImage.setImageDrawable(null);
            }
        }
    }

    /**
     * Passes value before target, so the template receives the transferred amount and then the
     * total. Both are capped at one fraction digit, e.g. 0.5 and 2.0 become "0.5" and "2".
     */
    public final String formatProgressText(double target, double value, int res) {
        NumberFormat formater = NumberFormat.getNumberInstance();
        formater.setMaximumFractionDigits(1);
        String targetSizeStr = formater.format(target);
        String valueSizeStr = formater.format(value);

        return getResources().getString(res, valueSizeStr, targetSizeStr);
    }

    /**
     * Uses the same one-digit formatting as formatProgressText with a single argument; e.g. 1024.0
     * becomes "1,024" in an English locale because grouping is on.
     */
    public final String formatSizeText(double size, int res) {
        NumberFormat formater = NumberFormat.getNumberInstance();
        formater.setMaximumFractionDigits(1);
        String sizeInfo = formater.format(size);
        return getResources().getString(res, sizeInfo);
    }

    /**
     * Get the background for the message panel
     */
    public Drawable getMesageBackgroudDrawable() {
        return null;
    }

    /**
     * Set the avatar image
     */
    public void setAvatar(Bitmap bitmap) {
        if (avatarView != null) {
            avatarView.setAvatar(bitmap);
        }
    }

    public void setAvatar(String avatarPath) {
        if (avatarView != null) {
            avatarView.setAvatar(avatarPath);
        }
    }

    /**
     * Set the screen name
     */
    public void setScreenName(String screenName) {
        // Does nothing when either the name or the view is null.
        if (screenName != null && screenNameView != null) {
            screenNameView.setText(screenName);
        }
    }

}
